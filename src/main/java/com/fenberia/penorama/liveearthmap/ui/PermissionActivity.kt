/*
 * Runs the onboarding step that asks for location and then notification permission, shows a
 * granted or denied label for each, and then moves on to the next onboarding screen. A location
 * result always leads into the notification request. The notification result, the skip and back
 * actions and the "next" button all end in openNextScreen, which starts the next activity and
 * finishes this one. The result callbacks only set flags and labels. onResume reads those flags
 * after each system dialog closes: on the first resume it rebuilds the labels from current grants
 * and stored denial counts, and on later resumes it refreshes the pending permission and may
 * leave.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.core.AdConfig
import app.ads.core.setGone
import app.ads.core.setInvisible
import app.ads.core.setVisible
import app.ads.core.setupEdgeToEdge
import app.databinding.SharedPrefUtils
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import views.ViewFinder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity

class PermissionActivity : BaseActivity() {

    /**
     * Holds the inflated views and is assigned in onCreate. The launcher callbacks and onResume
     * read it, so nothing may touch it before onCreate has run.
     */
    lateinit var binding: SharedPrefUtils
    /**
     * Built from this context in onCreate. It supplies the preference store and keys that onCreate
     * and onResume use.
     */
    lateinit var sharedPrefs: SharedPrefUtils
    /**
     * Set only when the location dialog returns a grant. The next non-first onResume then
     * refreshes the location labels and leaves if notificationRequested is also set.
     */
    var locationPending = false
    /**
     * Set together with finishPending when notification permission is granted. onResume checks it
     * only when locationPending is false.
     */
    var notificationPending = false
    /**
     * Counts denials from both dialogs, plus one for each stored denial count of 2 or more found
     * on the first resume. Example: location denied (1), then notification denied (2) logs
     * both_permission_denied and leaves the screen.
     */
    var deniedCount = 0
    /**
     * Set before or during the notification step. When locationPending is also set, onResume
     * leaves the screen.
     */
    var notificationRequested = false
    var finishPending = false
    /**
     * Cleared on the first resume when location is already granted, and set back to true by a
     * location denial.
     */
    var locationNeeded = true
    /**
     * Cleared on the first resume when notifications are already allowed, and set back to true by
     * a location denial.
     */
    var notificationNeeded = true
    /**
     * Makes the first onResume only restore the labels and return, without acting on any pending
     * flags.
     */
    private var firstResume = true

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->

            val grants = permissions as Map<String, Boolean>
            val fineLocation =
                grants[Manifest.permission.ACCESS_FINE_LOCATION] == true

            val coarseLocation =
                grants[Manifest.permission.ACCESS_COARSE_LOCATION] == true


            // Either fine or coarse location counts as granted, so a coarse-only grant also takes
            // this branch.
            if (fineLocation || coarseLocation) {
                locationPending = true
                requestNotificationPermission()

            } else {
                // A denial still goes on to the notification request, so the user sees both
                // dialogs either way.
                deniedCount += 1
                notificationRequested = true
                locationNeeded = true
                notificationNeeded = true
                // The count reaches 2 here when an earlier denial was already counted, for example
                // one added from stored counts on the first resume. Example: 1 + 1 = 2 turns the
                // button into "next".
                if (deniedCount == 2) {
                    (binding.grantPermissionBtn as AppCompatButton).text = resources.getString(R.string.next)

                }
                requestNotificationPermission()

            }
        }

    /**
     * Reached from requestNotificationPermission or from a tap on the notification row. The
     * request array holds only POST_NOTIFICATIONS.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->

            val isGranted =
                (permissions as Map<String, Boolean>)[Manifest.permission.POST_NOTIFICATIONS] == true

            // Both flags are set so the onResume after the dialog shows the granted label and then
            // calls openNextScreen.
            if (isGranted) {
                notificationPending = true
                finishPending = true

            } else {
                // A denial swaps the header image to the denied drawable and shows the
                // notification-denied label in place of the description.
                deniedCount += 1
                (binding.permissionImage as ImageView).setImageResource(R.drawable.permission_no)
                (binding.permissionDesc as TextView).setInvisible()
                (binding.notificationDesc as TextView).setGone()
                (binding.notificationGranted as TextView).setGone()
                (binding.notificationDenied as TextView).setVisible()

                // The event name depends only on the count: 1 logs the single-denial event, and
                // any other value, including 3, logs the second one.
                if (deniedCount == 1) {
                    logCustomEvent("notification_permission_denied_once")
                } else {
                    logCustomEvent("notification_permission_denied_twice")
                }

                // Only exactly 2 leaves the screen. A count of 3 or more, possible after the first
                // resume added stored denials, sets the button back to the grant text instead.
                if (deniedCount == 2) {
                    logCustomEvent("both_permission_denied")
                    (binding.grantPermissionBtn as AppCompatButton).text = resources.getString(R.string.next)
                    openNextScreen()
                } else {
                    (binding.grantPermissionBtn as AppCompatButton).text = resources.getString(R.string.grant_all)
                }
            }
        }


    /**
     * Opens the notification dialog only on API 33 and above when the permission is not yet held.
     * In every other case no result callback runs, so leaving the screen depends on onResume
     * seeing locationPending and notificationRequested.
     */
    fun requestNotificationPermission() {
        // Set first, so the flag holds even when no dialog is launched below.
        notificationRequested = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e("iiiii", " thisssss---log")
            logCustomEvent("ob_notification_dialog_displayed")
            notificationPermissionLauncher.launch(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS))
        } else {
            Log.e("iiiii", " thisssss")

        }
    }


    /**
     * Back does not return to the previous screen. It logs the event and continues onboarding
     * through openNextScreen.
     */
    override fun onBackPressed() {
        Log.e("back", "features screen back pressed")
        logCustomEvent("permission_closed_from_back")
        openNextScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent. The root becomes the content view below.
        val view = layoutInflater.inflate(R.layout.activity_permission, null, false)

        // Fails on the first required view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup is cast to its expected type. A null result reaches missingView, which
        // throws and names the missing resource.
        val grantPermissionBtn = ViewFinder.findChildViewById(R.id.grantPermissionBtn, view) as AppCompatButton?
            ?: missingView(R.id.grantPermissionBtn)
        val locationConstraint = ViewFinder.findChildViewById(R.id.locationConstraint, view) as ConstraintLayout?
            ?: missingView(R.id.locationConstraint)
        val locationDenied = ViewFinder.findChildViewById(R.id.locationDenied, view) as TextView?
            ?: missingView(R.id.locationDenied)
        val locationDesc = ViewFinder.findChildViewById(R.id.locationDesc, view) as TextView?
            ?: missingView(R.id.locationDesc)
        val locationGranted = ViewFinder.findChildViewById(R.id.locationGranted, view) as TextView?
            ?: missingView(R.id.locationGranted)
        val locationImg = ViewFinder.findChildViewById(R.id.locationImg, view) as ImageView?
            ?: missingView(R.id.locationImg)
        val locationTitle = ViewFinder.findChildViewById(R.id.locationTitle, view) as TextView?
            ?: missingView(R.id.locationTitle)
        // The layout root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        val notificationConstraint = ViewFinder.findChildViewById(R.id.notificationConstraint, view) as ConstraintLayout?
            ?: missingView(R.id.notificationConstraint)
        val notificationDenied = ViewFinder.findChildViewById(R.id.notificationDenied, view) as TextView?
            ?: missingView(R.id.notificationDenied)
        val notificationDesc = ViewFinder.findChildViewById(R.id.notificationDesc, view) as TextView?
            ?: missingView(R.id.notificationDesc)
        val notificationGranted = ViewFinder.findChildViewById(R.id.notificationGranted, view) as TextView?
            ?: missingView(R.id.notificationGranted)
        val notificationImg = ViewFinder.findChildViewById(R.id.notificationImg, view) as ImageView?
            ?: missingView(R.id.notificationImg)
        val notificationTitle = ViewFinder.findChildViewById(R.id.notificationTitle, view) as TextView?
            ?: missingView(R.id.notificationTitle)
        val permissionDesc = ViewFinder.findChildViewById(R.id.permissionDesc, view) as TextView?
            ?: missingView(R.id.permissionDesc)
        val permissionImage = ViewFinder.findChildViewById(R.id.permissionImage, view) as ImageView?
            ?: missingView(R.id.permissionImage)
        val skipButton = ViewFinder.findChildViewById(R.id.skipButton, view) as TextView?
            ?: missingView(R.id.skipButton)
        val textViewRequired = ViewFinder.findChildViewById(R.id.textViewRequired, view) as TextView?
            ?: missingView(R.id.textViewRequired)
        val view1 = ViewFinder.findChildViewById(R.id.view1, view)
            ?: missingView(R.id.view1)
        // Later code reads these views back through the fields of binding, such as
        // grantPermissionBtn, skipButton and the label TextViews.
        SharedPrefUtils(
            layout,
            grantPermissionBtn,
            locationConstraint,
            locationDenied,
            locationDesc,
            locationGranted,
            notificationConstraint,
            notificationDenied,
            notificationDesc,
            notificationGranted,
            permissionDesc,
            permissionImage,
            skipButton,
            view1
        ).also {
            binding = it
        }
        setContentView(layout)

        // On API 35 and above, edge-to-edge is turned on and the root gets a listener that returns
        // the insets unchanged. setupEdgeToEdge then runs on either API path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            val root = binding.root as ConstraintLayout
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, windowInsets ->
                windowInsets

            }
            setupEdgeToEdge(root, this)
        } else {
            setupEdgeToEdge(binding.root as ConstraintLayout, this)

        }
        // Built after the binding with the context constructor. Its fields hold preference data
        // rather than views.
        sharedPrefs = SharedPrefUtils(this)
        logCustomEvent("permission_screen_display")
        // Built from a context, SharedPrefUtils holds the preferences in root and the onboarding-state key in grantPermissionBtn
        val editor = (sharedPrefs.root as SharedPreferences).edit()
        // Records "permission" as the current onboarding step. apply() writes in the background
        // without blocking onCreate.
        editor.putString(sharedPrefs.grantPermissionBtn as String, "permission")
        editor.apply()

        (binding.skipButton as TextView).setOnClickListener {

            // Skip leaves without asking for either permission.
            openNextScreen()
        }

        (binding.locationConstraint as ConstraintLayout).setOnClickListener {

            // A tap on the location row starts the same chain as the button, so the notification
            // request follows the location result.
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
        (binding.notificationConstraint as ConstraintLayout).setOnClickListener {

            // Below API 33 a tap on the notification row does nothing, because there is no runtime
            // notification permission to request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher
                    .launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        }

        (binding.grantPermissionBtn as AppCompatButton).setOnClickListener {
            // Once the button reads "next", a tap goes on instead of asking again.
            if ((it as AppCompatButton).text == resources.getString(R.string.next)) {
                openNextScreen()
                return@setOnClickListener
            }
            // Any other button text starts the chain with the location request.
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }

    }

    /**
     * Runs again after each system permission dialog closes. The result callback that set the
     * pending flags has already run by then.
     */
    override fun onResume() {
        super.onResume()


        // The first resume reflects only what is already true: current grants and stored denial
        // counts.
        if (firstResume) {

            if (hasLocationPermission()) {
                locationNeeded = false
                (binding.locationDesc as TextView).setGone()
                (binding.permissionDesc as TextView).setInvisible()
                (binding.locationDenied as TextView).setGone()
                (binding.locationGranted as TextView).setVisible()

            } else {
                // A stored count of 2 or more marks location as denied and adds one to deniedCount
                // without showing a dialog.
                val deniedFromSharedPref = sharedPrefs.readDeniedCount()
                if (deniedFromSharedPref >= 2) {
                    deniedCount++

                    (binding.permissionImage as ImageView).setImageResource(R.drawable.permission_no)
                    (binding.locationDesc as TextView).setGone()
                    (binding.permissionDesc as TextView).setInvisible()
                    (binding.locationGranted as TextView).setGone()
                    (binding.locationDenied as TextView).setVisible()
                }
            }

            if (hasNotificationPermission()) {
                notificationNeeded = false
                (binding.notificationDesc as TextView).setGone()
                (binding.permissionDesc as TextView).setInvisible()
                (binding.notificationDenied as TextView).setGone()
                (binding.notificationGranted as TextView).setVisible()

            } else {
                // The notification denial count is stored under the key held in locationDenied
                val deniedFromSharedPref = (sharedPrefs.root as SharedPreferences)
                    .getInt(sharedPrefs.locationDenied as String, 0)
                // Same rule as for location. Example: both stored counts at 2 or more and neither
                // permission held gives deniedCount 2, so the button reads "next".
                if (deniedFromSharedPref >= 2) {
                    deniedCount++

                    (binding.permissionImage as ImageView).setImageResource(R.drawable.permission_no)
                    (binding.permissionDesc as TextView).setInvisible()
                    (binding.notificationDesc as TextView).setGone()
                    (binding.notificationGranted as TextView).setGone()
                    (binding.notificationDenied as TextView).setVisible()
                }
            }

            // With both permissions held, or two counted denials, the button skips straight to
            // openNextScreen on its next tap.
            if (hasNotificationPermission() && hasLocationPermission()) {
                (binding.grantPermissionBtn as AppCompatButton).text = resources.getString(R.string.next)
            } else if (deniedCount == 2) {
                (binding.grantPermissionBtn as AppCompatButton).text = resources.getString(R.string.next)
            }
            // Clearing the flag and returning keeps this resume from acting on locationPending or
            // notificationPending.
            firstResume = false
            return
        }
        // locationPending is checked first, so when both flags are set only the location branch
        // runs.
        if (locationPending) {
            if (hasLocationPermission()) {
                (binding.locationDesc as TextView).setGone()
                (binding.permissionDesc as TextView).setInvisible()
                (binding.locationDenied as TextView).setGone()
                (binding.locationGranted as TextView).setVisible()

            } else {
                (binding.permissionImage as ImageView).setImageResource(R.drawable.permission_no)
                (binding.locationDesc as TextView).setGone()
                (binding.permissionDesc as TextView).setInvisible()
                (binding.locationGranted as TextView).setGone()
                (binding.locationDenied as TextView).setVisible()
            }
            // Leaves as soon as the notification step has been started or skipped after a location
            // grant.
            if (notificationRequested) {
                openNextScreen()
            }
        } else if (notificationPending) {
            if (hasNotificationPermission()) {
                (binding.notificationDesc as TextView).setGone()
                (binding.permissionDesc as TextView).setInvisible()
                (binding.notificationDenied as TextView).setGone()
                (binding.notificationGranted as TextView).setVisible()

            } else {
                (binding.permissionImage as ImageView).setImageResource(R.drawable.permission_no)
                (binding.permissionDesc as TextView).setInvisible()
                (binding.notificationDesc as TextView).setGone()
                (binding.notificationGranted as TextView).setGone()
                (binding.notificationDenied as TextView).setVisible()
            }
            // Set only by a notification grant, so a denial stays on this screen unless the denial
            // count reached 2.
            if (finishPending) {
                openNextScreen()
            }
        }
    }

    /**
     * Holding either fine or coarse location counts as having location.
     */
    private fun hasLocationPermission(): Boolean {

        val fineGranted =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        val coarseGranted =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        return fineGranted || coarseGranted
    }

    /**
     * Below API 33 there is no runtime permission, so the app-level setting for whether
     * notifications are enabled decides instead.
     */
    private fun hasNotificationPermission(): Boolean {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
    }

    /**
     * Chooses the destination from AdConfig.adStatus: "on" starts LanguageActivity, and any other
     * value starts NewPremiumActivity with key_name set to fromOnboarding.
     */
    fun openNextScreen() {
        if (AdConfig.adStatus == "on") {
            if (AdConfig.showFeatureScreenInterstitial) {
                startActivity(Intent(this, LanguageActivity::class.java))
            } else {
                startActivity(Intent(this, LanguageActivity::class.java))
            }
        } else {
            if (AdConfig.showFeatureScreenInterstitial) {

                val intent = Intent(this, NewPremiumActivity::class.java)
                intent.putExtra("key_name", "fromOnboarding")
                startActivity(intent)
            } else {

                val intent = Intent(this, NewPremiumActivity::class.java)
                intent.putExtra("key_name", "fromOnboarding")
                startActivity(intent)
            }

        }
        // Finishing removes this screen, so back from the next screen does not return here.
        finish()

    }

    companion object {
        const val defaultFlag = 0

    }
}
