// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the fetch metadata: a holds the preferences, written under the lock b.
package yh;

public class i_2 {
    public android.content.SharedPreferences a;
    public final Object b = new Object();
}
