// Stand-in for a media player library internal (the event time of its analytics collector, in a
// module the project does not use) that app.media.ShimmerHolder hands back to the collector.
package analytics;

public class SeekTicket {
}
