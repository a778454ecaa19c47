/*
 * Declares eight abstract members for subclasses to implement and pairs them with a companion of
 * process-wide state and static helpers. The companion fields are shared by every caller: the
 * loading dialog and its dismissal flag, the update state kept for the splash screen, and one
 * CallbackHolder slot. Two helpers depend on others: dismissDialog forwards to hideLoadingDialog,
 * and resolveStreamSpec ends in createStreamSpec. The rest cover argument checks, dependency
 * merging, camera ids, stream-size tiers, file paths, a lazily created HistoryActivity and reading
 * an ActivityResult from a Bundle.
 */
package app.helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import app.ads.core.logAnalyticsEvent
import app.support.AppUtils
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity
import androidx.core.os.BundleCompat
import support.CameraIdConfig
import androidx.camera.core.impl.AdapterCameraInfo as CameraInfoInternal
import androidx.camera.core.impl.CameraConfig as CompatibilityWrapper
import androidx.camera.core.impl.SurfaceConfig.ConfigSource
import androidx.camera.core.impl.SurfaceConfig.ConfigSize as StreamSizeTier
import androidx.camera.core.impl.SurfaceConfig as StreamSpec
import androidx.camera.core.impl.SurfaceConfig.ConfigType as StreamType
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceSizeDefinition
import s0.SizeUtils
import x5.DependencyNode
import java.io.File

abstract class CameraHelper {


    abstract fun setVisible(visible: Boolean)
    abstract fun setCancelable(cancelable: Boolean)
    abstract fun reset()
    abstract fun setIndicatorColor(i: Int)
    abstract fun setTypefaceStyle(typeface: Typeface, bold: Boolean)
    abstract fun setProgress(i: Int)
    abstract fun setStyle(i: Int)
    abstract fun isEnabled(): Boolean

