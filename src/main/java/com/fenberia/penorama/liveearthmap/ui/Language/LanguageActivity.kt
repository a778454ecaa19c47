/*
 * Runs the onboarding language picker. onCreate fills the LanguageAdapter with languages(),
 * preselects the saved tag or the device row, and wires the device row, Done and Skip to
 * LanguageActionListener kinds 2, 0 and 1. setAppLanguage stores a tag and updates this activity's
 * resources, and goToNext leaves only once. requestNativeAd shows the cached feature-one ad, waits
 * on a load, or hides the ad space for premium users or offline.
 */
package com.fenberia.penorama.liveearthmap.ui.Language

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.SwitchSupplier
import ads.AdMediaType
import ads.NativeAdManager
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.hasNetworkConnection
import app.databinding.SharedPrefUtils
import app.language.LanguageActionListener
import app.language.LanguageAdapter
import app.language.LanguageNativeAdListener
import app.language2.LanguageModel
import app.onboarding.SplashCoroutine
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The views of activity_language. The device-language row (container, selectedImage, tvFlag,
 * tvLanguage) sits above the list of languages.
 */
class LanguageBinding(
    val root: ConstraintLayout,
    val container: View,
    val selectedImage: View,
    val tvFlag: ImageView,
    val tvLanguage: TextView,
    val rvLanguages: RecyclerView,
    val doneBtn: View,
    val skipBtn: View,
    val adLayout: ConstraintLayout,
    val nativeContainer: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val bannerContainer: FrameLayout,
    val bannerLoadingAd: TextView,
)

/**
 * The onboarding language screen: the device language or one from the list, saved under the
 * language key of SharedPrefUtils, which BaseActivity applies to every screen.
 */
open class LanguageActivity : BaseActivity() {

    /**
     * The same flag serves the device row and every entry built by languages(), so all rows show
     * one image.
     */
    companion object {
        /** The flag shown for the device-language row. */
        @JvmField
        val DEFAULT_FLAG: Int = R.drawable.ic_flag
    }

    lateinit var binding: LanguageBinding
    lateinit var sharedPrefUtils: SharedPrefUtils
    /** The list adapter, made by SwitchSupplier kind 19 with no selection. */
    val adapterLazy: Lazy<Any?> = lazy { SwitchSupplier(19).invoke() }
    /** The device's language, which the device-language row stands for. */
    val defaultLanguage: String = Locale.getDefault().language
    /**
     * goToNext sets this and nothing here clears it, so later Done or Skip taps do nothing.
     */
    var navigating = false
    var adRequested = false
    var bannerOnly = false
    var nativeAdFailed = false
    var mediaType: AdMediaType = AdMediaType.WITHOUT_MEDIA

    /**
     * Order matters: the binding must exist before views are filled, sharedPrefUtils before the
     * saved tag is read, and the adapter's items before that tag is matched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_language, null, false) as ConstraintLayout
        binding = LanguageBinding(
            root,
            root.findViewById<View>(R.id.container)!!,
            root.findViewById<View>(R.id.selectedImage)!!,
            root.findViewById<ImageView>(R.id.tvFlag)!!,
            root.findViewById<TextView>(R.id.tvLanguage)!!,
            root.findViewById<RecyclerView>(R.id.rvLanguages)!!,
            root.findViewById<View>(R.id.doneBtn)!!,
            root.findViewById<View>(R.id.skipBtn)!!,
            root.findViewById<ConstraintLayout>(R.id.adLayout)!!,
            root.findViewById<ConstraintLayout>(R.id.native_container)!!,
            root.findViewById<FrameLayout>(R.id.admob_native_container)!!,
            root.findViewById<FrameLayout>(R.id.bannerContainer)!!,
            root.findViewById<TextView>(R.id.bannerLoadingAd)!!,
        )
        setContentView(root)
        sharedPrefUtils = SharedPrefUtils(this)
        logScreenView("language_screen_display")

        // The first read creates the adapter through SwitchSupplier. The cast fails unless kind 19
        // yields a LanguageAdapter.
        val adapter = adapterLazy.value as LanguageAdapter
        adapter.items = languages()
        // requestNativeAd later hands this same listener to NativeAdManager as featureOneCallback,
        // so it serves both the list and ad loads.
        adapter.listener = LanguageNativeAdListener(this)
        binding.tvFlag.setImageResource(DEFAULT_FLAG)
        binding.tvLanguage.text = Locale.getDefault().displayLanguage
        // A saved language selects its row; with none saved the device-language row is chosen.
        val saved = sharedPrefUtils.prefs.getString(sharedPrefUtils.languageKey, null)
        // Matching is by exact code. A saved "pt_BR" or no saved value gives -1, and the device
        // row is chosen instead.
        val savedIndex = adapter.items.indexOfFirst { it.code == saved }
        if (savedIndex >= 0) {
            adapter.selectedPosition = savedIndex
        } else {
            LanguageActionListener(this, 2).onClick(binding.container)
        }
        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        binding.rvLanguages.adapter = adapter
        binding.container.setOnClickListener(LanguageActionListener(this, 2))
        binding.doneBtn.setOnClickListener(LanguageActionListener(this, 0))
        binding.skipBtn.setOnClickListener(LanguageActionListener(this, 1))
        requestNativeAd()
    }

    /** The languages of the list, each with its tag and its name in that language. */
    open fun languages(): ArrayList<LanguageModel> {
        // SwitchSupplier kind 18 supplies the list, which is cast unchecked to
        // ArrayList<LanguageModel>. The loop then appends fifteen rows.
        val list = SwitchSupplier(18).invoke() as ArrayList<LanguageModel>
        // Each name is written in its own language, for example de gives Deutsch.
        for (code in listOf("en", "ar", "de", "es", "fr", "hi", "in", "it", "ja", "ko", "pt", "ru", "tr", "ur", "zh")) {
            val locale = Locale.forLanguageTag(code)
            list.add(LanguageModel(DEFAULT_FLAG, locale.getDisplayLanguage(locale), code))
        }
        return list
    }

