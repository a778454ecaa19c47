package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of the street view screen (activity_street_view): the search, the grid and the banner slot. */
class StreetViewBinding(
    val root: ConstraintLayout,
    val adBannerFrame: FrameLayout,
    val backLiveStreet: TextView,
    val bannerContainer: ConstraintLayout,
    val loadingAd: TextView,
    val searchLiveStreet: SearchView,
    val streetViewRv: RecyclerView,
    val viewLiveStreetTop: View,
)