    companion object {
        /**
         * Cleared at the start of every hideLoadingDialog call, even when no dialog is dismissed.
         */
        var dialogDismissed = false

        var loadingFlag = false

        var errorMessage = ""
        var currentMode = 1

        var lastUrl = ""


        var callbackHolder: CallbackHolder? = null
        var loadingDialog: Dialog? = null

        /** The loading dialog, as the splash screen reads it. */
        val dialog: Dialog? get() = loadingDialog
        /** Set while an interstitial's loading screen shows. */
        var isLoadingShowing = false

        /** The in-app update state that the splash screen keeps. */
        var updateCallback: Any? = null
        var updateActivity: Activity? = null
        var isUpdating = false

        /**
         * Same behaviour as hideLoadingDialog, including its swallowed exceptions.
         */
        @JvmStatic
        fun dismissDialog(activity: Activity) = hideLoadingDialog(activity)

        @JvmStatic
        fun logShortAnalytics(context: Context, eventName: String) = context.logAnalyticsEvent(eventName)

        /** The saved images of the GPS camera. */
        @JvmStatic
        fun listImages(filesDir: File): List<File> = AppUtils.listImageFiles(filesDir)

        /**
         * Zero passes. A negative value throws with the label and value in the message, so
         * ("count", -1) gives "count (-1) must be >= 0".
         */
        @JvmStatic
        fun checkNonNegative(j: Long, str: String) {
            if (j >= 0) {
                return
            }
            throw IllegalArgumentException("$str ($j) must be >= 0")
        }

        /**
         * A non-null node gets one dependency per key, looked up in map, and is returned. A null
         * node with null keys gives null, and one key returns that map entry directly without
         * creating a node. Two or more keys build a fresh DependencyNode from all of them, and an
         * empty array returns the null node.
         */
        @JvmStatic
        fun mergeByKeys(dependencyNode: DependencyNode?, strArr: Array<String>?, map: Map<String, DependencyNode?>): DependencyNode? {
            if (dependencyNode != null) {
                if (strArr != null && strArr.size == 1) {
                    dependencyNode.addDependency(map[strArr[0]])
                } else if (strArr != null && strArr.size > 1) {
                    for (str in strArr) {
                        dependencyNode.addDependency(map[str])
                    }
                }
                return dependencyNode
            } else if (strArr == null) {
                return null
            } else {
                if (strArr.size == 1) {
                    return map[strArr[0]]
                } else if (strArr.size > 1) {
                    val dependencyNode2 = DependencyNode()
                    for (str2 in strArr) {
                        dependencyNode2.addDependency(map[str2])
                    }

                    return dependencyNode2
                }
                return dependencyNode
            }
        }

        @JvmStatic
        fun createCameraConfig(cameraInfoInternal: CameraInfoInternal, cameraInfoInternal2: CameraInfoInternal?): CameraIdConfig {
            val secondaryId = cameraInfoInternal2?.cameraId
            // The cast means the primary camera's config must be a CameraConfig.
            val compatibilityId = (cameraInfoInternal.cameraConfig as CompatibilityWrapper).compatibilityId
            // The primary id always comes first, followed by the secondary id only when a second
            // camera info with an id is given.
            val cameraIdConfig = mutableListOf(cameraInfoInternal.cameraId)
            if (secondaryId != null) {
                cameraIdConfig.add(secondaryId)
            }
            return CameraIdConfig(cameraIdConfig, compatibilityId)
        }

        @JvmStatic
        fun hideLoadingDialog(activity: Activity) {
            try {
                dialogDismissed = false
                // Dismissal is attempted only for a live activity and a showing dialog. The dialog
                // reference is kept afterwards, so a later call sees it as not showing and skips
                // it.
                if (!activity.isDestroyed && !activity.isFinishing && loadingDialog != null) {
                    val dialog = loadingDialog
                    if (dialog != null) {
                        if (dialog.isShowing) {
                            loadingDialog?.dismiss()
                        }
                    }
                }
            } catch (e: WindowManager.BadTokenException) {
                Log.i("myTestt", "hideLoadingDialog 4: ", e)
            } catch (e: IllegalArgumentException) {
                Log.i("myTestt", "hideLoadingDialog 1: ", e)
            } catch (e: Exception) {
                Log.i("myTestt", "hideLoadingDialog 2: ", e)
            }


        }

        // The set is only used when every entry is an IntArray; anything else yields an empty set.
        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                // A missing class or method on the running platform, or any other failure, lands
                // in the Throwable catch and gives an empty set, as a null result does.
                val invoke = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", *emptyArray<Class<*>>()).invoke(null, *emptyArray<Any>())
                if (invoke == null) {
                    return setOf<Any>()
                }
                val set = invoke as Set<*>
                for (obj in set) {
                    if (obj !is IntArray) {
                        return setOf<Any>()
                    }
                }
                set
            } catch (th: Throwable) {
                setOf<Any>()
            }
        }

        @JvmStatic
        fun findMatchingValue(i: Int): Int {
            // Maps 0..5 to 1..6 and anything else to 1: 2 gives 3, while 7 and -1 both give 1.
            for (i2 in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if (i2 - 1 == i) {
                    return i2
                }
            }
            return 1
        }


        @JvmStatic
        fun checkRounding(z: Boolean) {
            // Throws only when z is false and returns quietly otherwise.
            if (!z) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        @JvmStatic
        fun createStreamSpec(str: StreamType, streamSizeTier: StreamSizeTier, str2: StreamUseCase): StreamSpec {
            return StreamSpec.create(str, streamSizeTier, str2)
        }

        /**
         * Classifies size into a tier for format i, starting from NOT_SUPPORT. When i2 is 1, only
         * the 720p and 1440p limits are tested, by area. For the feature-combination source, an
         * exact size match is required. Otherwise areas climb through analysis, preview and record
         * limits. Example: if analysisSize is 640x480 (307,200) and previewSize 1920x1080, then
         * 1280x720 (921,600) gives PREVIEW.
         */
        @JvmStatic
        fun resolveStreamSpec(i: Int, size: Size, surfaceSizeDefinition: SurfaceSizeDefinition, i2: Int, config_Source: ConfigSource,
            strVar: StreamUseCase): StreamSpec {
            val str: StreamType = StreamSpec.getConfigType(i)
            var b: StreamSizeTier = StreamSizeTier.NOT_SUPPORT
            val areaSize = SizeUtils.area(size)
            if (i2 == 1) {
                if (areaSize <= SizeUtils.area(surfaceSizeDefinition.s720pSizeMap[i] as Size?)) {
                    b = StreamSizeTier.S720P_16_9
                } else if (areaSize <= SizeUtils.area(surfaceSizeDefinition.s1440pSizeMap[i] as Size?)) {
                    b = StreamSizeTier.S1440P_4_3
                }
            } else if (config_Source === ConfigSource.FEATURE_COMBINATION_TABLE) {
                // The first tier whose fixed size equals size wins. MAXIMUM applies only when
                // nothing matched and size equals the format's maximum size.
                val g = surfaceSizeDefinition.maximumSizeMap[i] as Size?

                for (feature in StreamSizeTier.entries) {
                    if (size == feature.relatedFixedSize) {
                        b = feature
                        break
                    }
                }
                if (b === StreamSizeTier.NOT_SUPPORT && size == g) {
                    b = StreamSizeTier.MAXIMUM
                }
            } else if (areaSize <= SizeUtils.area(surfaceSizeDefinition.analysisSize)) {
                b = StreamSizeTier.VGA
            } else if (areaSize <= SizeUtils.area(surfaceSizeDefinition.previewSize)) {
                b = StreamSizeTier.PREVIEW
            } else if (areaSize <= SizeUtils.area(surfaceSizeDefinition.recordSize)) {
                b = StreamSizeTier.RECORD
            } else {
                // Above the record size, MAXIMUM holds when no maximum size is known or the area
                // fits within it, unless i2 is 2. Otherwise ULTRA_MAXIMUM applies if the
                // ultra-maximum size is known and large enough. Failing both, the tier stays
                // NOT_SUPPORT.
                val g = surfaceSizeDefinition.maximumSizeMap[i] as Size?
                val g2 = surfaceSizeDefinition.ultraMaximumSizeMap[i] as Size?
                var isMaximum = true
                if (g != null) {
                    if (g.width * g.height < areaSize) {
                        isMaximum = false
                    }
                }
                if (isMaximum && i2 != 2) {
                    b = StreamSizeTier.MAXIMUM
                } else if (g2 != null && g2.width * g2.height >= areaSize) {
                    b = StreamSizeTier.ULTRA_MAXIMUM
                }

            }



            return createStreamSpec(str, b, strVar)
        }

        /**
         * Deletes a plain file sitting at directoryPath so the directory can be created there.
         * Only the directory is made; the returned File is not created.
         */
        fun getFileInDirectory(directoryPath: String, fileName: String): File {
            val path = File(directoryPath)
            if (path.isFile) {
                path.delete()
            }
            if (!path.exists()) {
                path.mkdirs()
            }
            return File(path, fileName)
        }

        /**
         * Same directory handling as getFileInDirectory, with ".temp" appended to the whole name,
         * so "photo.jpg" becomes "photo.jpg.temp".
         */
        fun getTempFile(directoryPath: String, fileName: String): File {
            val path = File(directoryPath)
            if (path.isFile) {
                path.delete()
            }
            if (!path.exists()) {
                path.mkdirs()
            }
            return File(path, "$fileName.temp")
        }

        /**
         * Creates the HistoryActivity on first use and stores it in HistoryActivity.instance, so
         * later calls return the same object.
         */
        fun getHistoryActivity(): HistoryActivity {
            if (HistoryActivity.instance == null) {
                HistoryActivity.instance = HistoryActivity()
            }
            return HistoryActivity.instance!!
        }

        /**
         * API 34 and above use the typed BundleCompat lookup. Older versions read an untyped
         * Parcelable and keep it only if it is an ActivityResult, so a missing key or another type
         * gives null.
         */
        fun getActivityResultFromBundle(bundle: Bundle, key: String): Any? {
            return if (Build.VERSION.SDK_INT >= 34) {
                BundleCompat.getParcelable(bundle, key, ActivityResult::class.java)
            } else {
                val result = bundle.getParcelable<Parcelable>(key)
                if (result is ActivityResult) result else null
            }
        }


    }
}
