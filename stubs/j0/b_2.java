// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a picture request; d is the capture use case that took it.
package j0;

public class b_2 {
    public Object d;
}
