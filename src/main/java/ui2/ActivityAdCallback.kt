/*
 * Bundles several unrelated roles into one class, with the kind field choosing which role an
 * instance plays and what type target must have. Kinds 0, 2, 5, 8, 10 and any other value make it
 * the native-ad callbacks for one place-category activity; kind 6 wraps a camera device and kind 9
 * wraps dynamic range profiles. The SQL binder members treat target as a BoundQuery and the task
 * listener treats it as a suspended coroutine continuation, and neither checks kind. Every role
 * casts target when it is used, so a target of the wrong type shows up as a ClassCastException at
 * call time, not at construction.
 */
package ui2

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Handler

import ads.NativeAdCallbacks
import ads.NativeAdManager

import cameracompat.CameraDeviceApi28
import cameracompat.CameraDeviceBase
import cameracompat.CameraHandlerHolder
import cameracompat.CameraInfoHolder

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.fenberia.penorama.liveearthmap.liveStreet.historical.HistoricalActivity
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import com.fenberia.penorama.liveearthmap.liveStreet.museums.MuseumsActivity
import com.fenberia.penorama.liveearthmap.liveStreet.nationalParks.NationalParksActivity
import com.fenberia.penorama.liveearthmap.liveStreet.temples.TemplesActivity

import dynamicrange.DynamicRangeDefaults
import dynamicrange.DynamicRangeProfilesWrapper

import java.util.Objects

import kotlinx.coroutines.CancellableContinuation

import androidx.sqlite.db.SupportSQLiteProgram as SqlStatement
import androidx.sqlite.db.SupportSQLiteQuery as SqlStatementBinder
import sqlquery.BoundQuery

