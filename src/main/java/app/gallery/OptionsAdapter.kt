/*
 * Lists OptionsModel entries as clickable tiles and, when ads are enabled, inserts one native ad
 * row at adPosition, shifting later options down by one. Whether ads are enabled is fixed at
 * construction from featureToggle, the list size, the network transport and a stored purchase
 * flag. Binding the ad row resets its InlineAdViewHolder, re-checks premium, network, cancellation
 * and mediaMode, then sizes and clears the ad containers. It then takes the first available ad in
 * the order featureOne, featureThree, fullScreen, secondary, inner. A source still loading gets a
 * callback object and binding stops there.
 */
package app.gallery

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.fenberia.penorama.liveearthmap.R
import java.util.concurrent.CancellationException
import app.ads.core.PremiumBilling
import app.ads.core.AdConfig
import app.ads.core.logDebug
import app.ads.core.logMessage
import app.ads.core.setGone
import app.ads.core.setVisible
import app.ads.bridge.AdItemBinding
import app.listeners.OptionClickListener
import app.callbacks2.ClickDispatcher2
import app.media2.CallbackAdapter
import app.options.OptionsModel
import app.ads.coroutine.AdLoaderHolder
import app.ads.coroutine.MultiHandler
import camera.capture.Camera2CaptureResult
import ads.AdMediaType
import ads.NativeAdManager

