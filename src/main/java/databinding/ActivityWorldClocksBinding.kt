/*
 * Holds the world clocks screen's views as plain constructor properties, so whoever builds the
 * binding decides how each view is found. The class itself inflates nothing and looks nothing up.
 * The two TextClock getters add no state: each read hands back the same digital clock view.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.worldClocks.customView.CustomAnalogClock

/** The views of `activity_world_clocks`, as WorldClocksActivity looks them up. */
class ActivityWorldClocksBinding(
    val root: ConstraintLayout,
    val adBannerFrame: FrameLayout,
    val adLayout: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val backWorldClocks: ImageView,
    val bannerContainer: ConstraintLayout,
    val bannerLoadingAd: TextView,
    val currentTimeClock: CustomAnalogClock,
    val floatingActionButtonWorldClocks: TextView,
    val imageDeleteMain: ImageView,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val rvWorldClocks: RecyclerView,
    val textClockCurrentLocation: TextView,
    val textDigitalClockAmPm: TextClock,
    val textDigitalClockCurrentMain: TextClock,
    val viewWorldClocksTop: View,
) {
    /** The digital clock and its AM/PM text, as the clock's text watcher names them. */
    val textClockTime: TextClock get() = textDigitalClockCurrentMain
    /**
     * Another name for textDigitalClockAmPm; a change made through either name reaches one and the
     * same view.
     */
    val textClockAmPm: TextClock get() = textDigitalClockAmPm
}
