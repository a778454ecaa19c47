// Stand-in for a media player library internal (ExoPlayer's handler message, private in the served
// library) that app.media.ShimmerHolder fills and sends: one message to its handler.
package common;

import android.os.Message;

public final class MessageWrapper {
    public Message message;

    /** Sends the message to its handler; the wrapper then holds none. */
    public void send() {
        Message toSend = message;
        message = null;
        // Not pooled after sending, unlike ExoPlayer's.
        toSend.sendToTarget();
    }
}
