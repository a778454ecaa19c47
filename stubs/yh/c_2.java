// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a remote-config cache; c is the task holding the cached container.
package yh;

public class c_2 {
    public com.google.android.gms.tasks.Task<e_2> c;
}
