// Stand-in for CameraX's TextureView preview, as app.dispatch3.TaggedDispatcher reads it: the
// completer of the next frame.
package preview

import futures.Completer
import java.util.concurrent.atomic.AtomicReference

class TextureViewPreview {
    @JvmField
    val nextFrameCompleter = AtomicReference<Completer?>()
}
