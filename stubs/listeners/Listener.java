// Stand-in for a library listener type that app.media.ShimmerHolder queues (kind 3); it calls none
// of its members.
package listeners;

public interface Listener {
}
