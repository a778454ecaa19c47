/*
 * Wraps a shown GIF's state, whose frame loader is typed as Any.
 */
package app.gif

/** A GIF being shown; its state holds the loader of its frames. */
class GifImage(val state: State) {
    class State(val frameLoader: Any)
}
