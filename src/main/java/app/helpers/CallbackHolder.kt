/*
 * Wraps one untyped callback object with an integer type tag, and every method picks its behaviour
 * by casting callback to the class it expects. The ad results arrive through onNativeAdLoaded and
 * onAdFailedToLoad. Both branch on callbackType and read cached ads and loading flags from
 * NativeAdManager. Each branch then shows an ad on its screen, hides the ad layout, registers a
 * fallback callback or starts a new load. The secondary constructors fix the tag: 1 for the chain
 * built from an AppComponent and 5 for a camera session wrapper.
 */
package app.helpers

import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.os.Handler
import component.AppComponent
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.liveStreet.historical.HistoricalActivity
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import com.fenberia.penorama.liveearthmap.liveStreet.museums.MuseumsActivity
import com.fenberia.penorama.liveearthmap.liveStreet.nationalParks.NationalParksActivity
import com.fenberia.penorama.liveearthmap.liveStreet.temples.TemplesActivity
import app.callback2.DispatchAdapter
import dravario.CathedralCallback as CathedralAdCallback
import app.dispatch2.KindDispatcher
import app.media2.MediaViewController
import app.player.MultiRoleHandler
import app.ads.coroutine.MultiHandler
import app.ui.CallbackDispatcher
import ads.NativeAdCallbacks
import ads.NativeAdManager
import ui2.ActivityAdCallback
import v2.LanguageCallback as LanguageAdCallback
import ve.TaskSource
import ve.TaskSourceFactory
import providers.ValueProvider
import sources.ValueSource
import camera.CaptureConfig
import x.SessionCompat
import ye.Payload
import ye.ResultWrapper
import zb.DateKeyProvider

/**
 * callbackType selects the branch in both ad methods: 2, 3, 4, 6 and 8 have their own screens, and
 * any other value, including the 0, 1 and 5 set by the constructors, goes to the branch that casts
 * callback to TemplesActivity.
 */
class CallbackHolder( val callback: Any,  val callbackType: Int) : TaskSource, NativeAdCallbacks, ValueProvider {


    companion object {
 /**
  * Builds a chain of wrapped task sources around one shared KindDispatcher, created with 28, and
  * returns the outermost one. The order is fixed because each step takes sources made before it:
  * CallbackDispatcher needs the wrapped MultiRoleHandler, MediaViewController needs that source
  * plus a type-0 CallbackHolder, and DispatchAdapter wraps the controller.
  */
 private   fun modifyCustomTaskSource(appComponent: AppComponent): Any {

            val kindDispatcher = KindDispatcher(appComponent, 28)
            val newTaskSource = TaskSourceFactory.wrap(MultiRoleHandler(kindDispatcher, 24))
            val newTaskSource2 = TaskSourceFactory.wrap(CallbackDispatcher(2, kindDispatcher, newTaskSource))
            // A type-0 holder whose callback is the dispatcher itself, which is the shape getValue
            // needs because it casts callback to KindDispatcher.
            val newTaskSource3 = TaskSourceFactory.wrap(CallbackHolder(
                kindDispatcher,
                0
            ))
            val controllerSource = TaskSourceFactory.wrap(MediaViewController(newTaskSource2, newTaskSource3, kindDispatcher))
            return  TaskSourceFactory.wrap(DispatchAdapter(controllerSource, 29))
        }
    }

    constructor(appComponent: AppComponent) : this( modifyCustomTaskSource(appComponent),1)


    /**
     * On API 28 and above the session goes into SessionCompat and the handler is dropped; below 28
     * the handler travels in a CaptureConfig beside the session.
     */
    constructor(session: CameraCaptureSession?, handler: Handler?) : this (
        if (Build.VERSION.SDK_INT >= 28) {
            SessionCompat(session, null)
        } else {
            MultiHandler(session, CaptureConfig(handler))
        },5
    )



