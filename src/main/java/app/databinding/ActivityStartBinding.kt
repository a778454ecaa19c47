/*
 * Holds the views of activity_start, passed in by the caller since there is no inflate: twelve
 * feature check boxes, the next text, a top view and a native ad container. Getters give the boxes
 * and the next text second names.
 */
package app.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of activity_start, where the user picks the features wanted. Its listener names the
 * boxes by feature (compassBox ...) and the next button nextButton; those are the same views.
 */
class ActivityStartBinding(
    val root: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val cbCompass: CheckBox,
    val cbCurrencyConvert: CheckBox,
    val cbCurrentLocation: CheckBox,
    val cbFamousMountains: CheckBox,
    val cbFamousPlaces: CheckBox,
    val cbLiveCam: CheckBox,
    val cbRoutePlanner: CheckBox,
    val cbStreetView: CheckBox,
    val cbThreeDMap: CheckBox,
    val cbVisitedPlaces: CheckBox,
    val cbWeather: CheckBox,
    val cbWorldClock: CheckBox,
    val tvNext: TextView,
    val viewStartTop: View,
) {
    /**
     * Types are inferred from the fields, so each box getter is a CheckBox and stores nothing;
     * checking compassBox checks cbCompass.
     */
    val compassBox get() = cbCompass
    val currencyConvertBox get() = cbCurrencyConvert
    val currentLocationBox get() = cbCurrentLocation
    val famousMountainsBox get() = cbFamousMountains
    val famousPlacesBox get() = cbFamousPlaces
    val liveCamBox get() = cbLiveCam
    val routePlannerBox get() = cbRoutePlanner
    val streetViewBox get() = cbStreetView
    val threeDMapBox get() = cbThreeDMap
    val visitedPlacesBox get() = cbVisitedPlaces
    val weatherBox get() = cbWeather
    val worldClockBox get() = cbWorldClock
    /**
     * nextButton is typed TextView, like tvNext.
     */
    val nextButton get() = tvNext
}
