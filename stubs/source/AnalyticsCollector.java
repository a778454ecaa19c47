// Stand-in for a media player library's shuffle order (in a module the project does not use) that
// app.media.ShimmerHolder hands to its playlist timeline and to the playback thread.
package source;

public interface AnalyticsCollector {
}
