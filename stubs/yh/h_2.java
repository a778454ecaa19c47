// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a remote-config fetch handler; h is its metadata, b fetches unless the cache is fresh.
package yh;

public abstract class h_2 {
    public i_2 h;

    public abstract Object b(com.google.android.gms.tasks.Task<?> task, long minimumFetchIntervalSeconds, java.util.Map<String, String> customHeaders);
}
