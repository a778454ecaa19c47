// Stand-in for a media player library's decoder query exception (in a module the project does not
// use) that app.media.ShimmerHolder throws when a codec's capabilities can't be read.
package app.utils;

public class FavouriteBinding extends Exception {
    public FavouriteBinding(String message, Throwable cause) {
        super(message, cause);
    }
}
