/*
 * Keeps every view as a lateinit field, so the class can be built empty and filled one field at a
 * time. inflate fills only the map views it finds in activity_three_d, looking each up by id, and
 * then returns. The fields from backButton down are not assigned by inflate. Reading any field
 * that was left unset throws UninitializedPropertyAccessException.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CalendarView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenberia.penorama.liveearthmap.R

/**
 * View holder of the map screens (the 3D map and find-a-pin, from activity_three_d) and of the date and time screen, which fills its own views; kind tells the screens apart.
 */
class ThreeDBinding(val kind: Int = 0) {
    /**
     * Assigned first by inflate; the cast throws ClassCastException if the layout's root is not a
     * ConstraintLayout.
     */
    lateinit var root: ConstraintLayout
    lateinit var backThreeDMap: ImageView
    lateinit var backBtn: ImageView
    lateinit var textView: TextView
    lateinit var addressText: TextView
    lateinit var txtSearchTitle: TextView
    lateinit var editSearch: EditText
    lateinit var imgSearchIcon: ImageView
    lateinit var btnSearch: ImageView
    lateinit var toggleButton: ImageButton
    lateinit var threeDButton: ImageButton
    lateinit var mapCompassIcon: ImageView
    lateinit var myLocationIcon: ImageView
    lateinit var btnMyLocation: ImageView
    lateinit var btnMapType: ImageView
    lateinit var iconAdd: ImageView
    lateinit var addLocationButton: ConstraintLayout
    lateinit var adBannerFrame: FrameLayout
    lateinit var bannerContainer: ConstraintLayout
    lateinit var loadingAd: TextView
    /**
     * fragmentMap and mapFragment come from two separate ids, fragmentMap and map_fragment, so
     * either may be set without the other.
     */
    lateinit var fragmentMap: FragmentContainerView
    lateinit var mapFragment: FragmentContainerView
    /**
     * From here on inflate sets nothing: the date and time, feature box, search and list fields
     * hold a value only once other code assigns them.
     */
    lateinit var backButton: ImageView
    lateinit var currentDate: TextView
    lateinit var calendarView: CalendarView
    lateinit var hourPicker: NumberPicker
    lateinit var minutePicker: NumberPicker
    lateinit var amPmPicker: NumberPicker
    lateinit var btnDone: AppCompatButton
    lateinit var view1: View
    lateinit var compassBox: View
    lateinit var currencyConvertBox: View
    lateinit var currentLocationBox: View
    lateinit var famousMountainsBox: View
    lateinit var famousPlacesBox: View
    lateinit var liveCamBox: View
    lateinit var routePlannerBox: View
    lateinit var streetViewBox: View
    lateinit var threeDMapBox: View
    lateinit var visitedPlacesBox: View
    lateinit var weatherBox: View
    lateinit var worldClockBox: View
    lateinit var imageDeleteHistoryAndSavedLocations: ImageView
    lateinit var cardBottomNav: View
    lateinit var destinationEditText: EditText
    lateinit var sourceEditText: EditText
    lateinit var searchEditText: EditText
    lateinit var searchIcon: ImageView
    lateinit var titleText: TextView
    lateinit var multipleSelection: View
    lateinit var recyclerView: RecyclerView
    lateinit var viewPager: ViewPager2

    companion object {
        /** Inflates R.layout.activity_three_d and takes the views that it holds. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ThreeDBinding {
            // Inflated with a null parent and attachToRoot false, so the root's own layout
            // attributes get no parent to apply to, and the caller must attach root, for example
            // through setContentView.
            val view = inflater.inflate(R.layout.activity_three_d, null, false)
            // Built with the default kind 0 for the map layout.
            val b = ThreeDBinding()
            b.root = view as ConstraintLayout
            // Each lookup tolerates absence: an id missing from this layout leaves its field unset
            // rather than failing, but a view of another class under that id throws
            // ClassCastException in the cast.
            view.findViewById<View>(R.id.backThreeDMap)?.let { b.backThreeDMap = it as ImageView }
            view.findViewById<View>(R.id.backBtn)?.let { b.backBtn = it as ImageView }
            view.findViewById<View>(R.id.textView)?.let { b.textView = it as TextView }
            view.findViewById<View>(R.id.addressText)?.let { b.addressText = it as TextView }
            view.findViewById<View>(R.id.txtSearchTitle)?.let { b.txtSearchTitle = it as TextView }
            view.findViewById<View>(R.id.editSearch)?.let { b.editSearch = it as EditText }
            view.findViewById<View>(R.id.imgSearchIcon)?.let { b.imgSearchIcon = it as ImageView }
            view.findViewById<View>(R.id.btnSearch)?.let { b.btnSearch = it as ImageView }
            // toggleButton and threeDButton must be ImageButton in the layout, while the other
            // icons cast to ImageView; ImageButton extends ImageView but not the reverse.
            view.findViewById<View>(R.id.toggleButton)?.let { b.toggleButton = it as ImageButton }
            view.findViewById<View>(R.id.threeDButton)?.let { b.threeDButton = it as ImageButton }
            view.findViewById<View>(R.id.mapCompassIcon)?.let { b.mapCompassIcon = it as ImageView }
            view.findViewById<View>(R.id.myLocationIcon)?.let { b.myLocationIcon = it as ImageView }
            view.findViewById<View>(R.id.btnMyLocation)?.let { b.btnMyLocation = it as ImageView }
            view.findViewById<View>(R.id.btnMapType)?.let { b.btnMapType = it as ImageView }
            view.findViewById<View>(R.id.iconAdd)?.let { b.iconAdd = it as ImageView }
            // addLocationButton is a container, not an image, so its id must sit on a
            // ConstraintLayout.
            view.findViewById<View>(R.id.addLocationButton)?.let { b.addLocationButton = it as ConstraintLayout }
            view.findViewById<View>(R.id.adBannerFrame)?.let { b.adBannerFrame = it as FrameLayout }
            view.findViewById<View>(R.id.bannerContainer)?.let { b.bannerContainer = it as ConstraintLayout }
            view.findViewById<View>(R.id.loadingAd)?.let { b.loadingAd = it as TextView }
            view.findViewById<View>(R.id.fragmentMap)?.let { b.fragmentMap = it as FragmentContainerView }
            view.findViewById<View>(R.id.map_fragment)?.let { b.mapFragment = it as FragmentContainerView }
            return b
        }
    }
}
