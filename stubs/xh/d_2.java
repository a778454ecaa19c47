// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the failure of a fetch that was throttled.
package xh;

public class d_2 extends Exception {
    public d_2(String message) {
        super(message);
    }
}
