// Stand-in for a media player library's NAL unit constants under the name
// app.media.ShimmerViewHolder reads: the four-byte start code that precedes each NAL unit.
package messages;

public final class ConnectionMessage {
    public static final byte[] PREFIX = {0, 0, 0, 1};

    private ConnectionMessage() {
    }
}
