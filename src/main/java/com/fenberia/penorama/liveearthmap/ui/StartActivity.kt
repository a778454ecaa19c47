/*
 * Inflates the start screen by hand and looks up each required child view, failing with a
 * NullPointerException that names the first missing resource. It then builds ActivityStartBinding
 * from the found views and stores it in the binding field. After the insets and content view are
 * in place, it creates a SharedPrefUtils helper and gives the binding's next button a
 * ClickDispatcher listener. Screen-view events are logged on create, pause and resume.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks2.ClickDispatcher
import com.fenberia.penorama.liveearthmap.R
import app.ads.core.applyWindowInsets
import app.databinding.ActivityStartBinding
import app.databinding.SharedPrefUtils
import views.ViewFinder

class StartActivity : BaseActivity() {

    /**
     * Lateinit and assigned only in onCreate, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityStartBinding
    lateinit var startHelper: SharedPrefUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, so the tree stays detached until
        // setContentView installs it below.
        val view = layoutInflater.inflate(R.layout.activity_start, null, false)

        // A required child view that is absent from the layout aborts the binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup casts to a nullable type, so a missing id gives null and falls through to
        // missingView. A view of the wrong class still throws ClassCastException from the cast
        // itself.
        val admobNativeContainer = ViewFinder.findChildViewById(R.id.admob_native_container, view) as FrameLayout?
            ?: missingView(R.id.admob_native_container)
        val cbCompass = ViewFinder.findChildViewById(R.id.cbCompass, view) as CheckBox?
            ?: missingView(R.id.cbCompass)
        val cbCurrencyConvert = ViewFinder.findChildViewById(R.id.cbCurrencyConvert, view) as CheckBox?
            ?: missingView(R.id.cbCurrencyConvert)
        val cbCurrentLocation = ViewFinder.findChildViewById(R.id.cbCurrentLocation, view) as CheckBox?
            ?: missingView(R.id.cbCurrentLocation)
        val cbFamousMountains = ViewFinder.findChildViewById(R.id.cbFamousMountains, view) as CheckBox?
            ?: missingView(R.id.cbFamousMountains)
        val cbFamousPlaces = ViewFinder.findChildViewById(R.id.cbFamousPlaces, view) as CheckBox?
            ?: missingView(R.id.cbFamousPlaces)
        val cbLiveCam = ViewFinder.findChildViewById(R.id.cbLiveCam, view) as CheckBox?
            ?: missingView(R.id.cbLiveCam)
        val cbRoutePlanner = ViewFinder.findChildViewById(R.id.cbRoutePlanner, view) as CheckBox?
            ?: missingView(R.id.cbRoutePlanner)
        val cbStreetView = ViewFinder.findChildViewById(R.id.cbStreetView, view) as CheckBox?
            ?: missingView(R.id.cbStreetView)
        val cbThreeDMap = ViewFinder.findChildViewById(R.id.cbThreeDMap, view) as CheckBox?
            ?: missingView(R.id.cbThreeDMap)
        val cbVisitedPlaces = ViewFinder.findChildViewById(R.id.cbVisitedPlaces, view) as CheckBox?
            ?: missingView(R.id.cbVisitedPlaces)
        val cbWeather = ViewFinder.findChildViewById(R.id.cbWeather, view) as CheckBox?
            ?: missingView(R.id.cbWeather)
        val cbWorldClock = ViewFinder.findChildViewById(R.id.cbWorldClock, view) as CheckBox?
            ?: missingView(R.id.cbWorldClock)
        // desc and loading_ad are only checked for presence; the binding constructor takes neither
        // of them.
        ViewFinder.findChildViewById(R.id.desc, view) as TextView? ?: missingView(R.id.desc)
        ViewFinder.findChildViewById(R.id.loading_ad, view) as TextView? ?: missingView(R.id.loading_ad)
        // Unconditional cast, so the layout's top-level element must be a ConstraintLayout or this
        // throws ClassCastException.
        val root = view as ConstraintLayout
        // Checked for presence only, like scrollViewSelect below; neither is passed to the
        // binding.
        ViewFinder.findChildViewById(R.id.parent_native_container, view) as ConstraintLayout?
            ?: missingView(R.id.parent_native_container)
        ViewFinder.findChildViewById(R.id.scrollViewSelect, view) as ScrollView?
            ?: missingView(R.id.scrollViewSelect)
        val tvNext = ViewFinder.findChildViewById(R.id.tvNext, view) as TextView?
            ?: missingView(R.id.tvNext)
        val viewStartTop = ViewFinder.findChildViewById(R.id.view_start_top, view) as View?
            ?: missingView(R.id.view_start_top)

        // Arguments are positional, so their order must match the ActivityStartBinding constructor.
        val binding = ActivityStartBinding(
            root, admobNativeContainer, cbCompass, cbCurrencyConvert, cbCurrentLocation, cbFamousMountains,
            cbFamousPlaces, cbLiveCam, cbRoutePlanner, cbStreetView, cbThreeDMap, cbVisitedPlaces, cbWeather,
            cbWorldClock, tvNext, viewStartTop
        )
        // The local val shadows the property, so this assignment is what publishes the binding to
        // the lateinit field.
        this.binding = binding
        // Insets go onto the same root view that setContentView installs next.
        applyWindowInsets(root, this)

        setContentView(this.binding.root)
        logScreenView("start_activity_on_create")


        // Built with this activity as its context, after the content view is set.
        startHelper = SharedPrefUtils(this)

        // The listener is built from this activity and the integer 12; the click behaviour lives
        // in ClickDispatcher.
        this.binding.nextButton.setOnClickListener(ClickDispatcher(this, 12))

    }

    /**
     * Logs on every pause, so one session can record several of these events.
     */
    override fun onPause() {
        super.onPause()
        logScreenView("home_activity_on_pause")
    }

    override fun onResume() {
        super.onResume()
        logScreenView("home_activity_on_resume")
    }



}
