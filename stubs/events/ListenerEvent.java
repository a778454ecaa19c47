// Stand-in for a media player library internal (an event of its analytics collector) that
// app.media.ShimmerHolder dispatches: which event it is.
package events;

public final class ListenerEvent {
    public final int kind;

    public ListenerEvent(int kind) {
        this.kind = kind;
    }
}
