// Stand-in for a media player library's track output (media3-extractor, which the project does not
// take in) that app.media.ShimmerViewHolder is built with; it calls none of its members.
package extract;

public interface OutputTarget {
}
