// Stand-in for the TikTok Business SDK (not served by a registry): only the members the app calls;
// nothing is sent.
package com.tiktok;

public final class TikTokBusinessSdk {
    private TikTokBusinessSdk() {}

    public interface TTInitCallback {
        void success();

        void fail(int code, String message);
    }
}
