// Stand-in for a merged CameraX listener in its obfuscated form, as
// app.callback2.FamousMountainsCallback registers it on an image proxy: kind 4 holds the future
// that waits for the image and the image itself.
package ag

class ReviewCompleteListener(@JvmField val kind: Int, @JvmField val future: Any?, @JvmField val image: Any?)
