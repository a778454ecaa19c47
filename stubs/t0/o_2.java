// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the one method that takes a picture at a JPEG quality and rotation.
package t0;

public interface o_2 {
    com.google.common.util.concurrent.ListenableFuture<?> b(int jpegQuality, int rotation);
}
