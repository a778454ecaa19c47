// Stand-in for a media player library's player interface as app.media.ShimmerHolder implements it;
// the holder calls none of its members.
package playback;

public interface PlaybackCallback {
}
