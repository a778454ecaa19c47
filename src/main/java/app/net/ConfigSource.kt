/*
 * Pairs fixed stub answers for many listener, provider and media interfaces with an HTTP client
 * built on HttpURLConnection and a few static helpers. A request flows through performRequest: it
 * merges headers and opens a Firebase Performance–instrumented connection. setConnectionMethod
 * then picks the verb and calls writeRequestBody, and the status and header fields are read back,
 * with toHeaderList flattening the headers. The connection is disconnected on exit unless a
 * response with a body keeps it. The companion also checks camera feature groups against a
 * session's use cases, while instance methods register preload listeners and rewrap component
 * factories.
 */
package app.net

import activities.AbcActivity3
import android.content.Context
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import app.compass.CompassListener
import app.databinding2.AudioSinkHandler
import app.dispatch2.SequenceMatcher
import app.dispatch3.TaggedDispatcher
import app.helpers2.SwitchingCallback
import app.utils.DateKeyProvider
import app.utils.StateListener
import app.utils.UpdateListener
import bindings.ActivityPremiumBlackBinding
import buffers.InputBuffer
import camera.CameraInfoSource
import com.android.volley.toolbox.HttpResponse
import com.google.android.gms.internal.ads_identifier.zzj
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import app.sensor.CompassData
import components.RegisteredComponent
import digest.DigestHasher
import download.CountingInputStream
import featuregroup.ChangeRecord
import featuregroup.UseCaseType
import features.VideoFeature
import groupfeatures.HdrFeature
import groupfeatures.RecordingFeature
import groupfeatures.StreamFeature
import videostabilization.VideoStabilizationFeature
import http.HttpHeader
import http.HttpRequest
import http.RequestException
import listeners.ReviewCompleteListener
import logging.Logger
import lookup.ScreenLookup
import media.ByteBufferMediaSource
import media.MediaSourceInitializer
import premium.PremiumActivityProvider
import preload.PreloadListener
import preload.PreloadStarter
import preloading.PreloadRegistry
import preloading.PreloadTask
import provider.InstanceProvider
import resolution.MissingUseCase
import resolution.ResolvedGroup
import resolution.UnsupportedGroup
import resolution.UnsupportedUseCase
import results.ResultCallback
import session.ImageCaptureConfig
import session.MostVisitedCallback
import session.PreviewConfig
import session.WorkSession
import text.ExtendedSequence
import timing.TimeProvider
import usecases.UseCaseUtils
import words.WordClickListener
import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.NoWhenBranchMatchedException

