/*
 * Declares one untyped property for reading a capture's tag bundle.
 */
package app.camera.info

/** Image info that carries the tags of its capture. */
interface TaggedImageInfo {
    val tagBundle: Any
}
