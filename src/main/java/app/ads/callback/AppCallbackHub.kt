/*
 * Implements many callback and factory interfaces in one class whose only state is kind, and only
 * apply reads it. The work spreads across unrelated methods: a lazily built ClockDatabase
 * singleton held in ClockDatabase.instance, logging of profile-install result codes, media sources
 * fed from a ParcelFileDescriptor, raw GIF bytes written to a file, and a stream loader factory.
 * For kind 18, apply also turns an image and its request into a ProcessedPacket carrying Exif,
 * size, crop, rotation and transform.
 */
package app.ads.callback

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.support.v4.media.session.a_2
import android.util.Log
import android.util.Size
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import app.bitmap.BitmapSink
import app.bytes.ByteBufferUtils
import app.callback.BundleConsumer
import app.camera.ImageCaptureException
import app.camera.impl.CaptureCallback
import app.camera.impl.CaptureOptions
import app.camera.info.TaggedImageInfo
import app.camera.packet.ProcessedPacket
import app.camera.processing.ProcessingInput
import app.camera.quirk.QuirkRegistry
import app.camera.utils.ExifData
import app.camera.utils.TransformHelper
import app.databinding2.ComponentConfig
import app.db.DatabaseBuilders
import app.decode.DecodeOptions
import app.decode.ResourceDecoder
import app.errors.CallbackException
import app.errors.ErrorCallback
import app.exif.ExifReader
import app.export.ExportCallback
import app.files.FilePath
import app.files.TextBuffer
import app.files.internal.PathUtils
import app.gif.GifFrameLoader
import app.gif.GifImage
import app.list.ViewHolderCallback
import app.load.LoadCallback
import app.loader.DataLoaderFactory
import app.loader.LoaderRegistry
import app.loader.RemoteUrl
import app.loader.ResourceLoader
import app.loader.StreamUrlLoader
import app.report.ReportListener
import app.resource.DecodedResource
import app.result.ResultCallback
import app.screen.ScreenLookup
import app.speed.ResponseHandler
import app.speed.SpeedRepository
import app.util.Logger
import com.bumptech.glide.c_2
import com.google.android.gms.internal.cloudmessaging.zzb
import com.google.android.gms.internal.cloudmessaging.zzd
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.config.RemoteConfigManager
import com.fenberia.penorama.liveearthmap.database.clock.ClockDatabase
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.file.Path

/**
 * kind 18 selects the capture-processing path in apply; the ComponentConfig constructor ignores
 * its argument and uses 27, so apply then returns its input unchanged.
 */
