/*
 * Feeds a RecyclerView with MountainItem places for one of three screens, chosen by which
 * constructor built the adapter, and can insert a single native ad row among them. adapterType
 * records the screen, and every override branches on it, so each branch pairs its own item and ad
 * holder classes with the matching activity cast. When the list holds more than four places,
 * getItemCount reserves one extra slot. getItemViewType makes position 3 the ad type only while
 * online and not premium, and onBindViewHolder shifts later positions back by one. Ad rows take a
 * native ad from the adapter's nativeAd cache or from NativeAdManager's shared slots, wait on a
 * load still in progress, and start their own load only when nothing is found.
 */
package app.gallery

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.callbacks2.ClickDispatcher2
import app.ads.core.AdConfig
import app.ads.core.MountainItem
import app.ads.core.PremiumBilling
import app.ads.core.logMessage
import app.ads.bridge.AdItemBinding
import app.ads.coroutine.AdLoaderHolder
import app.ads.coroutine.MultiHandler
import app.media2.CallbackAdapter
import camera.capture.Camera2CaptureResult
import ads.AdMediaType
import ads.NativeAdManager

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.FamousMountainsActivity
import com.fenberia.penorama.liveearthmap.ui.FamousPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.MostVisitedPlacesActivity

import java.util.ArrayList
import java.util.concurrent.CancellationException

/**
 * There is no primary constructor. Each secondary constructor sets adapterType and takes the
 * activity and click listener as the same concrete activity type, which the casts in
 * getItemViewType and onBindViewHolder depend on.
 */
class PlacesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 0, 1 or 2 by the FamousMountainsActivity, FamousPlacesActivity or
     * MostVisitedPlacesActivity constructor. The else branches below handle 2.
     */
    val adapterType: Int
    /**
     * Stored as the caller's own list reference, so indexes computed in onBindViewHolder read
     * whatever that list holds at bind time.
     */
    val placesList: ArrayList<MountainItem>
    val itemClickListener: BaseActivity
    /**
     * Although declared var, every cast below assumes it still holds the activity type given to
     * the constructor; assigning a different BaseActivity would make those casts throw
     * ClassCastException.
     */
    var activity: BaseActivity
    /**
     * Read on each ad bind: 1 selects WITHOUT_MEDIA, 2 selects WITH_MEDIA_6A, and any other value
     * hides the ad row.
     */
    val adMediaMode: Int
    /**
     * Adapter position of the ad slot, so with five or more places the ad becomes the fourth row.
     */
    val adPosition: Int = 3
    /**
     * View type returned for the ad slot. Place rows use 0, and onCreateViewHolder builds an ad
     * holder for any type other than 0.
     */
    val adViewType = 1
    /**
     * Native ad shared by this adapter's ad rows. It is filled below when an ad is taken from a
     * NativeAdManager slot, and later binds show it directly instead of searching again.
     */
    var nativeAd: NativeAd? = null
    /**
     * Constant true, so whether the ad slot exists depends on list size here and on network and
     * premium state in getItemViewType.
     */
    val showAds = true

    /**
     * Builds the mountains variant, adapterType 0.
     */
    constructor(activity: FamousMountainsActivity, placesList: ArrayList<MountainItem>, adMediaMode: Int, itemClickListener: FamousMountainsActivity) {
        adapterType = 0
        this.activity = activity
        this.adMediaMode = adMediaMode
        this.placesList = placesList
        this.itemClickListener = itemClickListener
    }

    /**
     * Builds the famous-places variant, adapterType 1.
     */
    constructor(activity: FamousPlacesActivity, placesList: ArrayList<MountainItem>, adMediaMode: Int, itemClickListener: FamousPlacesActivity) {
        adapterType = 1
        this.activity = activity
        this.adMediaMode = adMediaMode
        this.placesList = placesList
        this.itemClickListener = itemClickListener
    }

    /**
     * Builds the most-visited variant, adapterType 2.
     */
    constructor(activity: MostVisitedPlacesActivity, placesList: ArrayList<MountainItem>, adMediaMode: Int, itemClickListener: MostVisitedPlacesActivity) {
        adapterType = 2
        this.activity = activity
        this.adMediaMode = adMediaMode
        this.placesList = placesList
        this.itemClickListener = itemClickListener
    }

    // One extra slot for the native ad once the list holds more than four places.
    override fun getItemCount(): Int = when (adapterType) {
        // Example: 10 places give 11 rows, and 4 places give 4, since the list must exceed four.
        // The three branches compute the same thing, and the slot is counted whatever the network
        // or premium state; getItemViewType decides separately what position 3 becomes.
        0 -> if (showAds && placesList.size > 4) placesList.size + 1 else placesList.size
        1 -> if (showAds && placesList.size > 4) placesList.size + 1 else placesList.size
        else -> if (showAds && placesList.size > 4) placesList.size + 1 else placesList.size
    }

    /**
     * Any viewType other than 0 yields the screen's ad holder. Place rows in all three branches
     * inflate item_famous_mountains and keep its image and title views on the holder, so binding
     * needs no lookups.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (adapterType) {
        0 -> {
            if (viewType == 0) {
                // attachToRoot is false because RecyclerView attaches the row view itself.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_famous_mountains, parent, false)
                val holder = MountainPlaceViewHolder(itemView)
                holder.image = itemView.findViewById<ImageView>(R.id.image_place_mountain)
                holder.name = itemView.findViewById<TextView>(R.id.text_place_name_mountain)
                holder
            } else {
                // The ad holder receives this adapter together with an AdItemBinding inflated
                // against parent; onBindViewHolder reads the adapter back through the holder.
                MountainsAdViewHolder(
                    this,
                    AdItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
        }

        1 -> {
            if (viewType == 0) {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_famous_mountains, parent, false)
                // Same layout and view ids as the mountains branch, held in PlacePlaceViewHolder.
                val holder = PlacePlaceViewHolder(itemView)
                holder.image = itemView.findViewById<ImageView>(R.id.image_place_mountain)
                holder.name = itemView.findViewById<TextView>(R.id.text_place_name_mountain)
                holder
            } else {
                // Ad rows on the famous-places screen use PlacesAdViewHolder.
                PlacesAdViewHolder(
                    this,
                    AdItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
        }

        else -> {
            if (viewType == 0) {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_famous_mountains, parent, false)
                // Same layout again, held in MostVisitedPlaceViewHolder.
                val holder = MostVisitedPlaceViewHolder(itemView)
                holder.image = itemView.findViewById<ImageView>(R.id.image_place_mountain)
                holder.name = itemView.findViewById<TextView>(R.id.text_place_name_mountain)
                holder
            } else {
                // The most-visited screen uses AdViewHolder, whose field names differ from the
                // other two ad holders.
                AdViewHolder(
                    this,
                    AdItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
        }
    }

    /**
     * Returns adViewType only when all of these hold: position 3, more than four places, an active
     * network with Wi-Fi, cellular or Ethernet transport, and PremiumBilling.isPremium false.
     * Otherwise it returns 0. Connectivity is read fresh on every call, so the same position can
     * change type between layout passes.
     */
    override fun getItemViewType(pos: Int): Int = when (adapterType) {
        0 -> {
            // This branch queries ConnectivityManager for every position before testing position
            // and size. The other two branches test those first and query only at position 3, with
            // the same results.
            val manager = (activity as FamousMountainsActivity).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = manager.activeNetwork
            // activeNetwork is null when there is no network, and caps then stays null, which
            // sends the row to type 0.
            val caps = network?.let { manager.getNetworkCapabilities(it) }
            if (caps != null &&
                (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) &&
                !PremiumBilling.isPremium && showAds && placesList.size > 4 && pos == adPosition
            ) {
                adViewType
            } else {
                0
            }
        }

        1 -> {
            // The double negation is true only when showAds is set, the list exceeds four places
            // and pos equals adPosition.
            if (!(!showAds || placesList.size <= 4 || pos != adPosition)) {
                val manager = (activity as FamousPlacesActivity).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = manager.activeNetwork
                val caps = network?.let { manager.getNetworkCapabilities(it) }
                // Premium state is checked last here, after the transport test.
                if (caps != null &&
                    (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) &&
                    !PremiumBilling.isPremium
                ) {
                    adViewType
                } else {
                    0
                }
            } else {
                0
            }
        }

        else -> {
            // Same order of checks as the famous-places branch, casting to
            // MostVisitedPlacesActivity.
            if (!(!showAds || placesList.size <= 4 || pos != adPosition)) {
                val manager = (activity as MostVisitedPlacesActivity).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = manager.activeNetwork
                val caps = network?.let { manager.getNetworkCapabilities(it) }
                if (caps != null &&
                    (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) &&
                    !PremiumBilling.isPremium
                ) {
                    adViewType
                } else {
                    0
                }
            } else {
                0
            }
        }
    }

    /**
     * Dispatches first on adapterType and then on holder class. Ad holders run the ad-filling
     * sequence, place holders get an image, a title and a click listener, and a holder of any
     * other class is left as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            0 -> {
                if (holder is MountainsAdViewHolder) {
                    val adHolder = holder as MountainsAdViewHolder
                    val adapter3 = adHolder.host
                    // Flags and media type are reset on every bind because RecyclerView recycles
                    // holders, so state from an earlier position does not carry over.
                    adHolder.adRequested = false
                    adHolder.adDisplayed = false
                    adHolder.mediaType = AdMediaType.WITHOUT_MEDIA
                    val binding = adHolder.adBinding
                    // Premium users, and devices without a Wi-Fi, cellular or Ethernet network,
                    // get the whole ad layout hidden instead.
                    if (!PremiumBilling.isPremium) {
                        val manager = (adapter3.activity as FamousMountainsActivity).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = manager.activeNetwork
                        val caps = network?.let { manager.getNetworkCapabilities(it) }
                        if (caps != null &&
                            (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) &&
                            !adHolder.adDisplayed
                        ) {
                            val mediaMode = adapter3.adMediaMode
                            // Example: adMediaMode 2 gives WITH_MEDIA_6A, 1 gives WITHOUT_MEDIA,
                            // and 0 or 3 hide the ad row without touching any ad state.
                            if (mediaMode != 1 && mediaMode != 2) {
                                (binding.adLayout as ConstraintLayout).setVisibility(View.GONE)
                            } else {
                                adHolder.mediaType = if (mediaMode == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
                                if (adHolder.adRequested) {
                                    (binding.adLayout as ConstraintLayout).setVisibility(View.VISIBLE)
                                    return
                                }
                                val nativeContainer = binding.nativeContainer as ConstraintLayout
                                val nativeBorder = binding.nativeBorder as View
                                // Sizes the container, the AdMob frame and the border for the
                                // chosen media type before any ad is attached. The requestLayout
                                // call that follows makes the root re-measure with those sizes.
                                NativeAdManager.applyNativeAdSize(
                                    adapter3.activity as FamousMountainsActivity,
                                    nativeContainer,
                                    binding.admobNativeContainer as FrameLayout,
                                    nativeBorder,
                                    adHolder.mediaType
                                )
                                (binding.root as ConstraintLayout).requestLayout()
                                // AdConfig.showNativeBorder decides whether the border shows.
                                if (AdConfig.showNativeBorder) {
                                    val color = AdConfig.primaryColor
                                    // A blank colour is skipped so that Color.parseColor, which
                                    // throws IllegalArgumentException on text it cannot parse, is
                                    // not reached; the border then keeps its existing tint.
                                    if (!color.isBlank()) {
                                        nativeBorder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
                                    }
                                    nativeBorder.setVisibility(View.VISIBLE)
                                } else {
                                    nativeBorder.setVisibility(View.GONE)
                                }
                                // Clears any ad view left in this recycled holder.
                                // CancellationException is rethrown so the general Throwable catch
                                // does not swallow cancellation, while any other failure is only
                                // logged and binding continues.
                                try {
                                    (binding.admobNativeContainer as FrameLayout).removeAllViews()
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Throwable) {
                                    logMessage(e.localizedMessage)
                                }
                                (binding.nativeContainer as ConstraintLayout).setVisibility(View.VISIBLE)
                                (binding.nativeLoadingAd as TextView).setVisibility(View.VISIBLE)
                                (binding.adLayout as ConstraintLayout).setVisibility(View.VISIBLE)
                                // Each NativeAdManager callback is a single global slot. Clearing
                                // them all drops any waiter left by an earlier bind or screen, so
                                // only the callback this bind may register below is still pending.
                                NativeAdManager.innerCallback = null
                                NativeAdManager.adPreferences = null
                                NativeAdManager.featureOneCallback = null
                                NativeAdManager.secondaryCallback = null
                                NativeAdManager.featureThreeCallback = null
                                NativeAdManager.fullScreenCallback = null
                                NativeAdManager.languageCallback = null
                                // Reuse a native ad loaded elsewhere, or wait for one that is still loading.
                                val existing = adapter3.nativeAd
                                // The order matters. The adapter's cached ad is tried first, then
                                // featureOne, featureThree, fullScreen and language in turn. For
                                // each source, a load in progress is checked before its finished
                                // ad, and the method returns at the first branch that acts.
                                if (existing != null) {
                                    adHolder.showNativeAd(existing)
                                    return
                                }
                                if (NativeAdManager.featureOneLoading) {
                                    // Hands this holder to the featureOne load and returns with
                                    // the loading text still showing. Any later finish of that
                                    // load goes through AdLoaderHolder, which is given this
                                    // adapter and the number 2.
                                    NativeAdManager.featureOneCallback = AdLoaderHolder(adapter3, adHolder, 2)
                                    return
                                }
                                val featureOne = NativeAdManager.featureOneNativeAd
                                if (featureOne != null) {
                                    // Caching the ad on the adapter means later ad binds take the
                                    // first branch.
                                    adapter3.nativeAd = featureOne
                                    adHolder.showNativeAd(featureOne)
                                    return
                                }
                                if (NativeAdManager.featureThreeLoading) {
                                    // Waits on the featureThree load through MultiHandler and
                                    // leaves the row in its loading state.
                                    NativeAdManager.featureThreeCallback = MultiHandler(2, adHolder, adapter3)
                                    return
                                }
                                val featureThree = NativeAdManager.featureThreeNativeAd
                                if (featureThree != null) {
                                    adapter3.nativeAd = featureThree
                                    adHolder.showNativeAd(featureThree)
                                    return
                                }
                                if (NativeAdManager.fullScreenLoading) {
                                    // Waits on the full-screen load through Camera2CaptureResult.
                                    NativeAdManager.fullScreenCallback = Camera2CaptureResult(3, adHolder, adapter3)
                                    return
                                }
                                val fullScreen = NativeAdManager.fullScreenNativeAd
                                if (fullScreen != null) {
                                    adapter3.nativeAd = fullScreen
                                    adHolder.showNativeAd(fullScreen)
                                    return
                                }
                                if (NativeAdManager.languageAdLoading) {
                                    // Waits on the language load through CallbackAdapter, passing
                                    // false and 3 as given.
                                    NativeAdManager.languageCallback = CallbackAdapter(adHolder, adapter3, false, 3)
                                    return
                                }
                                val language = NativeAdManager.languageNativeAd
                                if (language != null) {
                                    adapter3.nativeAd = language
                                    adHolder.showNativeAd(language)
                                    return
                                }
                                // No cached ad, no load in progress and no loaded ad in any slot,
                                // so the holder starts its own load.
                                adHolder.loadAd()
                                return
                            }
                        } else {
                            (binding.adLayout as ConstraintLayout).setVisibility(View.GONE)
                        }
                    } else {
                        (binding.adLayout as ConstraintLayout).setVisibility(View.GONE)
                    }
                } else if (holder is MountainPlaceViewHolder) {
                    // Positions after the ad slot map to the previous list index.
                    val actualIndex = if (!showAds || placesList.size <= 4 || position <= adPosition) position else position - 1
                    // Example with 10 places: position 2 reads index 2, position 3 is the ad,
                    // position 4 reads index 3, and position 10 reads index 9. With 4 or fewer
                    // places, positions map straight to indexes.
                    val place = holder as MountainPlaceViewHolder
                    val image = place.image
                    val mountain = placesList[actualIndex]
                    // Glide is bound to the application context, so the request follows the
                    // application's lifecycle rather than the activity's.
                    Glide.with((activity as FamousMountainsActivity).applicationContext)
                        .load(mountain.imageUrl)
                        .into(image)
                    // The title and the click target both come from the same MountainItem, so they
                    // stay paired on recycled rows.
                    place.name.setText(mountain.title)
                    // The listener is replaced on every bind, so a recycled image never keeps the
                    // previous item's listener. It captures this adapter and the bound item.
                    image.setOnClickListener(ClickDispatcher2(13, this, mountain))
                }
            }

            1 -> {
                // Same sequence as the mountains branch, with PlacesAdViewHolder and
                // FamousPlacesActivity casts. Only the numbers passed to the waiting callbacks
                // differ: 3, 3, 4 and 4 instead of 2, 2, 3 and 3.
                if (holder is PlacesAdViewHolder) {
                    val adHolder = holder as PlacesAdViewHolder
                    val adapter2 = adHolder.host
                    // Reset on each bind because the holder may be reused.
                    adHolder.adRequested = false
                    adHolder.adDisplayed = false
                    adHolder.mediaType = AdMediaType.WITHOUT_MEDIA
                    val binding = adHolder.adBinding
                    if (!PremiumBilling.isPremium) {
                        // The connectivity test is the same as in getItemViewType, but it is
                        // repeated here because the network can change between that call and
                        // binding.
                        val manager = (adapter2.activity as FamousPlacesActivity).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = manager.activeNetwork
                        val caps = network?.let { manager.getNetworkCapabilities(it) }
                        if (caps != null &&
                            (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) &&
                            !adHolder.adDisplayed
                        ) {
                            val mediaMode = adapter2.adMediaMode
                            if (mediaMode != 1 && mediaMode != 2) {
                                (binding.adLayout as ConstraintLayout).setVisibility(View.GONE)
                            } else {
                                // Media type comes from adMediaMode here as in the mountains
                                // branch, and it controls the sizes set next.
                                adHolder.mediaType = if (mediaMode == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
                                if (adHolder.adRequested) {
                                    (binding.adLayout as ConstraintLayout).setVisibility(View.VISIBLE)
                                    return
                                }
                                val nativeContainer = binding.nativeContainer as ConstraintLayout
                                val nativeBorder = binding.nativeBorder as View
                                // Sizing runs against the famous-places activity before the border
                                // and container are updated.
                                NativeAdManager.applyNativeAdSize(
                                    adapter2.activity as FamousPlacesActivity,
                                    nativeContainer,
                                    binding.admobNativeContainer as FrameLayout,
                                    nativeBorder,
                                    adHolder.mediaType
                                )
                                (binding.root as ConstraintLayout).requestLayout()
                                if (AdConfig.showNativeBorder) {
                                    val color = AdConfig.primaryColor
                                    if (!color.isBlank()) {
                                        // Throws IllegalArgumentException if primaryColor is not a
                                        // colour string Color.parseColor accepts.
                                        nativeBorder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
                                    }
                                    nativeBorder.setVisibility(View.VISIBLE)
                                } else {
                                    nativeBorder.setVisibility(View.GONE)
                                }
                                // Removes the previous ad view and logs any failure except
                                // cancellation, which is rethrown.
                                try {
                                    (binding.admobNativeContainer as FrameLayout).removeAllViews()
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Throwable) {
                                    logMessage(e.localizedMessage)
                                }
                                (binding.nativeContainer as ConstraintLayout).setVisibility(View.VISIBLE)
                                (binding.nativeLoadingAd as TextView).setVisibility(View.VISIBLE)
                                (binding.adLayout as ConstraintLayout).setVisibility(View.VISIBLE)
                                // Clears the global callback slots before one is possibly set
                                // below, as in the mountains branch.
                                NativeAdManager.innerCallback = null
                                NativeAdManager.adPreferences = null
                                NativeAdManager.featureOneCallback = null
                                NativeAdManager.secondaryCallback = null
                                NativeAdManager.featureThreeCallback = null
                                NativeAdManager.fullScreenCallback = null
                                NativeAdManager.languageCallback = null
                                // Reuse a native ad loaded elsewhere, or wait for one that is still loading.
                                val existing = adapter2.nativeAd
                                // The same source order applies as in the mountains branch.
                                if (existing != null) {
                                    adHolder.showNativeAd(existing)
                                    return
                                }
                                if (NativeAdManager.featureOneLoading) {
                                    // Waits on featureOne with AdLoaderHolder and the number 3.
                                    NativeAdManager.featureOneCallback = AdLoaderHolder(adapter2, adHolder, 3)
                                    return
                                }
                                val featureOne = NativeAdManager.featureOneNativeAd
                                if (featureOne != null) {
                                    // Stores the ad on the adapter for later ad binds.
                                    adapter2.nativeAd = featureOne
                                    adHolder.showNativeAd(featureOne)
                                    return
                                }
                                if (NativeAdManager.featureThreeLoading) {
                                    // Waits on featureThree with MultiHandler and the number 3.
                                    NativeAdManager.featureThreeCallback = MultiHandler(3, adHolder, adapter2)
                                    return
                                }
                                val featureThree = NativeAdManager.featureThreeNativeAd
                                if (featureThree != null) {
                                    adapter2.nativeAd = featureThree
                                    adHolder.showNativeAd(featureThree)
                                    return
                                }
                                if (NativeAdManager.fullScreenLoading) {
                                    // Waits on the full-screen load with the number 4.
                                    NativeAdManager.fullScreenCallback = Camera2CaptureResult(4, adHolder, adapter2)
                                    return
                                }
                                val fullScreen = NativeAdManager.fullScreenNativeAd
                                if (fullScreen != null) {
                                    adapter2.nativeAd = fullScreen
                                    adHolder.showNativeAd(fullScreen)
                                    return
                                }
                                if (NativeAdManager.languageAdLoading) {
                                    // Waits on the language load with false and 4.
                                    NativeAdManager.languageCallback = CallbackAdapter(adHolder, adapter2, false, 4)
                                    return
                                }
                                val language = NativeAdManager.languageNativeAd
                                if (language != null) {
                                    adapter2.nativeAd = language
                                    adHolder.showNativeAd(language)
                                    return
                                }
                                // Falls back to the holder's own load when no source has an ad.
                                adHolder.loadAd()
                                return
                            }
                        } else {
                            (binding.adLayout as ConstraintLayout).setVisibility(View.GONE)
                        }
                    } else {
                        (binding.adLayout as ConstraintLayout).setVisibility(View.GONE)
                    }
                } else if (holder is PlacePlaceViewHolder) {
                    // Positions after the ad slot map to the previous list index.
                    val actualIndex = if (!showAds || placesList.size <= 4 || position <= adPosition) position else position - 1
                    // The index shift matches the mountains branch, so the same example holds.
                    val place = holder as PlacePlaceViewHolder
                    val image = place.image
                    val mountain = placesList[actualIndex]
                    // Image loading is tied to the application context, as in the other branches.
                    Glide.with((activity as FamousPlacesActivity).applicationContext)
                        .load(mountain.imageUrl)
                        .into(image)
                    place.name.setText(mountain.title)
                    // Rebuilt on each bind with the bound item.
                    image.setOnClickListener(ClickDispatcher2(14, this, mountain))
                }
            }

            else -> {
                // AdViewHolder names its fields adShown, adRequested, adType, binding and adapter.
                // Here the connectivity test requires adRequested to be false, and the early
                // return checks adShown, whereas the other two branches test adDisplayed and
                // adRequested.
                if (holder is AdViewHolder) {
                    val adHolder = holder as AdViewHolder
                    val adapter2 = adHolder.adapter
                    // Both flags are cleared before the checks below read them.
                    adHolder.adShown = false
                    adHolder.adRequested = false
                    adHolder.adType = AdMediaType.WITHOUT_MEDIA
                    val binding = adHolder.binding
                    if (!PremiumBilling.isPremium) {
                        // Casts to MostVisitedPlacesActivity, which holds only if the third
                        // constructor built this adapter.
                        val manager = (adapter2.activity as MostVisitedPlacesActivity).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = manager.activeNetwork
                        val caps = network?.let { manager.getNetworkCapabilities(it) }
                        if (caps != null &&
                            (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) &&
                            !adHolder.adRequested
                        ) {
                            val mediaMode = adapter2.adMediaMode
                            if (mediaMode != 1 && mediaMode != 2) {
                                (binding.adLayout as ConstraintLayout).setVisibility(View.GONE)
                            } else {
                                // Example: adMediaMode 1 uses WITHOUT_MEDIA, and 2 uses
                                // WITH_MEDIA_6A for sizing.
                                adHolder.adType = if (mediaMode == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A
                                if (adHolder.adShown) {
                                    (binding.adLayout as ConstraintLayout).setVisibility(View.VISIBLE)
                                    return
                                }
                                val nativeContainer = binding.nativeContainer as ConstraintLayout
                                val nativeBorder = binding.nativeBorder as View
                                // Sizes the views for adType before the border, the container and
                                // the loading text are shown.
                                NativeAdManager.applyNativeAdSize(
                                    adapter2.activity as MostVisitedPlacesActivity,
                                    nativeContainer,
                                    binding.admobNativeContainer as FrameLayout,
                                    nativeBorder,
                                    adHolder.adType
                                )
                                (binding.root as ConstraintLayout).requestLayout()
                                // The border tint and visibility follow AdConfig, as in the other
                                // branches.
                                if (AdConfig.showNativeBorder) {
                                    val color = AdConfig.primaryColor
                                    if (!color.isBlank()) {
                                        nativeBorder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
                                    }
                                    nativeBorder.setVisibility(View.VISIBLE)
                                } else {
                                    nativeBorder.setVisibility(View.GONE)
                                }
                                // The cleanup rule is unchanged: cancellation is rethrown, and
                                // anything else is logged.
                                try {
                                    (binding.admobNativeContainer as FrameLayout).removeAllViews()
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Throwable) {
                                    logMessage(e.localizedMessage)
                                }
                                (binding.nativeContainer as ConstraintLayout).setVisibility(View.VISIBLE)
                                (binding.nativeLoadingAd as TextView).setVisibility(View.VISIBLE)
                                (binding.adLayout as ConstraintLayout).setVisibility(View.VISIBLE)
                                // Clears every global callback slot, including ones set by other
                                // screens' adapters.
                                NativeAdManager.innerCallback = null
                                NativeAdManager.adPreferences = null
                                NativeAdManager.featureOneCallback = null
                                NativeAdManager.secondaryCallback = null
                                NativeAdManager.featureThreeCallback = null
                                NativeAdManager.fullScreenCallback = null
                                NativeAdManager.languageCallback = null
                                // Reuse a native ad loaded elsewhere, or wait for one that is still loading.
                                val existing = adapter2.nativeAd
                                // AdViewHolder shows ads through showAd rather than showNativeAd,
                                // but the source order is the same.
                                if (existing != null) {
                                    adHolder.showAd(existing)
                                    return
                                }
                                if (NativeAdManager.featureOneLoading) {
                                    // Waits on featureOne with AdLoaderHolder and the number 6.
                                    NativeAdManager.featureOneCallback = AdLoaderHolder(adapter2, adHolder, 6)
                                    return
                                }
                                val featureOne = NativeAdManager.featureOneNativeAd
                                if (featureOne != null) {
                                    // Caches the featureOne ad for the rest of this adapter's ad
                                    // binds.
                                    adapter2.nativeAd = featureOne
                                    adHolder.showAd(featureOne)
                                    return
                                }
                                if (NativeAdManager.featureThreeLoading) {
                                    // Waits on featureThree with MultiHandler and the number 6.
                                    NativeAdManager.featureThreeCallback = MultiHandler(6, adHolder, adapter2)
                                    return
                                }
                                val featureThree = NativeAdManager.featureThreeNativeAd
                                if (featureThree != null) {
                                    adapter2.nativeAd = featureThree
                                    adHolder.showAd(featureThree)
                                    return
                                }
                                if (NativeAdManager.fullScreenLoading) {
                                    // Waits on the full-screen load with the number 7.
                                    NativeAdManager.fullScreenCallback = Camera2CaptureResult(7, adHolder, adapter2)
                                    return
                                }
                                val fullScreen = NativeAdManager.fullScreenNativeAd
                                if (fullScreen != null) {
                                    adapter2.nativeAd = fullScreen
                                    adHolder.showAd(fullScreen)
                                    return
                                }
                                if (NativeAdManager.languageAdLoading) {
                                    // Waits on the language load with false and 7.
                                    NativeAdManager.languageCallback = CallbackAdapter(adHolder, adapter2, false, 7)
                                    return
                                }
                                val language = NativeAdManager.languageNativeAd
                                if (language != null) {
                                    adapter2.nativeAd = language
                                    adHolder.showAd(language)
                                    return
                                }
                                // Requests a new ad only after all shared sources have come up
                                // empty.
                                adHolder.loadAd()
                                return
                            }
                        } else {
                            (binding.adLayout as ConstraintLayout).setVisibility(View.GONE)
                        }
                    } else {
                        (binding.adLayout as ConstraintLayout).setVisibility(View.GONE)
                    }
                } else if (holder is MostVisitedPlaceViewHolder) {
                    // Positions after the ad slot map to the previous list index.
                    val actualIndex = if (!showAds || placesList.size <= 4 || position <= adPosition) position else position - 1
                    // The same mapping applies: past position 3, the index is the position minus
                    // one when the list exceeds four places.
                    val place = holder as MostVisitedPlaceViewHolder
                    val image = place.image
                    val mountain = placesList[actualIndex]
                    // The title and the click target use the same item as the image.
                    Glide.with((activity as MostVisitedPlacesActivity).applicationContext)
                        .load(mountain.imageUrl)
                        .into(image)
                    place.name.setText(mountain.title)
                    // The listener is rebuilt per bind, capturing this adapter and the item.
                    image.setOnClickListener(ClickDispatcher2(17, this, mountain))
                }
            }
        }
    }
}