    /** Saves the language tag and applies it to this activity's resources. */
    fun setAppLanguage(code: String) {
        sharedPrefUtils.prefs.edit().putString(sharedPrefUtils.languageKey, code).apply()
        // Underscores become hyphens so that pt_BR parses as pt-BR, since forLanguageTag does not
        // accept underscores.
        val locale = Locale.forLanguageTag(code.replace('_', '-'))
        // Changing the JVM default makes later Locale.getDefault calls, including defaultLanguage
        // in new activities, return the chosen language.
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /** Leaves the screen the way the splash flow goes on: to the next onboarding screen. */
    open fun goToNext() {
        // navigating is set before the launch, so a second call while the coroutine runs returns
        // here, as does a call while finishing.
        if (navigating || isFinishing) return
        navigating = true
        // SplashCoroutine kind 1 runs on the main dispatcher under AdConfig's handler and is
        // cancelled with lifecycleScope if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main + AdConfig.EXCEPTION_HANDLER, block = SplashCoroutine(this, null, 1))
    }

    /** Keeps the language as it is and goes on. */
    fun skipLanguage() {
        logCustomEvent("language_skip_button_click")
        goToNext()
    }

    /**
     * There are three outcomes: no ad for premium users or offline, a ready feature-one ad shown
     * at once, or waiting on a load, which is started only if none is running.
     */
    fun requestNativeAd() {
        if (PremiumBilling.isPremium || !hasNetworkConnection()) {
            proceedWithoutAds()
            return
        }
        val ad = NativeAdManager.featureOneNativeAd
        if (ad != null) {
            showNativeAd(ad)
            return
        }
        // The callback is registered before any load starts, so it is in place even when a load
        // finishes quickly. When a load is already running, only the callback changes.
        NativeAdManager.featureOneCallback = (adapterLazy.value as LanguageAdapter).listener
        if (!NativeAdManager.featureOneLoading) {
            NativeAdManager.loadFeatureOneAd(this, AdConfig.admobNativeHomeId, "Language", this)
        }
    }

    fun showNativeAd(ad: NativeAd) = populateNativeAd(ad)

    fun populateNativeAd(ad: NativeAd) {
        if (isFinishing || isDestroyed) return
        binding.adLayout.visibility = View.VISIBLE
        NativeAdManager.populateNativeAd(
            this, ad, binding.nativeContainer, binding.admobNativeContainer, mediaType,
            AdConfig.accentColor ?: "", { adRequested = true },
        )
    }

    fun hideAdLayout() {
        binding.adLayout.visibility = View.GONE
    }

    fun hideNativeAd() = hideAdLayout()

    fun showFallbackAd() {
        binding.nativeContainer.visibility = View.GONE
        binding.bannerContainer.visibility = View.VISIBLE
    }

    fun loadFallbackAd() = showFallbackAd()

    fun hideBannerLoading() {
        binding.bannerLoadingAd.visibility = View.GONE
    }

    /**
     * The old banner is removed first, so repeated calls leave one AdView. adView must have no
     * parent, or addView throws IllegalStateException.
     */
    fun showBanner(adView: AdView) {
        hideBannerLoading()
        binding.bannerContainer.removeAllViews()
        binding.bannerContainer.addView(adView)
    }

    /** No ad can be shown, so the ad space is taken away. */
    fun proceedWithoutAds() {
        nativeAdFailed = true
        hideAdLayout()
    }
}