class AppCallbackHub(val kind: Int) :
    ResultCallback, ErrorCallback, zzb, zzd, BundleConsumer, DataLoaderFactory, SuccessContinuation<Void?, Boolean>,
    CaptureCallback, SpeedRepository, ResponseHandler, ReportListener, ViewHolderCallback, ExportCallback, LoadCallback, ResourceDecoder {

    constructor(config: ComponentConfig) : this(27)

    /**
     * Returns ClockDatabase.instance when it is set; otherwise builds the database named
     * clock_database from the application context rather than the given wrapper, and stores it so
     * later calls return it without taking the lock.
     */
    fun getDatabase(context: ContextWrapper): ClockDatabase {
        return ClockDatabase.instance
            ?: synchronized(
                this
            ) {
                val builder =
                    DatabaseBuilders.create(
                        context.applicationContext,
                        "clock_database",
                        ClockDatabase::class.java
                    )
                builder.p = false
                builder.q_3 = true
                val instance = builder.b() as ClockDatabase
                ClockDatabase.instance = instance
                instance
            }
    }


    /* Instance methods */
    override fun release() = Unit

    override fun readLogText() = null

    override fun accepts(i: Int) = false

    /**
     * Codes 6, 7 and 8 go to Log.e with o as the throwable, so o must then be a Throwable or null
     * or the cast throws ClassCastException; every other code goes to Log.d and o is ignored.
     * Unnamed codes such as 0 or 9 log an empty message. Example: onResult(7, e) logs
     * RESULT_IO_EXCEPTION at error level with e attached.
     */
    override fun onResult(i: Int, o: Any?) {
        when (i) {
            7, 6, 8 ->
                Log.e(
                    "ProfileInstaller",
                    when (i) {
                        1 -> {
                            "RESULT_INSTALL_SUCCESS"
                        }

                        2 -> {
                            "RESULT_ALREADY_INSTALLED"
                        }

                        3 -> {
                            "RESULT_UNSUPPORTED_ART_VERSION"
                        }

                        4 -> {
                            "RESULT_NOT_WRITABLE"
                        }

                        5 -> {
                            "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                        }

                        6 -> {
                            "RESULT_BASELINE_PROFILE_NOT_FOUND"
                        }

                        7 -> {
                            "RESULT_IO_EXCEPTION"
                        }

                        8 -> {
                            "RESULT_PARSE_EXCEPTION"
                        }

                        10 -> {
                            "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                        }

                        11 -> {
                            "RESULT_DELETE_SKIP_FILE_SUCCESS"
                        }

                        else -> {
                            ""
                        }
                    },
                    o as Throwable?
                )

            else -> Log.d(
                "ProfileInstaller",
                when (i) {
                    1 -> {
                        "RESULT_INSTALL_SUCCESS"
                    }

                    2 -> {
                        "RESULT_ALREADY_INSTALLED"
                    }

                    3 -> {
                        "RESULT_UNSUPPORTED_ART_VERSION"
                    }

                    4 -> {
                        "RESULT_NOT_WRITABLE"
                    }

                    5 -> {
                        "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    }

                    6 -> {
                        "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    }

                    7 -> {
                        "RESULT_IO_EXCEPTION"
                    }

                    8 -> {
                        "RESULT_PARSE_EXCEPTION"
                    }

                    10 -> {
                        "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    }

                    11 -> {
                        "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    }

                    else -> {
                        ""
                    }
                }
            )
        }
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }


    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, o: Any?) {
        // o must be a ParcelFileDescriptor; an IOException from setDataSource reaches the caller.
        extractor.setDataSource(
            (o as ParcelFileDescriptor).fileDescriptor
        )
    }

    /**
     * Same contract as setExtractorSource, applied to the metadata retriever.
     */
    override fun setRetrieverSource(
        retriever: MediaMetadataRetriever,
        o: Any?,
    ) {
        retriever.setDataSource(
            (o as ParcelFileDescriptor).fileDescriptor,
        )
    }

    override fun getStage(i: Int) = null
    override fun writeLog(timestamp: Long, message: String) = Unit
    /**
     * Copies the GIF's original encoded bytes from the frame loader's decoder straight to file
     * instead of re-encoding frames; the read-only view has its own position, so the decoder's
     * buffer position is not moved. On IOException it logs a warning when the GifEncoder tag
     * allows WARN and returns false.
     */
    override fun encode(o: Any?, file: File, options: DecodeOptions): Boolean {
        val gif = (o as DecodedResource<*>).get() as GifImage
        return try {
            ByteBufferUtils.toFile((gif.state.frameLoader as GifFrameLoader).decoder.rawData.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }
    override fun getEncodeStrategy(options: DecodeOptions) = 1
    /**
     * Passes the RemoteConfigManager singleton to Logger.verify before returning it.
     */
    override fun get() =
        RemoteConfigManager.getInstance().also { Logger.verify(it) }

    override fun onObtainBounds() = Unit
    /**
     * The bundle is ignored; the only effect is a debug log when FirebaseCrashlytics is loggable
     * at DEBUG.
     */
    override fun acceptBundle(bundle: Bundle?) {
        kotlin.run {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                    null
                )
            }
        }
    }
    /* Utility methods */
    companion object {
        /**
         * Writes value as UTF-8 into a fresh TextBuffer and lets PathUtils.toPath parse that
         * buffer, passing false.
         */
        @JvmStatic
        fun fromString(value: String): FilePath {
            val slash = PathUtils.slash
            val buffer = TextBuffer()
            buffer.writeUtf8(value)
            return PathUtils.toPath(
                buffer,
                false
            )
        }

        @JvmStatic
        fun fromFile(file: File) = FilePath.separator.run {
            fromString(
                file.toString(),
            )
        }

        @JvmStatic
        fun fromPath(path: Path) =
            FilePath.separator.run {
                fromString(
                    path.toString(),
                )
            }
    }

    override fun onDecodeComplete(bitmap: Bitmap, sink: BitmapSink) = Unit

    /**
     * Ignores the Void result and continues with an already completed Task holding true.
     */
    override fun then(result: Void?): Task<Boolean> =
        Tasks.forResult(true)

    /**
     * Wraps whatever loader the registry supplies for RemoteUrl to InputStream, passing 1 as the
     * second argument.
     */
    override fun build(registry: LoaderRegistry): ResourceLoader {
        return StreamUrlLoader(
            registry.build(RemoteUrl::class.java, InputStream::class.java), 1
        )
    }

    /**
     * Rethrows the given exception, so this never returns normally.
     */
    override fun onError(error: CallbackException): Any? {
        throw error
    }
    override fun apply(o: Any?): Any? {
        // o must be a ProcessingInput here. Exif is read first when a_2.o accepts the format; then
        // either an adjusted packet is built, when that format is accepted and
        // ImageCaptureRotationOptionQuirk is absent, or one that passes the request's values
        // through.
        return if (kind != 18) o else kotlin.run {
            val input = o as ProcessingInput
            val imageProxy = input.imageProxy
            val request = input.request
            val exif: ExifData? =
                if (a_2.o(
                        imageProxy.format
                    )
                ) try {
                    val y = ExifData.formats
                    // The buffer is rewound before copying because the bulk get reads from the
                    // current position, and rewound afterwards so later readers of plane 0 see the
                    // whole buffer; an IOException is rethrown as ImageCaptureException.
                    val buffer: ByteBuffer =
                        imageProxy.getPlanes()[0].getBuffer()
                    (buffer as Buffer).rewind()
                    val bytes = ByteArray(buffer.capacity())
                    buffer[bytes]
                    val inputStream = ByteArrayInputStream(bytes)
                    ExifData(ExifReader(inputStream)).also {
                        (imageProxy.getPlanes()[0].getBuffer() as Buffer)
                            .rewind()
                    }
                } catch (e2: IOException) {
                    throw ImageCaptureException(
                        "Failed to extract EXIF data.",
                        e2
                    )
                } else null
            // With the quirk registered, this branch does nothing and control falls to the
            // pass-through packet below.
            if (QuirkRegistry.quirks.get(
                    ImageCaptureRotationOptionQuirk::class.java
                ) != null
            ) {
                val rotationOption = CaptureOptions.rotationOption
            } else if (a_2.o(imageProxy.format)) {
                c_2.f(exif, "JPEG image must have exif.")
                val imageSize = Size(
                    imageProxy.width,
                    imageProxy.height
                )
                // i is the rotation left over once the Exif rotation is taken out. Example: a
                // 4000x3000 buffer, request 90 and Exif 0 give i = 90; if that normalized angle is
                // reported sideways, size becomes 3000x4000 and the matrix maps the 4000x3000 rect
                // onto it rotated by i.
                val i = request.rotationDegrees - exif!!.getRotation()
                val isRotated = TransformHelper.isSideways(TransformHelper.normalizeDegrees(i))
                val size =
                    if (isRotated) Size(imageSize.height, imageSize.width) else imageSize
                val sensorToBufferMatrix: Matrix = TransformHelper.rectToRect(
                    RectF(0F, 0F, imageSize.width.toFloat(), imageSize.height.toFloat()),
                    RectF(0F, 0F, size.width.toFloat(), size.height.toFloat()),
                    i, false
                )
                val d: Rect = request.cropRect
                val cropRect = RectF(d)
                sensorToBufferMatrix.mapRect(cropRect)
                // Mapping through a rotation can leave left above right or top above bottom; sort
                // swaps them back before rounding to whole pixels.
                cropRect.sort()
                val rect = Rect()
                cropRect.round(rect)
                // The packet keeps the Exif rotation, while i is folded into the crop and the
                // transform.
                val rotation = exif.getRotation()
                val g: Matrix = request.sensorToBufferTransform
                val requestMatrix = Matrix(g)
                // postConcat makes a point pass through the request's transform first and the
                // rotation matrix second.
                requestMatrix.postConcat(sensorToBufferMatrix)
                // Uses the image's own tag bundle when its info is a TaggedImageInfo, otherwise a
                // ScreenLookup built with 19.
                val tagBundle =
                    if (imageProxy.getImageInfo() is TaggedImageInfo) (imageProxy.getImageInfo() as TaggedImageInfo).tagBundle else ScreenLookup(
                        19
                    )
                imageProxy.format
                return@run ProcessedPacket(
                    imageProxy,
                    exif,
                    imageProxy.format,
                    size,
                    rect, rotation, requestMatrix,
                    tagBundle
                )
            }
            // Pass-through packet: image size, request crop, rotation degrees and transform are
            // used unchanged.
            val d: Rect = request.cropRect
            val e = request.rotationDegrees
            val g: Matrix = request.sensorToBufferTransform
            val tagBundle =
                if (imageProxy.getImageInfo() is TaggedImageInfo) (imageProxy.getImageInfo() as TaggedImageInfo).tagBundle else ScreenLookup(
                    19
                )
            val size = Size(
                imageProxy.width,
                imageProxy.height
            )
            if (a_2.o(imageProxy.format)) {
                c_2.f(exif, "JPEG image must have Exif.")
            }
            ProcessedPacket(
                imageProxy,
                exif,
                imageProxy.format,
                size,
                d, e, g,
                tagBundle
            )
        }
    }


}