/** Shared callback: `kind` selects the role of this instance and the type of `target`. */
class ActivityAdCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : NativeAdCallbacks,
    SqlStatementBinder,
    OnCompleteListener<Any?> {

    /**
     * Picks the camera wrapper by API level. From API 28 the device must be non-null, because
     * Objects.requireNonNull throws a NullPointerException otherwise. Below 28 the device is
     * passed on as given, alongside the handler wrapped in CameraHandlerHolder. Either way the
     * result is tagged kind 6.
     */
    constructor(device: CameraDevice?, handler: Handler?) : this(
        if (Build.VERSION.SDK_INT >= 28) {
            CameraDeviceApi28(Objects.requireNonNull(device), null)
        } else {
            CameraDeviceBase(device, CameraHandlerHolder(handler))
        },
        6
    )

    companion object {
        // Returns a kind-9 instance wrapping the device's DynamicRangeProfiles only on API 33 and
        // up, and only when the characteristic is present; in every other case it returns the
        // shared DynamicRangeDefaults.DEFAULT. Below API 33 characteristics is never read, so null
        // is accepted there, but from 33 on the !! makes a null argument throw.
        @JvmStatic
        fun fromCharacteristics(characteristics: CameraInfoHolder?): ActivityAdCallback {
            val sdk = Build.VERSION.SDK_INT
            var ranges: ActivityAdCallback? = null
            if (sdk >= 33) {
                val profiles = characteristics!!.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    // The condition passed here is always true, because this line is reached only
                    // inside the sdk >= 33 branch.
                    com.bumptech.glide.c_2.g(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdk >= 33
                    )
                    ranges = ActivityAdCallback(DynamicRangeProfilesWrapper(profiles), 9)
                }
            }
            // Covers both API levels below 33 and devices that report no profiles.
            if (ranges == null) {
                return DynamicRangeDefaults.DEFAULT
            }
            return ranges
        }
    }

    /**
     * Each branch first runs the interface's default handling, then ignores the ad argument and
     * reads a stored ad from NativeAdManager, showing it or calling onLoadedAdMissing when that
     * slot is empty. The slot read depends on kind: 0 reads the historical ad, 2 and 5 the PellaRo
     * ad, 8 and the else branch the museums ad, 10 the national parks ad. Any kind not listed,
     * including 6 and 9, falls to else and casts target to TemplesActivity.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (kind) {
            0 -> {
                val activity = target as HistoricalActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val historicalAd = NativeAdManager.historicalNativeAd
                if (historicalAd != null) {
                    activity.showNativeAd(historicalAd)
                } else {
                    activity.onLoadedAdMissing()
                }
            }
            2 -> {
                val activity = target as PellaRoActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val iconicAd = NativeAdManager.pellaRoNativeAd
                if (iconicAd != null) {
                    activity.showNativeAd(iconicAd)
                } else {
                    activity.onLoadedAdMissing()
                }
            }
            5 -> {
                val activity = target as MosqueActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val iconicAd = NativeAdManager.pellaRoNativeAd
                if (iconicAd != null) {
                    activity.showNativeAd(iconicAd)
                } else {
                    activity.onLoadedAdMissing()
                }
            }
            8 -> {
                val activity = target as MuseumsActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val museumsAd = NativeAdManager.museumsNativeAd
                if (museumsAd != null) {
                    activity.showNativeAd(museumsAd)
                } else {
                    activity.onLoadedAdMissing()
                }
            }
            10 -> {
                val activity = target as NationalParksActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val parksAd = NativeAdManager.nationalParksNativeAd
                if (parksAd != null) {
                    activity.showNativeAd(parksAd)
                } else {
                    activity.onLoadedAdMissing()
                }
            }
            else -> {
                val activity = target as TemplesActivity
                super<NativeAdCallbacks>.onNativeAdLoaded(ad)
                val museumsAd = NativeAdManager.museumsNativeAd
                if (museumsAd != null) {
                    activity.showNativeAd(museumsAd)
                } else {
                    activity.onLoadedAdMissing()
                }
            }
        }
    }

    override val sql: String get() {
        return (target as BoundQuery).sql
    }

    /**
     * SQLite parameters are 1-based and bindingTypes keeps an entry at index 0 that bindTo never
     * binds, so the count is one less than the array size. A bindingTypes of size 4 gives 3
     * arguments at indices 1 to 3; an empty array gives -1.
     */
    override val argCount: Int get() = (target as BoundQuery).bindingTypes.size - 1

    /**
     * Walks indices 1 up to size - 1 and binds each one by its type code: 1 long, 2 double, 3
     * string, 4 blob, 5 null. The value comes from the array for that type, at the same index. A
     * code outside 1 to 5, including 0, binds nothing at that index. A string or blob slot holding
     * null throws at the !!.
     */
    override fun bindTo(statement: SqlStatement) {
        val query = target as BoundQuery
        val length = query.bindingTypes.size
        // The same i indexes both the BoundQuery arrays and the statement, so array position 1 is
        // SQL parameter 1.
        for (i in 1 until length) {
            when (query.bindingTypes[i]) {
                1 -> statement.bindLong(i, query.longArgs[i])
                2 -> statement.bindDouble(i, query.doubleArgs[i])
                3 -> statement.bindString(i, query.stringArgs[i]!!)
                4 -> statement.bindBlob(i, query.blobArgs[i]!!)
                5 -> statement.bindNull(i)
            }
        }
    }

    /**
     * Resumes the coroutine suspended on target with the task's outcome. The exception is checked
     * first, so a task carrying one resumes with that failure even if it also reports
     * cancellation. With no exception, a cancelled task cancels the continuation with no cause;
     * otherwise the continuation resumes with task.result, which may be null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        val continuation = target as CancellableContinuation<Any?>
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    /**
     * Runs a fallback chain per kind over the other stored ads, in a fixed order: 0 tries PellaRo
     * then national parks; 2 and 5 try national parks only; 8 and the else branch try historical,
     * PellaRo, then national parks; 10 gives up at once. At each step a stored ad is shown. If
     * that slot's load is still in progress, the chain stops and leaves the outcome to the
     * manager's loaded hook for that slot. If the slot is empty and idle, the next one is tried,
     * and after the last one onAllAdsFailed runs.
     */
    override fun onAdFailedToLoad(error: String) {
        when (kind) {
            0 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity = target as HistoricalActivity
                if (NativeAdManager.isPellaRoAdLoading) {
                    // The hook shows the PellaRo ad if one is stored when it runs, and otherwise
                    // reports that all ads failed, without trying any later slot.
                    NativeAdManager.onPellaRoAdLoaded = {
                        NativeAdManager.pellaRoNativeAd?.let { activity.showNativeAd(it) } ?: activity.onAllAdsFailed()
                    }
                } else {
                    val iconicAd = NativeAdManager.pellaRoNativeAd
                    if (iconicAd != null) {
                        activity.showNativeAd(iconicAd)
                    } else if (NativeAdManager.isNationalParksAdLoading) {
                        NativeAdManager.onNationalParksAdLoaded = {
                            NativeAdManager.nationalParksNativeAd?.let { activity.showNativeAd(it) } ?: activity.onAllAdsFailed()
                        }
                    } else {
                        val parksAd = NativeAdManager.nationalParksNativeAd
                        if (parksAd != null) {
                            activity.showNativeAd(parksAd)
                        } else {
                            activity.onAllAdsFailed()
                        }
                    }
                }
            }
            2 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity = target as PellaRoActivity
                if (NativeAdManager.isNationalParksAdLoading) {
                    NativeAdManager.onNationalParksAdLoaded = {
                        NativeAdManager.nationalParksNativeAd?.let { activity.showNativeAd(it) } ?: activity.onAllAdsFailed()
                    }
                } else {
                    val parksAd = NativeAdManager.nationalParksNativeAd
                    if (parksAd != null) {
                        activity.showNativeAd(parksAd)
                    } else {
                        activity.onAllAdsFailed()
                    }
                }
            }
            5 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity = target as MosqueActivity
                if (NativeAdManager.isNationalParksAdLoading) {
                    NativeAdManager.onNationalParksAdLoaded = {
                        NativeAdManager.nationalParksNativeAd?.let { activity.showNativeAd(it) } ?: activity.onAllAdsFailed()
                    }
                } else {
                    val parksAd = NativeAdManager.nationalParksNativeAd
                    if (parksAd != null) {
                        activity.showNativeAd(parksAd)
                    } else {
                        activity.onAllAdsFailed()
                    }
                }
            }
            8 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity = target as MuseumsActivity
                // Unlike the chain for kind 0, this one starts from the historical slot, so a
                // Museums screen can fall back to a historical ad.
                if (NativeAdManager.isHistoricalAdLoading) {
                    NativeAdManager.onHistoricalAdLoaded = {
                        NativeAdManager.historicalNativeAd?.let { activity.showNativeAd(it) } ?: activity.onAllAdsFailed()
                    }
                } else {
                    val historicalAd = NativeAdManager.historicalNativeAd
                    if (historicalAd != null) {
                        activity.showNativeAd(historicalAd)
                    } else if (NativeAdManager.isPellaRoAdLoading) {
                        NativeAdManager.onPellaRoAdLoaded = {
                            NativeAdManager.pellaRoNativeAd?.let { activity.showNativeAd(it) } ?: activity.onAllAdsFailed()
                        }
                    } else {
                        val iconicAd = NativeAdManager.pellaRoNativeAd
                        if (iconicAd != null) {
                            activity.showNativeAd(iconicAd)
                        } else if (NativeAdManager.isNationalParksAdLoading) {
                            NativeAdManager.onNationalParksAdLoaded = {
                                NativeAdManager.nationalParksNativeAd?.let { activity.showNativeAd(it) } ?: activity.onAllAdsFailed()
                            }
                        } else {
                            val parksAd = NativeAdManager.nationalParksNativeAd
                            if (parksAd != null) {
                                activity.showNativeAd(parksAd)
                            } else {
                                activity.onAllAdsFailed()
                            }
                        }
                    }
                }
            }
            10 -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity = target as NationalParksActivity
                // Kind 10 has no fallback, so every failure ends in onAllAdsFailed.
                activity.onAllAdsFailed()
            }
            else -> {
                super<NativeAdCallbacks>.onAdFailedToLoad(error)
                val activity = target as TemplesActivity
                if (NativeAdManager.isHistoricalAdLoading) {
                    NativeAdManager.onHistoricalAdLoaded = {
                        NativeAdManager.historicalNativeAd?.let { activity.showNativeAd(it) } ?: activity.onAllAdsFailed()
                    }
                } else {
                    val historicalAd = NativeAdManager.historicalNativeAd
                    if (historicalAd != null) {
                        activity.showNativeAd(historicalAd)
                    } else if (NativeAdManager.isPellaRoAdLoading) {
                        NativeAdManager.onPellaRoAdLoaded = {
                            NativeAdManager.pellaRoNativeAd?.let { activity.showNativeAd(it) } ?: activity.onAllAdsFailed()
                        }
                    } else {
                        val iconicAd = NativeAdManager.pellaRoNativeAd
                        if (iconicAd != null) {
                            activity.showNativeAd(iconicAd)
                        } else if (NativeAdManager.isNationalParksAdLoading) {
                            NativeAdManager.onNationalParksAdLoaded = {
                                NativeAdManager.nationalParksNativeAd?.let { activity.showNativeAd(it) } ?: activity.onAllAdsFailed()
                            }
                        } else {
                            val parksAd = NativeAdManager.nationalParksNativeAd
                            if (parksAd != null) {
                                activity.showNativeAd(parksAd)
                            } else {
                                activity.onAllAdsFailed()
                            }
                        }
                    }
                }
            }
        }
    }
}
