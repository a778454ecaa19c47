// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the one method that reads a library's version from the app's context.
package wh;

public interface d_2 {
    String e(android.content.Context context);
}
