// Stand-in for a media player library's analytics collector (in a module the project does not
// use) as app.media.ShimmerHolder calls it: it says once that a seek started and hands events on.
package analytics;

import events.ListenerEvent;

public abstract class UpdateLocationTask {
    /** True once the start of a seek was reported. */
    public boolean seekNotified;

    /** The time of an event that happens now. */
    public abstract SeekTicket newTicket();

    /** Hands the event, at that time and of that flag, to the listeners. */
    public abstract void dispatch(SeekTicket ticket, int eventFlag, ListenerEvent event);
}
