// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a capture configuration; b holds its options, read by key with a default.
package j0;

public class u0_2 {
    /**
     * CameraX's keys are Config.Option objects, not bare strings.
     */
    public static final String i = "camerax.core.captureConfig.rotation";
    public static final String j = "camerax.core.captureConfig.jpegQuality";

    public a_2 b;

    public interface a_2 {
        Object h(Object key, Object defaultValue);
    }
}
