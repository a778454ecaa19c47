/*
 * Holds a capture request's options in a mutable map from any key to a nullable value.
 */
package app.location

/** The options a capture request is built with. */
class CheckLocationTask {
    val options = HashMap<Any, Any?>()
}
