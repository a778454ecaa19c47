// Stand-in for a library entry type that app.media.ShimmerHolder (kind 2) lists: whether the entry
// is the fixed one that alone counts as no entries.
package entries;

public interface CompassData {
    boolean isFixed();
}
