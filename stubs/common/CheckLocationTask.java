// Stand-in for a media player library internal (ExoPlayer's handler wrapper, private in the served
// library) through which app.media.ShimmerHolder sends messages to the playback thread.
package common;

import android.os.Handler;

public class CheckLocationTask {
    public final Handler handler;

    public CheckLocationTask(Handler handler) {
        this.handler = handler;
    }

    /** A message of this kind and object for the handler, to be sent. */
    public MessageWrapper obtain(int what, Object obj) {
        MessageWrapper wrapper = obtainWrapper();
        wrapper.message = handler.obtainMessage(what, obj);
        return wrapper;
    }

    public static MessageWrapper obtainWrapper() {
        // New each call; ExoPlayer's handler wrapper reuses pooled ones.
        return new MessageWrapper();
    }
}
