// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the listener on an open real-time connection; c starts it.
package yh;

public interface l_2 {
    void c();
}
