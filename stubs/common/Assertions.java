// Stand-in for a media player library's assertion helpers under the name app.media.ShimmerHolder
// imports; it hands on to the served media3 Assertions and Log.
package common;

public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        androidx.media3.common.util.Assertions.checkArgument(expression);
    }

    /** Logs a warning under the tag. */
    public static void warn(String tag, String message) {
        androidx.media3.common.util.Log.w(tag, message);
    }
}
