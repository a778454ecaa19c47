/*
 * configs returns the same use case list as useCases, not a separate copy.
 */
package session

/**
 * The camera library's session configuration as ConfigSource reads it: a SessionRequest with its
 * preferred features and its use cases under the name configs.
 */
interface WorkSession : SessionRequest {
    val preferredFeatures: List<*>

    val configs: List<*> get() = useCases
}
