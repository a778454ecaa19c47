package loaders;

/**
 * The source that a factory of app.media.ShimmerHolder hands to each loader it builds.
 */
public interface SessionStore {
}
