/*
 * Wraps a root view and finds its cancel and delete buttons and its native ad slot lazily, each on
 * first read and then kept. The seven nullable fields are filled only by the secondary constructor
 * and stay null after inflate, while the lazy views are still searched under whichever root was
 * given.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/**
 * Views of the delete confirmation sheet of the saved images (layout dialog_delete_images), made
 * by inflate. StreetViewActivity builds it from its own views with the second constructor.
 */
class PreviewDialogBinding(val root: View) {
    /**
     * requireNotNull throws IllegalArgumentException when the id is absent; the type argument is
     * only inferred from the property, so a view of another type fails where the property is read.
     */
    private fun <T : View> find(id: Int): T = requireNotNull(root.findViewById<T>(id))

    val cancelButton: TextView by lazy { find(R.id.cancelButton) }
    val deleteButton: TextView by lazy { find(R.id.deleteButton) }
    val adLayout: ConstraintLayout by lazy { find(R.id.adLayout) }
    val nativeBorder: View by lazy { find(R.id.nativeBorder) }
    val nativeContainer: ConstraintLayout by lazy { find(R.id.native_container) }
    val admobNativeContainer: FrameLayout by lazy { find(R.id.admob_native_container) }
    val nativeLoadingAd: TextView by lazy { find(R.id.nativeLoadingAd) }

    /**
     * Null unless the secondary constructor was used.
     */
    var adBannerFrame: View? = null
    var backLiveStreet: View? = null
    var bannerContainer: View? = null
    var loadingAd: View? = null
    var searchLiveStreet: View? = null
    var streetViewRv: View? = null
    var viewLiveStreetTop: View? = null

    constructor(
        root: View, adBannerFrame: View, backLiveStreet: View, bannerContainer: View, loadingAd: View,
        searchLiveStreet: View, streetViewRv: View, viewLiveStreetTop: View
    ) : this(root) {
        this.adBannerFrame = adBannerFrame
        this.backLiveStreet = backLiveStreet
        this.bannerContainer = bannerContainer
        this.loadingAd = loadingAd
        this.searchLiveStreet = searchLiveStreet
        this.streetViewRv = streetViewRv
        this.viewLiveStreetTop = viewLiveStreetTop
    }

    companion object {
        /**
         * No parent is passed to the inflater, so the caller attaches root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PreviewDialogBinding =
            PreviewDialogBinding(inflater.inflate(R.layout.dialog_delete_images, null, false))
    }
}
