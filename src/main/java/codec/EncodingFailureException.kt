package codec

import androidx.camera.core.internal.utils.ImageUtil

/** CameraX's failure to encode an image. */
typealias EncodingFailureException = ImageUtil.CodecFailedException
