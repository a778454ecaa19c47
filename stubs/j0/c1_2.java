// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the failure of a surface that was closed before use.
package j0;

public class c1_2 extends Exception {
    public final d1_2 surface;

    public c1_2(String message, d1_2 surface) {
        super(message);
        this.surface = surface;
    }
}
