// Stand-in for the camera library's session configuration, as its feature group resolver reads it:
// the features it requires and its use cases.
package session

interface SessionRequest {
    val requiredFeatures: Set<*>
    val useCases: List<*>
}
