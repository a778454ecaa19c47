// Stand-in for a class of the TikTok Business SDK, which no registry serves at a version that holds it: events are sent nowhere here, so it never starts.
package com.tiktok;

public final class TikTokBusinessSdk {
    public interface TTInitCallback {
        void success();

        void fail(int code, String message);
    }
}