class OptionsAdapter(
    val optionList        : List<OptionsModel>,
    val activity: FragmentActivity,
    featureToggle            : Boolean,
    val adPosition: Int,
    val mediaMode: Int,
    val optionClickCallback: OptionClickListener,
    val screenName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Computed once in init and never recomputed, so later connectivity or purchase changes do not
     * add or remove the ad row.
     */
    val adsEnabled: Boolean
    /**
     * Ad last attached to the ad row; set by InlineAdViewHolder and attachAdToCard, and checked
     * first on each ad bind.
     */
    var nativeAd: NativeAd? = null

    init {

        // Returns true only when there is an active network with Wi-Fi, cellular or Ethernet
        // transport and the "purchase" preference in LIVE_STREET_PREFS is false or absent; a
        // missing network or missing capabilities yields false.
        fun adsLimit(context: Context): Boolean {

            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val network = connectivityManager.activeNetwork ?: return false

            val capabilities =
                connectivityManager.getNetworkCapabilities(network)
                    ?: return false

            if (!(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET)
            )
                             ) {
                return false
            }

            val prefs =
                context.getSharedPreferences(
                    "LIVE_STREET_PREFS",
                    Context.MODE_PRIVATE
                )
            val isPremium = prefs.getBoolean("purchase", false)

            return !isPremium
        }
        // Example: featureToggle true, 5 options, Wi-Fi and no purchase gives true; 4 options
        // gives false whatever the rest.
        adsEnabled = featureToggle && optionList.size > 4 && adsLimit(activity)
    }

    fun refreshAd(calledVia: String) {
        logDebug(calledVia,"AdapterAdTesting", "refreshAd")
        // Does nothing when ads are off or adPosition has no row; for example, 5 options and
        // adPosition 6 give itemCount 6, so 6 is out of range.
        if (!adsEnabled || adPosition !in 0 until itemCount) return
        notifyItemChanged(adPosition)
    }


    override fun getItemViewType(position: Int): Int {
        // View type 1 is the ad row and 0 is every option row.
        return if (adsEnabled && position == adPosition) 1 else 0
    }

    override fun getItemCount(): Int {
        // One extra row holds the ad; for example, 5 options yield 6 items.
        return if (adsEnabled) optionList.size + 1 else optionList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {

            val adBinding = AdItemBinding.inflate(LayoutInflater.from(parent.context), parent)

            InlineAdViewHolder(this, adBinding, activity, mediaMode)
        } else {
            OptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home, parent, false)
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val adPos = adPosition
        if (adsEnabled && position == adPos) {

            holder as InlineAdViewHolder
            // These flags are reset on every bind because RecyclerView reuses holders; mediaType
            // is set again below from mediaMode.
            holder.isAdShowing = false
            val context = holder.activity
            holder.isCancelled = false
            holder.mediaType = AdMediaType.WITHOUT_MEDIA
            val adBinding = holder.adBinding

            // Decides both visibility and source for the ad row; each early exit either hides
            // adLayout, leaves a pending callback or shows an ad.
            fun showAndCheckAd(
            ) {

                // Premium status is rechecked here through PremiumBilling, not the stored
                // preference read in init.
                if (PremiumBilling.isPremium) {
                    adBinding.adLayout.setGone()
                    return
                }

                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // No active network or no capabilities hides the row through the elvis return.
                val network = connectivityManager.activeNetwork ?: return adBinding.adLayout.setGone()

                val capabilities =
                    connectivityManager.getNetworkCapabilities(network) ?: return adBinding.adLayout.setGone()

                val hasConnection =
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

                if (!hasConnection) {
                    adBinding.adLayout.setGone()
                    return
                }

                if (holder.isCancelled) {
                    adBinding.adLayout.setGone()
                    return
                }


                // Only mediaMode 1 and 2 show an ad: 1 maps to WITHOUT_MEDIA and 2 to
                // WITH_MEDIA_6A; any other value hides the row.
                if (!(holder.mediaMode == 1 || holder.mediaMode == 2)) {
                    adBinding.adLayout.setGone()
                    return
                }

                holder.mediaType =
                    if (holder.mediaMode == 1) AdMediaType.WITHOUT_MEDIA else AdMediaType.WITH_MEDIA_6A

                if (holder.isAdShowing) {
                    adBinding.adLayout.setVisible()
                    return
                }

                // The containers are sized for mediaType before the layout pass requested below.
                NativeAdManager.applyNativeAdSize(
                    context,
                    adBinding.nativeContainer,
                    adBinding.admobNativeContainer,
                    adBinding.nativeBorder,
                    holder.mediaType
                )

                adBinding.root.requestLayout()

                if (AdConfig.showNativeBorder) {
                    val borderColor = AdConfig.primaryColor

                    // Color.parseColor throws IllegalArgumentException on a malformed string, so
                    // primaryColor must be a parseable color such as "#RRGGBB".
                    if (borderColor.isNotBlank()) {
                        adBinding.nativeBorder.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor(borderColor))
                    }
                    adBinding.nativeBorder.setVisible()

                } else {
                    adBinding.nativeBorder.setGone()
                }

                // CancellationException is rethrown so it still propagates; any other failure
                // while clearing the container is only logged.
                try {
                    adBinding.admobNativeContainer.removeAllViews()
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    logMessage(t.localizedMessage)
                }

                adBinding.nativeContainer.setVisible()
                adBinding.nativeLoadingAd.setVisible()
                adBinding.adLayout.setVisible()

                // All pending NativeAdManager callbacks are cleared so that a holder from an
                // earlier bind is not notified; at most one callback is registered again below.
                NativeAdManager.innerCallback = null
                NativeAdManager.adPreferences = null
                NativeAdManager.featureOneCallback = null
                NativeAdManager.secondaryCallback = null
                NativeAdManager.featureThreeCallback = null
                NativeAdManager.fullScreenCallback = null
                NativeAdManager.languageCallback = null

                val adapter = holder.adapter

                fun attachAdToCard(ad: NativeAd) {
                    adapter.nativeAd = ad
                    holder.showNativeAd(ad)
                    return
                }
                // A previously attached ad is shown again without touching NativeAdManager.
                adapter.nativeAd?.let { ad ->
                    holder.showNativeAd(ad)
                    return
                }

                // Each source is tried in turn: while it loads, a callback is registered and
                // binding waits; if it holds an ad, that ad is attached; otherwise the next source
                // is tried.
                if (NativeAdManager.featureOneLoading) {
                    NativeAdManager.featureOneCallback =
                        AdLoaderHolder(
                            adapter,
                            holder,
                            4
                        )
                    return
                }

                NativeAdManager.featureOneNativeAd?.let { ad ->
                    return attachAdToCard(ad)
                }

                if (NativeAdManager.featureThreeLoading) {
                    NativeAdManager.featureThreeCallback =
                        MultiHandler(
                            4,
                            holder,
                            adapter
                        )
                    return
                }

                NativeAdManager.featureThreeNativeAd?.let { ad ->
                    return attachAdToCard(ad)
                }

                if (NativeAdManager.fullScreenLoading) {
                    NativeAdManager.fullScreenCallback =
                        Camera2CaptureResult(
                            5,
                            holder,
                            adapter
                        )
                    return
                }

                NativeAdManager.fullScreenNativeAd?.let { ad ->
                    return attachAdToCard(ad)
                }


                // The secondary source is waited on through languageCallback.
                if (NativeAdManager.isSecondaryAdLoading) {
                    NativeAdManager.languageCallback =
                        CallbackAdapter(
                            holder,
                            adapter,
                            false,
                            5
                        )
                    return
                }

                NativeAdManager.secondaryNativeAd?.let { ad ->
                    return attachAdToCard(ad)
                }

                // When all four sources are empty and idle, the holder falls back to the inner ad.
                holder.loadAd()
            }
            


            showAndCheckAd()
            return

        } else {
            if (holder !is OptionViewHolder) return

            // Maps the adapter position to a list index; for example, adPosition 2 and position 4
            // give option 3, while position 1 stays 1.
            val finalPosition = if (adsEnabled && position > adPos) position - 1 else position

            val option = optionList[finalPosition]


            // Set Option name and Icon
            holder.nameView.setText(option.optionName.toString())
            holder.nameView.isSelected = true
            holder.iconView.setImageResource(option.icon)

            ViewCompat.setBackgroundTintList(
                holder.mainLayout,
                ColorStateList.valueOf(activity.getColor(option.bgColor))
            )

            // The click handler receives the adapter position, which still includes the ad row
            // offset, together with the option.
            holder.mainLayout.setOnClickListener(ClickDispatcher2(this,position, option, 15))
        }
    }


}