    /**
     * The nativeAd argument only reaches super; what gets shown comes from the NativeAdManager
     * slot each branch reads. Type 2 reads innerNativeAd, 3 and 4 read featureOneNativeAd, 8 reads
     * featureThreeNativeAd, and 6 and every other type read languageNativeAd. A null slot hides
     * the ad area instead (hideNativeAd for type 6).
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {

        when (this.callbackType) {
            2 -> {
                val historicalActivity = this.callback as HistoricalActivity
                super.onNativeAdLoaded(nativeAd)
                val ad2: NativeAd? = NativeAdManager.innerNativeAd
                if (ad2 != null) {
                    HistoricalActivity.DEFAULT_MODE
                    historicalActivity.showNativeAd(ad2)
                    // Returning here keeps the hide call below from running after a successful
                    // show; every branch follows this pattern.
                    return
                }
                HistoricalActivity.DEFAULT_MODE
                historicalActivity.hideAdLayout()
            }
            3 -> {
                val pellaRoActivity = this.callback as PellaRoActivity
                super.onNativeAdLoaded(nativeAd)
                val ad3: NativeAd? = NativeAdManager.featureOneNativeAd
                if (ad3 != null) {
                    PellaRoActivity.DEFAULT_STATE
                    pellaRoActivity.showNativeAd(ad3)
                    return
                }

                PellaRoActivity.DEFAULT_STATE
                pellaRoActivity.hideAdLayout()
            }
            4 -> {
                val mosqueActivity = this.callback as MosqueActivity
                super.onNativeAdLoaded(nativeAd)
                val ad4: NativeAd? = NativeAdManager.featureOneNativeAd
                if (ad4 != null) {
                    MosqueActivity.DEFAULT_MODE
                    mosqueActivity.showAd(ad4)
                    return
                }
                MosqueActivity.DEFAULT_MODE
                mosqueActivity.hideAdLayout()

            }
            6 -> {
                val museumsActivity = this.callback as MuseumsActivity
                super.onNativeAdLoaded(nativeAd)

                val ad7 = NativeAdManager.languageNativeAd
                if (ad7 != null) {
                    MuseumsActivity.INITIAL_TAB
                    museumsActivity.showNativeAd(ad7)
                    return
                }

                MuseumsActivity.INITIAL_TAB
                museumsActivity.hideNativeAd()
            }
            8 -> {
                val nationalParksActivity = this.callback as NationalParksActivity
                super.onNativeAdLoaded(nativeAd)

                val ad8 = NativeAdManager.featureThreeNativeAd
                if (ad8 != null) {
                    NationalParksActivity.DEFAULT_MODE
                    nationalParksActivity.showNativeAd(ad8)
                    return
                }

                NationalParksActivity.DEFAULT_MODE
                nationalParksActivity.hideAdLayout()
            }
            else -> {
                val templesActivity = this.callback as TemplesActivity
                super.onNativeAdLoaded(nativeAd)

                val ad9 = NativeAdManager.languageNativeAd
                if (ad9 != null) {
                    TemplesActivity.defaultTab
                    templesActivity.showNativeAd(ad9)
                    return
                }

                TemplesActivity.defaultTab
                templesActivity.hideAdLayout()
            }
        }
    }

    /**
     * Every branch forwards to super first. Type 2 hides the layout, while 6 and all unlisted
     * types reload at once. Types 3, 4 and 8 try the other cached slots before loading again.
     */
    override fun onAdFailedToLoad(errorMessage: String) {

        when (this.callbackType) {
            2 -> {
                super.onAdFailedToLoad(errorMessage)
                val historicalActivity = this.callback as HistoricalActivity
                HistoricalActivity.DEFAULT_MODE
                historicalActivity.hideAdLayout()
            }
            3 -> {
                super.onAdFailedToLoad(errorMessage)
                val pellaRoActivity = this.callback as PellaRoActivity
                val DEFAULT_STATE2 = PellaRoActivity.DEFAULT_STATE


                // Type 3 tries featureThree, then fullScreen, then language, and for each slot a
                // load in progress wins over a ready ad. The screen becomes that slot's callback,
                // replacing any earlier one, and the method returns without showing anything.
                // Example: featureThree idle and empty, fullScreen loading gives a
                // fullScreenCallback of ActivityAdCallback for this screen with 2, and the
                // language slot is never checked.
                if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback = CathedralAdCallback(pellaRoActivity, 4)
                    return
                }
                val ad6: NativeAd? = NativeAdManager.featureThreeNativeAd
                if (ad6 != null) {
                    pellaRoActivity.showNativeAd(ad6)
                    return
                }
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = ActivityAdCallback(pellaRoActivity, 2)
                    return
                }
                val ad7: NativeAd? = NativeAdManager.fullScreenNativeAd
                if (ad7 != null) {
                    pellaRoActivity.showNativeAd(ad7)
                    return
                }
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = LanguageAdCallback(pellaRoActivity, 1)
                    return
                }
                val ad8: NativeAd? = NativeAdManager.languageNativeAd
                if (ad8 != null) {
                    pellaRoActivity.showNativeAd(ad8)
                    return
                }
                // Reached only when all three slots are idle and empty.
                pellaRoActivity.loadAd()
            }
            4 -> {
                super.onAdFailedToLoad(errorMessage)
                val mosqueActivity = this.callback as MosqueActivity
                val DEFAULT_MODE4 = MosqueActivity.DEFAULT_MODE

                // Same chain and order as type 3, written as one elvis expression: a ready
                // featureThree ad skips the else block and is shown below, and every other outcome
                // returns from inside it.
                if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback = CathedralAdCallback(mosqueActivity, 7)
                    return
                }


                val ad9: NativeAd = NativeAdManager.featureThreeNativeAd ?: if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = ActivityAdCallback(mosqueActivity, 5)
                    return
                } else {

                    val ad10: NativeAd? = NativeAdManager.fullScreenNativeAd
                    if (ad10 != null) {
                        mosqueActivity.showAd(ad10)
                        return
                    } else if (NativeAdManager.languageAdLoading) {
                        NativeAdManager.languageCallback = LanguageAdCallback(mosqueActivity, 4)
                        return
                    } else {

                        val ad11: NativeAd? = NativeAdManager.languageNativeAd
                        if (ad11 != null) {
                            mosqueActivity.showAd(ad11)
                            return
                        }
                        mosqueActivity.loadAd()
                        return
                    }
                }
                mosqueActivity.showAd(ad9)
            }
            6 -> {
                super.onAdFailedToLoad(errorMessage)
                val museumsActivity = this.callback as MuseumsActivity

                MuseumsActivity.INITIAL_TAB
                museumsActivity.loadNativeAd()
            }
            8 -> {
                super.onAdFailedToLoad(errorMessage)
                val nationalParksActivity = this.callback as NationalParksActivity
                val DEFAULT_MODE9 = NationalParksActivity.DEFAULT_MODE

                // Type 8 skips featureThree and starts at fullScreen, then language, then
                // requestAd. The fullScreen slot gets a CathedralAdCallback with 13 and the
                // language slot an ActivityAdCallback with 10.
                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback = CathedralAdCallback(nationalParksActivity, 13)
                    return
                }
                val ad14: NativeAd? = NativeAdManager.fullScreenNativeAd
                if (ad14 != null) {
                    nationalParksActivity.showNativeAd(ad14)
                    return
                }
                if (NativeAdManager.languageAdLoading) {
                    NativeAdManager.languageCallback = ActivityAdCallback(nationalParksActivity, 10)
                    return
                }
                val ad15: NativeAd? = NativeAdManager.languageNativeAd
                if (ad15 != null) {
                    nationalParksActivity.showNativeAd(ad15)
                    return
                }
                nationalParksActivity.requestAd()
            }
            else -> {
                super.onAdFailedToLoad(errorMessage)
                val templesActivity = this.callback as TemplesActivity
                TemplesActivity.defaultTab
                templesActivity.loadAd()
            }
        }
    }


    /**
     * Needs a callback that is a KindDispatcher whose target is an AppComponent, as in the type-0
     * holder built by modifyCustomTaskSource, and wraps that component's context in a
     * DelayCoroutine.
     */
    override fun getValue(): Any {
        val list = (callback as KindDispatcher).target as AppComponent
        return DelayCoroutine(list.context)
    }




    /**
     * Needs a callback that is a ValueSource yielding a Payload; that payload is wrapped in a
     * ResultWrapper.
     */
    override fun get(): Any {
        val getter = ResultWrapper(
            (callback as ValueSource).get() as Payload
        )

        return getter
    }


    /**
     * Scales the provider's matrix by f on both axes around the pivot (f2, f3), then refreshes.
     * The guard checks the scale before the change, so it stops zooming in at the cap but never
     * blocks zooming out. With currentScale 3 and maxScale 3, f = 1.2 is ignored and f = 0.8
     * applies. From 2.5, a factor of 2 still applies in full.
     */
    fun scale(f: Float, f2: Float, f3: Float) {
        val mapHelper = callback as DateKeyProvider
        if (mapHelper.currentScale() < mapHelper.maxScale || f < 1f) {
            mapHelper.matrix.postScale(f, f, f2, f3)
            mapHelper.refresh()
        }
    }


}
