/*
 * Shows the device's local time as an analog and a digital clock above a list of saved world
 * clocks kept in the Room table clock_table, and fills two ad areas: a native ad in adLayout
 * chosen once in onCreate, and a banner in adBannerFrame chosen again on every onResume. onCreate
 * binds the views by hand, decides on the native ad, then wires the clock views and click actions
 * and observes clock_table, with WorldClocksCallback instances receiving the table data. List taps
 * reach onSelectionChanged, which either opens ClockActivity for that clock or toggles it in
 * WorldClockAdapter.selectedClocks. The delete icon stays visible while that selection is
 * non-empty, and back presses clear it.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.WorldClockAdapter
import ads.AdManager
import ads.AdMediaType
import ads.NativeAdManager
import app.ads.listener.TaggedHolder
import app.bridge.TaggedDelegate
import app.callbacks2.ClickDispatcher
import app.callbacks2.ClockTextWatcher
import app.callbacks2.ObserverFunctionWrapper
import callbacks.ResultHandler
import app.callbacks2.WorldClocksCallback
import app.database.schema.Clock2 as Clock
import app.database.schema.ClockInsertTask
import androidx.room.util.performBlocking
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.database.schema.ClockViewModel
import app.database.schema.QueryMapper
import com.blongho.country_data.World
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.clock.ClockDatabase
import com.fenberia.penorama.liveearthmap.worldClocks.ClockActivity
import com.fenberia.penorama.liveearthmap.worldClocks.customView.CustomAnalogClock
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.setGone as gone
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import app.ads.core.showAdAndRun
import app.ads.core.setVisible as visible
import databinding.ActivityWorldClocksBinding
import app.dispatch.CallbackHandler
import app.dispatch.VariantHandler
import app.helpers2.SwitchingCallback
import app.callback2.ListenerAdapter
import viewutil.ViewLookup
import java.util.TimeZone

class WorldClocksActivity : BaseActivity(), WorldClockAdapter.ClockItemListener {

    /**
     * Assigned in onCreate before any other member reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWorldClocksBinding
    /**
     * Set from ClockDatabase.getDatabase in onCreate, so showDeleteIconHidden,
     * deleteSelectedClocks and removeDWBLClock need onCreate to have run first.
     */
    lateinit var db: ClockDatabase
    /**
     * Read only through safe calls: while it is null, onSelectionChanged treats selection mode as
     * off and skips the item refresh.
     */
    var adapter:WorldClockAdapter? = null
    var observedFlag = false
    var flagCleared = false
    /**
     * Taken from the "country" intent extra, and null when that extra is absent; onItemClick
     * passes it on unchanged as "currentLocation".
     */
    private var countryName:String? =null

    /**
     * Both flags are reset to false in onCreate; adBlocked set to true makes the ad setup skip the
     * native ad and hide adLayout.
     */
    var adLoaded = false
    var adBlocked = false
    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(7))
    /**
     * Picked from AdConfig.clockNative in onCreate and handed to both applyNativeAdSize and
     * populateNativeAd, so the container is sized for the same layout that is later filled.
     */
    var adMediaType: AdMediaType =
        AdMediaType.WITHOUT_MEDIA


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; the root gets its layout params when
        // setContentView attaches it.
        val rootView = layoutInflater.inflate(R.layout.activity_world_clocks, null, false)
        // Resolve every required child view; the id of the first missing one is reported
        var id = R.id.adBannerFrame
        val inflated = run missingId@{
            // A failed lookup returns null from the labelled block, so the elvis below throws; by
            // then id still holds the view that was not found, and getResourceName turns it into
            // its name.
            val adBannerFrame = ViewLookup.findChild(id, rootView) as FrameLayout? ?: return@missingId null
            id = R.id.adLayout
            val adLayout = ViewLookup.findChild(id, rootView) as ConstraintLayout? ?: return@missingId null
            id = R.id.addIcon
            // Looked up only to require its presence; the result is not passed to the binding. The
            // same holds for the scroll view.
            ViewLookup.findChild(id, rootView) as ImageView? ?: return@missingId null
            id = R.id.admob_native_container
            val admobNativeContainer = ViewLookup.findChild(id, rootView) as FrameLayout? ?: return@missingId null
            id = R.id.back_world_clocks
            val backWorldClocks = ViewLookup.findChild(id, rootView) as ImageView? ?: return@missingId null
            id = R.id.bannerContainer
            val bannerContainer = ViewLookup.findChild(id, rootView) as ConstraintLayout? ?: return@missingId null
            id = R.id.bannerLoadingAd
            val bannerLoadingAd = ViewLookup.findChild(id, rootView) as TextView? ?: return@missingId null
            id = R.id.currentTimeClock
            val currentTimeClock = ViewLookup.findChild(id, rootView) as CustomAnalogClock? ?: return@missingId null
            id = R.id.floatingActionButton_world_clocks
            val floatingActionButtonWorldClocks = ViewLookup.findChild(id, rootView) as TextView? ?: return@missingId null
            id = R.id.image_delete_main
            val imageDeleteMain = ViewLookup.findChild(id, rootView) as ImageView? ?: return@missingId null
            // An unchecked cast: a layout whose root is not a ConstraintLayout fails here with
            // ClassCastException, not with the missing-view exception.
            val root = rootView as ConstraintLayout
            id = R.id.nativeBorder
            val nativeBorder = ViewLookup.findChild(id, rootView) ?: return@missingId null
            id = R.id.native_container
            val nativeContainer = ViewLookup.findChild(id, rootView) as ConstraintLayout? ?: return@missingId null
            id = R.id.nativeLoadingAd
            val nativeLoadingAd = ViewLookup.findChild(id, rootView) as TextView? ?: return@missingId null
            id = R.id.rv_world_clocks
            val rvWorldClocks = ViewLookup.findChild(id, rootView) as RecyclerView? ?: return@missingId null
            id = R.id.scroll
            ViewLookup.findChild(id, rootView) as NestedScrollView? ?: return@missingId null
            id = R.id.text_clock_current_location
            val textClockCurrentLocation = ViewLookup.findChild(id, rootView) as TextView? ?: return@missingId null
            id = R.id.text_digital_clock_am_pm
            val textDigitalClockAmPm = ViewLookup.findChild(id, rootView) as TextClock? ?: return@missingId null
            id = R.id.text_digital_clock_current_main
            val textDigitalClockCurrentMain = ViewLookup.findChild(id, rootView) as TextClock? ?: return@missingId null
            id = R.id.view_world_clocks_top
            val viewWorldClocksTop = ViewLookup.findChild(id, rootView) ?: return@missingId null
            ActivityWorldClocksBinding(
                root,
                adBannerFrame,
                adLayout,
                admobNativeContainer,
                backWorldClocks,
                bannerContainer,
                bannerLoadingAd,
                currentTimeClock,
                floatingActionButtonWorldClocks,
                imageDeleteMain,
                nativeBorder,
                nativeContainer,
                nativeLoadingAd,
                rvWorldClocks,
                textClockCurrentLocation,
                textDigitalClockAmPm,
                textDigitalClockCurrentMain,
                viewWorldClocksTop
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
        binding = inflated
        // Insets are applied to the root before it becomes the content view.
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)
        // A failed World.init is only logged. CancellationException is rethrown so coroutine
        // cancellation still propagates; every other Throwable is swallowed.
        try {
            World.init(applicationContext)
        } catch (e:kotlin.coroutines.cancellation.CancellationException){
            throw e
        }catch (e:Throwable){
            logMessage(e.localizedMessage)        }

        // The ad state starts fresh on each creation, so the native-ad decision below always
        // starts from nothing loaded and nothing blocked.
        adLoaded  = false
        adBlocked  = false
        adMediaType  = AdMediaType.WITHOUT_MEDIA

        AdConfig.adsEnabled = true
        logScreenView("world_clocks_activity_on_create")

        // Every path that shows an ad or waits for one returns from this block early. Falling
        // through to the end hides the ad layout, which happens when the user is premium, offline,
        // ads are blocked, or clockNative is not 1 or 2.
        run adSetup@{
            if (!PremiumBilling.isPremium) {
                val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNet = cm.activeNetwork
                val caps = if (activeNet != null) cm.getNetworkCapabilities(activeNet) else null
                // Counts as connected only if the active network has a Wi-Fi, cellular or Ethernet
                // transport. No active network, or null capabilities, gives false.
                val isConnected = caps?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false

                if (isConnected) {
                    val clockNative = AdConfig.clockNative
                    // For example, clockNative 0 or 3 skips this block, and control reaches the
                    // line that hides adLayout.
                    if ((clockNative == 1 || clockNative == 2) && !adBlocked) {

                        adMediaType =
                            if (clockNative == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A

                        if (adLoaded){
                            binding.adLayout.visibility = View.VISIBLE
                            return@adSetup
                        }

                        // The native container and border are sized for the chosen media type
                        // before the layout pass is requested.
                        NativeAdManager.applyNativeAdSize(
                            this,
                            binding.nativeContainer,
                            binding.admobNativeContainer,
                            binding.nativeBorder,
                            adMediaType
                        )

                        binding.root.requestLayout()

                        if (AdConfig.showNativeBorder) {
                            // Only a non-blank colour string reaches Color.parseColor. When it is
                            // blank, the border is shown with its existing tint.
                            if (AdConfig.primaryColor.isNotBlank()) {
                                binding.nativeBorder.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor(AdConfig.primaryColor))
                            }
                            binding.nativeBorder.visibility = View.VISIBLE
                        } else {
                            binding.nativeBorder.visibility = View.GONE
                        }
                        try {
                            // Clears any previously populated ad view before a new one is
                            // attached; a failure here is logged and setup continues.
                            binding.admobNativeContainer.removeAllViews()
                        }catch (e:kotlin.coroutines.cancellation.CancellationException){
                            throw e
                        }catch (e:Throwable){
                            logMessage(e.localizedMessage)                    }
                        // The loading label stays visible until an ad is populated into the
                        // container.
                        binding.nativeContainer.visibility = View.VISIBLE
                        binding.nativeLoadingAd.visibility = View.VISIBLE
                        binding.adLayout.visibility = View.VISIBLE

                        // Every handoff callback is cleared first, so nothing left from an earlier
                        // registration fires into this screen. At most one callback is then set
                        // below, or innerCallback is set via loadNativeAd.
                        NativeAdManager.innerCallback = null
                        NativeAdManager.featureTwoCallback = null
                        NativeAdManager.featureOneCallback = null
                        NativeAdManager.featureThreeCallback = null
                        NativeAdManager.thirdCallback = null
                        NativeAdManager.fullScreenCallback = null
                        NativeAdManager.secondaryCallback = null

                        // Use the first ad that is already loaded, or wait for one that is still loading
                        if (NativeAdManager.featureOneLoading) {
                            NativeAdManager.featureOneCallback =
                                CallbackHandler(
                                    this,
                                    14
                                )
                            return@adSetup
                        }
                        else {
                            val ad = NativeAdManager.featureOneNativeAd
                            if (ad != null) {
                                showNativeAd(ad)
                                return@adSetup
                            }
                        }

                        if (NativeAdManager.isThirdLoading) {
                            NativeAdManager.thirdCallback = VariantHandler(this,11)
                            return@adSetup
                        }
                        else {
                            val ad = NativeAdManager.thirdAd
                            if (ad != null) {
                                showNativeAd(ad)
                                return@adSetup
                            }
                        }

                        if (NativeAdManager.fullScreenLoading) {
                            NativeAdManager.fullScreenCallback =
                                ListenerAdapter(
                                    this,
                                    9
                                )
                            return@adSetup
                        }
                        else {
                            val ad = NativeAdManager.fullScreenNativeAd
                            if (ad != null) {
                                showNativeAd(ad)
                                return@adSetup
                            }
                        }

                        if (NativeAdManager.isSecondaryAdLoading) {
                            NativeAdManager.secondaryCallback =
                                TaggedDelegate(
                                    this,
                                    10
                                )
                            return@adSetup
                        }
                        else {
                            val ad = NativeAdManager.secondaryNativeAd
                            if (ad != null) {
                                showNativeAd(ad)
                                return@adSetup
                            }
                            // None of the four sources is loading or holds an ad, so the inner ad
                            // is tried instead.
                            loadNativeAd()
                            return@adSetup
                        }
                    }
                }
            }
            binding.adLayout.visibility = View.GONE
        }


        countryName =  intent.getStringExtra("country")

        // getDisplayName(false, LONG) gives the long standard-time name of the default zone, even
        // while daylight time is in effect.
        binding.textClockCurrentLocation.text= TimeZone.getDefault().getDisplayName(false,TimeZone.LONG)




        // Overwritten on each creation, so it refers to the most recently created instance of this
        // activity.
        instance =this
        // Creates or fetches the ClockViewModel scoped to this activity; the returned instance is
        // not kept.
        ViewModelProvider(this)[ClockViewModel::class.java]


        binding.backWorldClocks.setOnClickListener(ClickDispatcher(this, 15))

        CustomAnalogClock.initClock(binding.currentTimeClock, this)
        // Auto-update and the default time zone are set before invalidate(), so the first draw
        // already shows local time.
        binding.currentTimeClock.setAutoUpdate(true)
        binding.currentTimeClock.timezone =TimeZone.getDefault()
        binding.currentTimeClock.invalidate()

        binding.textDigitalClockCurrentMain.addTextChangedListener(ClockTextWatcher( this, 2))
        db = ClockDatabase.getDatabase(this)

        binding.floatingActionButtonWorldClocks.setClickAction(
            action = WorldClocksCallback(this, 1)
        )

        binding.imageDeleteMain.setClickAction(
            action = WorldClocksCallback(this, 2)
        )


        // Room rebuilds this LiveData whenever clock_table changes, and QueryMapper(0) computes
        // each value. The observer is bound to this activity's lifecycle, so it receives updates
        // only while started and is removed on destroy.
        db.clockDao().__db.invalidationTracker
            .createLiveData(arrayOf("clock_table"), false, QueryMapper(0))
            .observe(this, ObserverFunctionWrapper(1, WorldClocksCallback(this, 0)))
    }




    override fun onPause() {
       super.onPause()
        logScreenView("world_clocks_activity_on_pause")

    }
    override fun onResume() {
        super.onResume()
        // This check runs on every resume, so the banner follows changes in connectivity or
        // premium status between visits.
        if (!isNetworkAvailable(this) || PremiumBilling.isPremium){
            hideBannerAd()
            return
        }
        val container = binding.adBannerFrame

        when {
            // The banner view is shared through AdManager and reused here if one exists.
            AdManager.adView !=null -> {
                container.visible()
                binding.bannerLoadingAd.gone()
                binding.bannerContainer.visible()
                binding.adBannerFrame.visible()
                try {
                    val adView = AdManager.adView
                    if (adView != null) {
                        (adView.parent as? ViewGroup)?.removeView(adView)
                        container.removeAllViews()
                        container.addView(adView)
                    } else {
                        hideBannerAd()
                    }

                }catch (e:kotlin.coroutines.cancellation.CancellationException){
                    throw e
                }catch (e:Throwable){
                    logMessage(e.localizedMessage)                }

            }
            else -> {
                // With no banner yet, the listener is given this container before loadBanner
                // starts, so a later load result has a place to go. The loading label shows
                // meanwhile.
                AdManager.bannerLoadListener =
                    TaggedHolder(
                        9,
                        this,
                        container
                    )

                binding.bannerContainer.visible()
                binding.adBannerFrame.visible()
                binding.bannerLoadingAd.visible()

                binding.adBannerFrame.removeAllViews()
                AdManager.loadBanner(this)
            }
        }

    }
    override fun onBackPressed() {
        // The back action runs only inside showAdAndRun's block. The selection is cleared on both
        // branches, so no selected clocks carry over to a later screen.
        showAdAndRun("world_clock") {

            if (binding.imageDeleteMain.visibility == View.VISIBLE) {
                WorldClockAdapter.selectedClocks.clear()
                // This registers another clock_table observer, and then the delete icon is hidden.
                showDeleteIconHidden()
                setDeleteIconVisible(false)
            } else {
                WorldClockAdapter.selectedClocks.clear()
                super.onBackPressed()
            }
        }
    }



    fun showDeleteIconHidden() {
        // Each call adds a new LiveData observer with WorldClocksCallback(this, 1). Earlier
        // observers stay registered until the activity is destroyed.
        db.clockDao().__db.invalidationTracker
            .createLiveData(arrayOf("clock_table"), false, QueryMapper(0))
            .observe(this, ObserverFunctionWrapper(1, WorldClocksCallback(this, 1)))
    }



    /**
     * An inner ad already in hand is shown at once. Otherwise, while the activity is alive, the
     * callback is registered and a load is started only if none is in progress; an ongoing load
     * just gains the callback.
     */
    fun loadNativeAd() {
        val ad1 = NativeAdManager.innerNativeAd

        if (ad1 != null) {
            showNativeAd(ad1)
            return
        }


        if (isActivityAlive(this)) {

            NativeAdManager.innerCallback =
                SwitchingCallback(
                    this,
                    10
                )

            if(!NativeAdManager.innerAdLoading) {
                NativeAdManager.loadInnerAd(
                    this,
                    AdConfig.admobNativeInnerId,
                    "WorldClock",
                    this
                )
            }
        }
    }


     /**
      * Hides the container, the loading label and the frame together, so no empty banner space
      * remains.
      */
     fun hideBannerAd() {
            binding.bannerContainer.gone()
            binding.bannerLoadingAd.gone()
            binding.adBannerFrame.visibility = View.GONE
    }

    fun hideAdLayout() {
        // Touches the view only while isActivityAlive reports the activity as alive.
        if (isActivityAlive(this)) {
           binding.adLayout.visibility = View.GONE
        }
    }


    /**
     * Starts ClockActivity with the clock's tz, region and zone plus countryName, then only logs
     * details about the clock.
     */
    override fun onItemClick(item: Clock) {
        val intent = Intent(this@WorldClocksActivity, ClockActivity::class.java)


        intent.putExtra("currentLocation",countryName )
        intent.putExtra("tz",item.tz)
        intent.putExtra("region",item.region)
        intent.putExtra("zone",item.zone)

        startActivity(intent)
        Log.e(
            "clockFor",
            "currentLocation = $countryName" +
                    "\n timeZone = ${item.tz}\n " +
                    "region = ${item.region}" +
                    "\n zone = ${item.zone}" +
                    " \ncode = ${item.code}" +
                    "\n cordinates = ${item.coordinates}"
        )

         val timeZoneJapan = TimeZone.getTimeZone(item.tz)
        Log.i("clockFor", "SplashScreen: ${timeZoneJapan.getDisplayName(false,
            TimeZone.LONG
        )}")

        // getOffset at the current instant includes daylight saving when it applies.
        val offsetInMillis = timeZoneJapan.getOffset(System.currentTimeMillis())
        // Integer division drops partial hours: 19,800,000 ms gives 5, printed as "+05:00", and
        // -18,000,000 ms gives -5, printed as "-05:00".
        val offsetInHours = offsetInMillis / (1000 * 60 * 60)
        val formattedOffset = String.format("%+03d:00", offsetInHours)
        Log.i("clockFor", "SplashScreen: $formattedOffset")
    }






    /**
     * Populates the ad only while the activity is alive, using the same adMediaType that sized the
     * container in onCreate.
     */
    fun showNativeAd(nativeAd: NativeAd) {
        if (isActivityAlive(this)) {
            NativeAdManager.populateNativeAd(
                this@WorldClocksActivity,
                nativeAd,
                binding.nativeContainer,
                binding.admobNativeContainer,
                adMediaType,
                AdConfig.accentColor,
                WorldClocksCallback(this, 2)
            )
        }
    }

    fun setDeleteIconVisible(isVisible: Boolean) {
        binding.imageDeleteMain.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** Back from the screen's own back action: leaves delete mode first, as onBackPressed does. */
    fun handleDeleteOrBack() {
        onBackPressed()
    }

    /** Deletes every selected clock from clock_table; the table observer then refreshes the list. */
    fun deleteSelectedClocks() {
        val dao = db.clockDao()
        // The selection is copied before it is cleared, so the loop runs over a stable snapshot.
        val clocks = ArrayList(WorldClockAdapter.selectedClocks)
        WorldClockAdapter.selectedClocks.clear()
        for (clock in clocks) {
            // performBlocking runs on the calling thread, one clock per call.
            performBlocking(db, false, true) { connection -> ClockInsertTask(dao, clock, 0).invoke(connection) }
        }
        // The icon change is posted to the UI thread, so this method may be called from a
        // background thread.
        runOnUiThread { setDeleteIconVisible(false) }
    }

    /** The native ad reported that it was not shown: its area is hidden. */
    fun onFlagCleared() {
        hideAdLayout()
    }

    /**
     * Reports the current premium flag from PremiumBilling.
     */
    fun getPremiumStatus(): Boolean = PremiumBilling.isPremium

    override fun onSelectionChanged(holder: ViewHolder, clock: Clock) {
        // Outside selection mode a tap opens the clock; a long press has turned the mode on first.
        if (adapter?.selectionMode != true && WorldClockAdapter.selectedClocks.isEmpty()) {
            // For example, with adapter null and nothing selected, the tap opens the clock instead
            // of selecting it.
            onItemClick(clock)
            return
        }
        // Toggles membership. Selecting A shows the delete icon; tapping A again empties the
        // selection and hides the icon.
        if (WorldClockAdapter.selectedClocks.contains(clock)) {
            WorldClockAdapter.selectedClocks.remove(clock)
        } else {
            WorldClockAdapter.selectedClocks.add(clock)
        }
        setDeleteIconVisible(WorldClockAdapter.selectedClocks.isNotEmpty())
        // Only the tapped row is rebound so it can redraw its selected state.
        adapter?.notifyItemChanged(holder.bindingAdapterPosition)
    }

    override fun removeDWBLClock(clock: Clock) {
        val dao = db.clockDao()
        // The database work runs on a new thread to keep it off the main thread. Nothing is
        // reported back when it ends.
        Thread { performBlocking(db, false, true) { connection -> ClockInsertTask(dao, clock, 0).invoke(connection) } }.start()
    }

    companion object{



        /**
         * Reading this before any WorldClocksActivity has run onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: WorldClocksActivity
    }

}