class ConfigSource : CompassListener, TimeProvider, zzj, ResultCallback, PreloadStarter,
    SequenceMatcher,
    MediaSourceInitializer, DateKeyProvider, WordClickListener, InstanceProvider {
    /**
     * Throws for every input, as does currentData below, so callers must not query cached compass
     * values through this object.
     */
    override fun hasCachedValue(olddata: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun currentData(): CompassData {
        throw IllegalStateException("not implemented")
    }

    /**
     * Wall-clock milliseconds since the epoch, not a monotonic clock, so values can jump if the
     * system time changes.
     */
    override fun now(): Long {
        return System.currentTimeMillis()
    }

    override fun reset() {
        // do nothing
    }

    /**
     * The stubs from here on report a fixed state: never changed, always empty and ready, progress
     * running from 0 to 1, and listeners and dispatchers ignored.
     */
    override fun hasChanged(olddata: Float): Boolean {
        return false
    }

    override fun setUpdateListener(listener: UpdateListener?) {
        // do nothing
    }

    override fun setDispatcher(dispatcher: TaggedDispatcher?) {
        // do nothing
    }

    override fun startProgress(): Float {
        return 0.toFloat()
    }

    override fun setStateListener(listener: StateListener?) {
        // do nothing
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun readData(handler: AudioSinkHandler?, buffer: InputBuffer, flags: Int): Int {
        // Marks the buffer as end of stream.
        buffer.flags = 4
        // Every call returns -4 and sets the same flag, whatever the handler or incoming flags,
        // and no data is written into the buffer.
        return -4
    }

    override fun get(): Any? {
        try {
            // Each call builds a new DigestHasher over a fresh SHA-256 digest, so callers never
            // share digest state; the checked NoSuchAlgorithmException is rethrown unchecked.
            return DigestHasher(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun endProgress(): Float {
        return 1.0f
    }

    @Throws(IOException::class)
    override fun initExtractor(extractor: MediaExtractor?, context: Any?) {
        // The context must be a ByteBuffer and the extractor non-null; otherwise the cast or the
        // !! throws before any data source is set.
        extractor!!.setDataSource(ByteBufferMediaSource(context as ByteBuffer))
    }

    override fun maybeThrowError() {
        // do nothing
    }

    override fun initRetriever(metadataRetriever: MediaMetadataRetriever?, context: Any?) {
        // Same rule as initExtractor: a non-ByteBuffer context throws ClassCastException and a
        // null retriever throws NullPointerException.
        metadataRetriever!!.setDataSource(ByteBufferMediaSource(context as ByteBuffer))
    }

    /**
     * Nothing is skipped; the count is always 0.
     */
    override fun skipData(i: Long): Int {
        return 0
    }

    @Throws(IOException::class, RequestException::class)
    fun performRequest(
        request: HttpRequest,
        additionalHeaders: Map<*, *>
    ): HttpResponse {
        var stringBuilder: String = request.getUrl()
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        // Extra headers go in first and request headers second, so on a name clash the request
        // wins; e.g. extra Accept=a and request Accept=b send Accept=b.
        hashMap.putAll(additionalHeaders as Map<String, String>)
        hashMap.putAll(request.getHeaders() as Map<out String, String>)
        val url: URL = URL(stringBuilder)
        val instrument = FirebasePerfUrlConnection.instrument(url.openConnection())
        val httpURLConnection: HttpURLConnection = instrument as HttpURLConnection
        // Redirect following copies the process-wide HttpURLConnection default rather than
        // choosing per request.
        httpURLConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects())
        val timeoutMs = request.timeoutMs
        // One timeout value bounds both connecting and each read.
        httpURLConnection.setConnectTimeout(timeoutMs)
        httpURLConnection.setReadTimeout(timeoutMs)
        // Set when a streamed response takes over the open connection.
        var keepConnectionOpen = false
        httpURLConnection.setUseCaches(false)
        httpURLConnection.setDoInput(true)
        if (("https" == url.protocol)) {
        }
        try {
            val keys: Set<String> = hashMap.keys
            for (str in keys) {
                // Headers are set before setConnectionMethod runs, so writeRequestBody sees a
                // caller-supplied Content-Type and keeps it.
                httpURLConnection.setRequestProperty(str, hashMap.get(str))
            }
            var responseCode: Int
            setConnectionMethod(httpURLConnection, request)
            // Reading the status code sends the request, so the method and any body must already
            // be set by the call above.
            responseCode = httpURLConnection.getResponseCode()
            if (responseCode == -1) {
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // A body is expected unless the method is 4 (HEAD) or the status is 1xx, 204 or 304;
            // e.g. GET 200 takes this branch, while HEAD 200 or GET 304 falls through. Only this
            // branch sets keepConnectionOpen, so finally leaves the connection open for the value
            // built by e_2.
            if (request.getMethod() != 4 && (100 > responseCode || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                keepConnectionOpen = true
                val cVar: HttpResponse =
                    HttpResponse(
                        responseCode,
                        toHeaderList(
                            httpURLConnection.getHeaderFields()
                        ),
                        httpURLConnection.getContentLength(),
                        com.android.volley.toolbox.e_2(httpURLConnection)
                    )
                return cVar
            }
            // Responses without a body report content length -1 and a null body; finally then
            // disconnects the connection.
            return HttpResponse(
                responseCode,
                toHeaderList(httpURLConnection.getHeaderFields()),
                -1, null
            )
        } finally {
            // Runs on every exit, including the -1 status IOException and header or body errors,
            // so only the body branch keeps the connection.
            if (!keepConnectionOpen) {
                httpURLConnection.disconnect()
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun writeRequestBody(
            httpURLConnection: HttpURLConnection,
            request: HttpRequest,
            body: ByteArray
        ) {
            // Output must be enabled before getOutputStream, and all of this must happen before
            // the response is read.
            httpURLConnection.setDoOutput(true)
            // A Content-Type already set from the merged headers is kept; only a missing one is
            // filled from the request's body content type.
            if (!httpURLConnection.getRequestProperties()
                    .containsKey("Content-Type")
            ) {
                httpURLConnection.setRequestProperty(
                    "Content-Type",
                    request.getBodyContentType()
                )
            }
            val dataOutputStream: DataOutputStream =
                DataOutputStream(httpURLConnection.getOutputStream())
            dataOutputStream.write(body)
            dataOutputStream.close()
        }

        @JvmStatic
        fun toHeaderList(responseHeaders: Map<*, *>): ArrayList<HttpHeader> {
            var key: String?
            val result: ArrayList<HttpHeader> = ArrayList(responseHeaders.size)
            for (entry in responseHeaders.entries) {
                key = entry.key as String?
                if (key != null) {
                    for (str: String in entry.value as List<String>) {
                        result.add(HttpHeader(key, str))
                    }
                }
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url: String): CountingInputStream {
            val instrument = FirebasePerfUrlConnection.instrument(URL(url).openConnection())
            val urlConnection: HttpURLConnection = instrument as HttpURLConnection
            urlConnection.setRequestMethod("GET")
            // Connecting here makes connection failures throw IOException from this call rather
            // than on the first read.
            urlConnection.connect()
            return CountingInputStream(urlConnection)
        }

        @JvmStatic
        fun createLinePath(
            xStart: Float,
            yStart: Float,
            xEnd: Float,
            yEnd: Float
        ): Path {
            // A single straight segment from the start point to the end point, with no closing
            // back to the start.
            val path: Path = Path()
            path.moveTo(xStart, yStart)
            path.lineTo(xEnd, yEnd)
            return path
        }

        /**
         * Resolves the feature group of a session config; returns null when no feature is requested.
         */
        @JvmStatic
        fun resolveFeatureGroup(
            sessionConfig: WorkSession,
            cameraInfo: CameraInfoSource
        ): ChangeRecord? {
            val switchingFeatureProvider = SwitchingCallback(cameraInfo)
            Logger.debug(
                "ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = " + sessionConfig + ", lensFacing = " + cameraInfo.lensFacing()
            )
            val requiredFeatures = sessionConfig.requiredFeatures as Set<*>
            val preferredFeatures = sessionConfig.preferredFeatures as List<*>
            // No required or preferred features means there is nothing to resolve, so null is
            // returned without checking the use cases.
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                return null
            }
            val configs = sessionConfig.configs as List<*>
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                throw IllegalArgumentException("Must have at least one required or preferred feature")
            }

            // Check different feature group. 1. Check if there is ImageCapture. 2. Check if there is
            // video feature.
            val hasImageCapture = configs.any { (it as MostVisitedCallback) is ImageCaptureConfig }
            // A preview or a video capture use case counts, so features that need video are met by
            // either one.
            val isVideoAdded =
                configs.any { item ->
                    val config = item as MostVisitedCallback
                    config is PreviewConfig || UseCaseUtils.isVideoCapture(
                        config
                    )
                }
            // A use case of undefined type fails before any feature is checked.
            var resolvedFeatureResult: Any? = configs.firstNotNullOfOrNull { item ->
                val config = item as MostVisitedCallback
                if (ScreenLookup.typeOf(
                        config
                    )
                    == UseCaseType.UNDEFINED
                ) {
                    UnsupportedUseCase(config)
                } else {
                    null
                }
            }
            // Required features are checked in set iteration order, and the first one whose use
            // case is absent stops the scan. E.g. a required HdrFeature with only a preview config
            // gives MissingUseCase(IMAGE_CAPTURE text, hdr), which is thrown below.
            if (resolvedFeatureResult == null) {
                resolvedFeatureResult =
                    requiredFeatures.firstNotNullOfOrNull { item ->
                        when (val requiredFeature = item as VideoFeature) {
                            is HdrFeature -> {
                                if (!hasImageCapture) {
                                    MissingUseCase(
                                        UseCaseType.IMAGE_CAPTURE.toString(),
                                        requiredFeature
                                    )
                                } else {
                                    null
                                }
                            }

                            is VideoStabilizationFeature, is StreamFeature, is RecordingFeature -> {
                                // Stabilization, stream and recording features all share the
                                // preview-or-video-capture rule.
                                if (!isVideoAdded) {
                                    MissingUseCase(
                                        UseCaseType.PREVIEW
                                            .toString() + " or " + UseCaseType.VIDEO_CAPTURE,
                                        requiredFeature
                                    )
                                } else {
                                    null
                                }
                            }

                            else -> {
                                // Other feature types need no particular use case and never fail
                                // here.
                                null
                            }
                        }
                    }
            }
            // Resolve preferred features only when no use case or required feature failed.
            if (resolvedFeatureResult == null) {
                // A preferred HDR feature without image capture is dropped instead of failing; the
                // rest go to SwitchingCallback with 0 and an empty list.
                resolvedFeatureResult = switchingFeatureProvider.resolveFeatureGroup(
                    sessionConfig,
                    ArrayList(preferredFeatures.filter { feature ->
                        when (feature as VideoFeature) {
                            is HdrFeature -> hasImageCapture
                            else -> true
                        }
                    } as List<features.CameraFeature>), 0, emptyList()
                )
            }
            // Only a ResolvedGroup produces a return value. Each failure kind becomes an
            // IllegalArgumentException with its own message.
            if (resolvedFeatureResult is ResolvedGroup) {
                val resolvedFeatureGroup: ChangeRecord = resolvedFeatureResult.group
                Logger.debug(
                    "ResolvedFeatureGroup",
                    "resolvedFeatureGroup = $resolvedFeatureGroup"
                )
                // All feature requirements are satisfied.
                return resolvedFeatureGroup
            } else if (resolvedFeatureResult is UnsupportedGroup) {
                throw IllegalArgumentException("Feature group is not supported")
            } else if (resolvedFeatureResult is UnsupportedUseCase) {
                throw IllegalArgumentException(
                    "${resolvedFeatureResult.useCase} is not supported"
                )
            } else if (resolvedFeatureResult is MissingUseCase) {
                // A required feature needs a use case that was not added.
                throw IllegalArgumentException(
                    "${resolvedFeatureResult.requiredUseCases} must be added for ${resolvedFeatureResult.feature}"
                )
            }
            // Any result type other than the four checked above ends here.
            throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        @Throws(IOException::class, RequestException::class)
        fun setConnectionMethod(
            connection: HttpURLConnection, request: HttpRequest
        ) {
            // Maps the numeric method code to a verb: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5
            // OPTIONS, 6 TRACE, 7 PATCH. Any other code except -1 throws IllegalStateException.
            when (request.method) {
                // Deprecated GET or POST: POST only when a post body exists.
                -1 -> {
                    val postBody: ByteArray? = request.postBody
                    // Without a post body the verb is not set, so HttpURLConnection's default of
                    // GET applies.
                    if (postBody != null) {
                        connection.requestMethod = "POST"
                        writeRequestBody(connection, request, postBody)
                    }
                }

                0 -> connection.requestMethod = "GET"
                3 -> connection.requestMethod = "DELETE"
                1 -> {
                    connection.requestMethod = "POST"
                    val body: ByteArray? = request.body
                    // A null body still sends POST, just without writing output; PUT and PATCH
                    // below follow the same rule.
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }

                2 -> {
                    connection.requestMethod = "PUT"
                    val body: ByteArray? = request.body
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }

                // This code 4 matches the one performRequest checks, so HEAD responses never take
                // the body branch.
                4 -> connection.requestMethod = "HEAD"
                5 -> connection.requestMethod = "OPTIONS"
                6 -> connection.requestMethod = "TRACE"
                7 -> {
                    connection.requestMethod = "PATCH"
                    val body: ByteArray? = request.body
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }

                else -> throw IllegalStateException("Unknown method type.")
            }
        }
    }

    fun registerAdapter(
        context: Context,
        application: com.bykv.vk.openvk.ihg.ihg.ihg.ulu.b_2?,
        key: PreloadListener
    ) {
        PreloadRegistry.registry
        // Lookup and insertion happen under the PreloadRegistry class lock, so concurrent calls
        // with the same key share one PreloadTask.
        synchronized(PreloadRegistry::class.java) {
            // A null application skips registration entirely, but the premium refresh below still
            // runs.
            if (application != null) {
                val registry = PreloadRegistry.registry
                // One task per wai() key: a second call with the same key adds its listener to the
                // existing task instead of creating another.
                var adapter = registry.get(application.wai()) as PreloadTask?
                if (adapter == null) {
                    adapter = PreloadTask(context, application)
                    registry.put(application.wai(), adapter)
                    application.uq()
                    application.wai()
                }
                adapter.addListener(key)
                application.uq()
                application.wai()
            }
        }
        val pending: AbcActivity3? = PremiumActivityProvider.current
        // The current activity is cast to ActivityPremiumBlackBinding, so any other non-null type
        // throws ClassCastException here.
        if (pending != null) {
            (pending as ActivityPremiumBlackBinding).refresh()
        }
    }

    fun isExtendedSequence(sequence: CharSequence?): Boolean {
        // Null and any other CharSequence type return false.
        return sequence is ExtendedSequence
    }

    /**
     * Returns the components in their original order. Named components are rebuilt with the same
     * interfaces, dependencies, instantiation, type and events, but their factory is replaced by a
     * ReviewCompleteListener holding 17, the name and the original entry. Unnamed components pass
     * through unchanged.
     */
    fun wrapComponents(component: ComponentRegistrar): List<RegisteredComponent<*>> {
        val items: MutableList<RegisteredComponent<*>> = ArrayList()
        for (item in component.getComponents()) {
            var entry = item
            val name = entry.name
            if (name != null) {
                // Wraps the factory of every named component.
                val factory = ReviewCompleteListener(17, name, entry)
                entry = RegisteredComponent(
                    name,
                    entry.providedInterfaces,
                    entry.dependencies,
                    entry.instantiation,
                    entry.type,
                    factory,
                    entry.publishedEvents
                )
            }
            items.add(entry)
        }
        return items
    }
}
