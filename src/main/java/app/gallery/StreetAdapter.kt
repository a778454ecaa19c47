/*
 * Feeds a RecyclerView with street entries from two parallel arrays, a word label and an image
 * resource per index. When there are more than four entries, it inserts one native ad row at
 * position 3. getItemCount, getItemViewType and onBindViewHolder share that rule, so positions
 * after the ad map back to array indices by subtracting one. The ad row takes a native ad cached
 * on the adapter or in a NativeAdManager slot, registers a callback with a loading slot, or lets
 * the holder load its own. Premium users and devices without a usable network see the row hidden.
 * A click on a street row goes through StreetItemClickListener with the array index, label and
 * image.
 */
package app.gallery

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media2.CallbackAdapter
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.logMessage
import app.binding.CompositeBinding
import app.ads.coroutine.AdLoaderHolder
import app.ads.coroutine.MultiHandler
import app.databinding2.applyColor
import camera.capture.Camera2CaptureResult
import app.ads.bridge.AdItemBinding
import app.views.ViewLookup
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.imageview.ShapeableImageView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import java.util.concurrent.CancellationException
import ads.AdMediaType
import ads.NativeAdManager

class StreetAdapter(
    val context: BaseActivity,
    val numbersInWords: Array<String>,
    val numberImages: IntArray,
    val adLayoutType: Int,
    val onItemClick: (position: Int, wordNumer: String, imageNumber: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Always true here, so whether an ad row exists depends only on the array size.
     */
    val adsEnabled: Boolean = true
    /**
     * List position of the ad row; entries from this position on shift down one list slot.
     */
    val adItemIndex = 3
    /**
     * View type of the ad row; street rows use 0.
     */
    val adItemType = 1
    /**
     * Shared by every ad row of this adapter once a slot has supplied it, so a later bind reuses
     * it instead of loading again.
     */
    var nativeAd: NativeAd? = null


    /**
     * Walks positions 0 until numbersInWords.size rather than getItemCount and notifies only the
     * ad position. With 5 entries, positions 0 to 4 include 3, so the ad row is rebound. Errors
     * are logged, and CancellationException is rethrown.
     */
    fun refreshAdItem() {
        val length = numbersInWords.size
        for (position in 0 until length) {
            try {
                val viewType = getItemViewType(position)
                if (viewType == adItemType) {
                    notifyItemChanged(position)  // Reloads the ad view at this position
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                logMessage(e.localizedMessage)
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: 6 words give 7 items with the ad at position 3, while 4 words give 4 items and
        // no ad row.
        return if (adsEnabled && numbersInWords.size > 4) numbersInWords.size + 1 else numbersInWords.size
    }

    override fun getItemViewType(position: Int): Int {
        // Must match getItemCount and the index shift in onBindViewHolder, or rows will be skipped
        // or read past the arrays.
        return if (adsEnabled && numbersInWords.size > 4 && position == adItemIndex) adItemType else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            adItemType -> {
                holder as MainAdViewHolder
                // Each bind starts from a reset state: not shown, not bound, and the layout
                // without media.
                holder.adShown = false
                val adapter = holder.adapter
                holder.adBound = false
                holder.adType = AdMediaType.WITHOUT_MEDIA

                val context = adapter.context
                val binding = holder.binding

                // An ad is tried only for non-premium users on a network with Wi-Fi, cellular or
                // Ethernet transport; a failed check falls through to hiding the row at the end.
                if (!PremiumBilling.isPremium) {
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = connectivityManager.activeNetwork
                    if (network != null) {
                        val capabilities =
                            connectivityManager.getNetworkCapabilities(network)
                        if (capabilities != null &&
                            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        ) {
                            if (!holder.adBound) {
                                // Only adLayoutType 1 or 2 shows an ad: 1 selects the layout
                                // without media and 2 selects WITH_MEDIA_6A. Any other value hides
                                // the row.
                                if (adapter.adLayoutType == 1 || adapter.adLayoutType == 2) {
                                    // Determine which media layout to show
                                    holder.adType = if (adapter.adLayoutType != 1) AdMediaType.WITH_MEDIA_6A else AdMediaType.WITHOUT_MEDIA

                                    if (holder.adShown) {
                                        (binding.adLayout as ConstraintLayout).visibility = View.VISIBLE
                                        return
                                    }

                                    val layoutContainer = binding.nativeContainer as ConstraintLayout
                                    val bottomBorder = binding.nativeBorder as View
                                    val adFrameLayout = binding.admobNativeContainer as FrameLayout

                                    // Sizes the container, frame and border for holder.adType
                                    // before the root is asked to lay out again.
                                    NativeAdManager.applyNativeAdSize(
                                        context,
                                        layoutContainer,
                                        adFrameLayout,
                                        bottomBorder,
                                        holder.adType
                                    )

                                    (binding.root as ConstraintLayout).requestLayout()

                                    // The border is tinted only when primaryColor is not blank;
                                    // otherwise it keeps its current color but is still shown.
                                    if (AdConfig.showNativeBorder) {
                                        val primaryColor = AdConfig.primaryColor
                                        if (primaryColor.isNotBlank()) bottomBorder.applyColor(
                                            primaryColor
                                        )
                                        bottomBorder.visibility = View.VISIBLE
                                    } else {
                                        bottomBorder.visibility = View.GONE
                                    }

                                    // Removes any ad view from a recycled row; failures are only
                                    // logged, and CancellationException is rethrown.
                                    try {
                                        adFrameLayout.removeAllViews()
                                    } catch (e: CancellationException) {
                                        throw e
                                    } catch (throwable: Throwable) {
                                        logMessage(throwable.localizedMessage)
                                    }


                                    (binding.nativeContainer as ConstraintLayout).visibility = View.VISIBLE
                                    (binding.nativeLoadingAd as TextView).visibility = View.VISIBLE
                                    (binding.adLayout as ConstraintLayout).visibility = View.VISIBLE

                                    // Clears every slot callback and adPreferences, so among these
                                    // only the callback chosen below, if any, stays set.
                                    NativeAdManager.innerCallback = null
                                    NativeAdManager.adPreferences = null
                                    NativeAdManager.featureOneCallback = null
                                    NativeAdManager.secondaryCallback = null
                                    NativeAdManager.featureThreeCallback = null
                                    NativeAdManager.fullScreenCallback = null
                                    NativeAdManager.languageCallback = null

                                    // The order is the adapter's own ad, then featureOne,
                                    // featureThree, fullScreen and language, each checking loading
                                    // before a ready ad. A ready slot ad is copied to
                                    // adapter.nativeAd before binding, so later binds take the
                                    // first branch. Example: adapter.nativeAd null and featureOne
                                    // idle with an ad stores that ad on the adapter and binds it.
                                    when {
                                        adapter.nativeAd != null -> {
                                            holder.bindNativeAd(adapter.nativeAd!!)
                                            return
                                        }

                                        // Each loading slot gets its own callback type
                                        // (AdLoaderHolder, MultiHandler, Camera2CaptureResult or
                                        // CallbackAdapter), and each is built with this holder and
                                        // adapter.
                                        NativeAdManager.featureOneLoading -> {
                                            NativeAdManager.featureOneCallback =
                                                AdLoaderHolder(adapter, holder, 5)
                                            return
                                        }

                                        NativeAdManager.featureOneNativeAd != null -> {
                                            with(adapter) {
                                                nativeAd =
                                                    NativeAdManager.featureOneNativeAd
                                                holder.bindNativeAd(nativeAd!!)
                                                return
                                            }
                                        }

                                        NativeAdManager.featureThreeLoading  -> {
                                            NativeAdManager.featureThreeCallback =
                                                MultiHandler(5, holder, adapter)
                                            return
                                        }

                                        NativeAdManager.featureThreeNativeAd != null  -> {
                                            adapter.nativeAd =
                                                NativeAdManager.featureThreeNativeAd
                                            holder.bindNativeAd(adapter.nativeAd!!)
                                            return
                                        }

                                        NativeAdManager.fullScreenLoading  -> {
                                            NativeAdManager.fullScreenCallback =
                                                Camera2CaptureResult(6, holder, adapter)
                                            return
                                        }

                                        NativeAdManager.fullScreenNativeAd != null  -> {
                                            adapter.nativeAd =
                                                NativeAdManager.fullScreenNativeAd
                                            holder.bindNativeAd(adapter.nativeAd!!)
                                            return
                                        }

                                        NativeAdManager.languageAdLoading  -> {
                                            NativeAdManager.languageCallback =
                                                CallbackAdapter(holder, adapter, false, 6)
                                            return
                                        }

                                        NativeAdManager.languageNativeAd != null -> {
                                            adapter.nativeAd =
                                                NativeAdManager.languageNativeAd
                                            holder.bindNativeAd(adapter.nativeAd!!)
                                            return
                                        }

                                        else -> {
                                            // With no ad cached or loading anywhere, the holder's
                                            // own loadAd is called.
                                            holder.loadAd()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                (binding.adLayout as ConstraintLayout).visibility = View.GONE

            }

            0 -> {
                // Maps the list position to an array index: with more than four entries, positions
                // after 3 subtract one, so position 5 shows index 4.
                var actualPosition = position

                if (adsEnabled && numbersInWords.size > 4 && actualPosition > adItemIndex) {
                    actualPosition--
                }

                // Both arrays are bounds-checked because their lengths may differ; an index
                // missing from either is left unbound, so the recycled view keeps its earlier
                // content.
                if (actualPosition in numbersInWords.indices && actualPosition in numberImages.indices) {
                    (holder as MainPlaceholderViewHolder).run {

                        val text = numbersInWords[actualPosition]
                        val image = numberImages[actualPosition]
                        (binding.secondary as TextView).text = text
                        (binding.secondary as TextView).isSelected = true

                        // Glide is given the application context, so the load is not tied to the
                        // activity's lifecycle.
                        Glide.with(adapter.context.applicationContext).load(image)
                            .into(binding.primary as ShapeableImageView)

                        (binding.root as ConstraintLayout).setOnClickListener(
                            StreetItemClickListener(
                                adapter,
                                actualPosition,
                                text,
                                image
                            )
                        )


                    }
                }
            }
        }
    }


    /**
     * Ad rows use AdItemBinding; every other type inflates street_item and requires both its image
     * view and its text view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == adItemType) {
            return MainAdViewHolder(this, AdItemBinding.inflate(inflater, parent))
        }
        val view = inflater.inflate(R.layout.street_item, parent, false)
        // missingId follows the view being looked up, so the error names the first one that is
        // absent.
        var missingId = R.id.image_live_street
        val imageView = ViewLookup.findChildView(R.id.image_live_street, view) as ShapeableImageView?
        if (imageView != null) {
            missingId = R.id.text_live_street
            val textView = ViewLookup.findChildView(R.id.text_live_street, view) as TextView?
            if (textView != null) {
                val binding = CompositeBinding(view as ConstraintLayout, imageView, textView, 15)
                return MainPlaceholderViewHolder(this, binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
