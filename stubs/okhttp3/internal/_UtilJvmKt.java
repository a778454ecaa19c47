// Stand-in for the body of OkHttp's asFactory lambda in its obfuscated form, which the served
// OkHttp keeps private: every call gets the same listener.
package okhttp3.internal;

import okhttp3.Call;
import okhttp3.EventListener;

public final class _UtilJvmKt {
    public static EventListener b(EventListener listener, Call call) {
        return listener;
    }
}
