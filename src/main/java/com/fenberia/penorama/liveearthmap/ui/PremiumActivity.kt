/*
 * Shows a purchase screen with a looping bundled video, prices read from PremiumBilling, and three
 * plan cards (monthly, yearly, lifetime) that lead to PremiumBilling.launchBillingFlow. onCreate
 * sets up the window, back handling and analytics, then starter wires the video, the close
 * buttons, the price labels and the click handlers. The shared planType field is written by the
 * plan cards and read by the purchase button and updateExpiryText. When AdConfig.showAdsEnabled is
 * false, tapping a card starts billing at once instead of only selecting it.
 * PremiumBilling.purchaseCallState closes the screen, and onDestroy restores the bar styling and
 * the AppOpenAdManager flag that onCreate cleared.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import ads.AppOpenAdManager
import com.fenberia.penorama.liveearthmap.R
import databinding.ActivityPremiumBinding
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.AppUtils.setClickAction
import app.ads.core.setImmersiveMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PremiumActivity : BaseActivity() {
    
    lateinit var binding : ActivityPremiumBinding

    /**
     * Current plan, compared by exact string: "Monthly" or "Yearly" pick those products, and any
     * other value, including this default, is treated as the lifetime product.
     */
    var planType = "LifeTime"
    /**
     * Set by starter to true when AdConfig.showAdsEnabled is true and to false otherwise.
     */
    var isPremium = false


    companion object {
        const val DEFAULT_ZERO = 0
    }


    /**
     * Maps a zero-based Calendar.MONTH index to a localized month name, for example 0 gives
     * R.string.january and 11 gives R.string.december. Any index outside 0..11, or a failing
     * getString, gives null, and callers then fall back to numeric formatting.
     */
    fun getMonthName(monthNumber: Int): String? {
        try {
            when (monthNumber) {
                0 -> return getString(R.string.january)
                1 -> return getString(R.string.february)
                2 -> return getString(R.string.march)
                3 -> return getString(R.string.april)
                4 -> return getString(R.string.may)
                5 -> return getString(R.string.june)
                6 -> return getString(R.string.july)
                7 -> return getString(R.string.august)
                8 -> return getString(R.string.september)
                9 -> return getString(R.string.october)
                10 -> return getString(R.string.november)
                11 -> return getString(R.string.december)
                else -> return null
            }
        } catch (e: Exception) {
            return null
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate and set back to true in onDestroy, so it stays false for
        // this screen's whole lifetime.
        AppOpenAdManager.threeAppOpenAdShowCount = false
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)

        // This line forces edge-to-edge rendering.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Edge-to-edge handling for status bar inset (keep top padding as 17dp from XML ratio scaling)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets: WindowInsetsCompat ->
            val resources = v.context.resources
            // Converts 17 dp to pixels, truncating toward zero; at a density of 2.75 this gives
            // 46.75, which becomes 46 px.
            val expectedTopPadding17dp = (17 * resources.displayMetrics.density).toInt()
            // Keep original top padding if layout padding is larger (e.g., ratio-scaled); otherwise use 17dp
            v.setPadding(
                v.paddingLeft,
                maxOf(expectedTopPadding17dp, v.paddingTop),
                v.paddingRight,
                v.paddingBottom
            )
            // Returned unconsumed, so child views still receive the same insets.
            insets
        }

        setContentView(binding.root)
        setImmersiveMode()

        // Stores "premium" under nextScreen in the shared preferences file; apply() writes
        // asynchronously, so the value is not guaranteed to be on disk when onCreate returns.
        val prefs = getSharedPreferences("LIVE_STREET_PREFS", MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("nextScreen", "premium")
        editor.apply()


        // While this callback is enabled it takes over the back press. From onboarding, back does
        // nothing, so the only exit is a close button; from anywhere else, it finishes the
        // activity.
        onBackPressedDispatcher.addCallback(this) {
            if (intent.getStringExtra("key_name") == "fromOnboarding"){
                return@addCallback
            }
            else{
                finish()
            }
        }




        // Logs one generic event, then one event that depends on the launch source, so each
        // display records two events.
        logCustomEvent("premium_screen_displayed")
        if (intent.getStringExtra("key_name") == "fromOnboarding"){
            logCustomEvent("ob_premium_screen_displayed")
        }
        else{
            logCustomEvent("inner_premium_screen_displayed")

        }
        starter()


    }


    private fun starter() {

        // An android.resource URI built from the package name and the raw resource id, which lets
        // VideoView play the file bundled in the APK.
        val videoUri = Uri.parse(
            "android.resource://" + this@PremiumActivity.packageName + "/" + R.raw.premium_vid
        )
        binding.videoView.setVideoURI(videoUri)
        binding.videoView.setOnPreparedListener { mp: MediaPlayer ->

            val parent: View = binding.videoView.getParent() as View
            // Reads the parent's height once the video is prepared, so layout has usually run by
            // then and the height is nonzero; the video is then stretched to that height.
            val screenHeight: Int = parent.getHeight()
            val params: android.view.ViewGroup.LayoutParams? = binding.videoView.getLayoutParams()
            params?.height = (screenHeight).toInt()

            binding.videoView.setLayoutParams(params)
            if (!binding.videoView.isPlaying) {
                binding.videoView.start()
            }


        }
        // Restarting on completion loops the video indefinitely.
        binding.videoView.setOnCompletionListener { mp: MediaPlayer -> mp.start() }

        // Observed with the activity as lifecycle owner, so updates stop after destruction; both
        // CallFirst and CallExit close the screen, and any other state is ignored.
        PremiumBilling.purchaseCallState.observe(this) { callState ->
            if (callState == AdConfig.CallFirst) {
                finish()
            }
            else if (callState == AdConfig.CallExit) {
                finish()
            }
        }

        // After 8 seconds, the left close button is shown and the right one is hidden, whatever
        // AdConfig.showAdsEnabled is.
        lifecycleScope.launch {
            delay(8000) // 8 seconds
            binding.crossLeft.visibility = View.VISIBLE
            binding.crossRight.visibility = View.INVISIBLE
        }

        // With ads disabled, both close buttons start hidden, and a second 8-second timer,
        // launched after the first, switches to the right button. With ads enabled, only the first
        // timer exists, so the left button is visible from the start and stays visible.
        if (!AdConfig.showAdsEnabled) {
            binding.crossLeft.visibility = View.INVISIBLE
            binding.crossRight.visibility = View.INVISIBLE
            isPremium = false
            lifecycleScope.launch {
                delay(8000) // 8 seconds
                binding.crossLeft.visibility = View.INVISIBLE
                binding.crossRight.visibility = View.VISIBLE
            }
        }
        else {
            isPremium = true
            binding.crossLeft.visibility = View.VISIBLE
            binding.crossRight.visibility = View.INVISIBLE
        }

        // The initial selection marks the lifetime price views, matching planType's default of
        // "LifeTime".
        binding.textPkrLifeTime.setSelected(true)
        binding.textPkrYearly.isSelected = true
        binding.ltTv.setSelected(true)
        binding.viewPremium.setSelected(true)
        binding.viewForLifeTimePrice.setSelected(true)
        updateExpiryText()

        // The view named for lifetime shows the monthly price, the yearly view shows the yearly
        // price, and ltTv shows the in-app product price.
        binding.textPkrLifeTime.text = PremiumBilling.getMonthlyPrice(this@PremiumActivity)
        binding.textPkrYearly.text = PremiumBilling.getYearlyPrice(this@PremiumActivity)
        binding.ltTv.text = try {
            // A null billing helper, a missing product or a thrown exception all leave an empty
            // label.
            PremiumBilling.billingHelper?.getInAppProductPriceById("live_street_view_pro")?.price.orEmpty()
        } catch (_: Exception) {
            ""
        }

        @Suppress("DEPRECATION")
        val window = window

        // Make sure no translucent status bar interferes
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Windows draw the status bar colour only when this flag is set, so the transparent
        // statusBarColor set below depends on it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Dark status and navigation bar icons over a full-screen layout
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        // Set status bar color to transparent
        window.statusBarColor = Color.TRANSPARENT

        // Read once here and captured by both close handlers.
        val nextScreen = intent.getStringExtra("key_name")

        binding.crossLeft.setClickAction {
            handleCrossClick(nextScreen)
        }
        binding.crossRight.setClickAction {
            handleCrossClick(nextScreen)
        }
        // With ads enabled, a tap only moves the selection to yearly and refreshes the expiry
        // text, and billing waits for the purchase button; with ads disabled, the tap goes
        // straight to the yearly billing flow.
        binding.viewYearly.setOnClickListener {
            if (AdConfig.showAdsEnabled){
                logCustomEvent("premium_screen_yearly_chosen")
                binding.viewForYearlyPrice.setSelected(true)
                binding.textPkrMonthly.isSelected = false
                binding.viewForMonthlyPrice.setSelected(false)
                binding.viewPremium.setSelected(false)
                binding.viewForLifeTimePrice.setSelected(false)
                planType = "Yearly"
                binding.textViewLifeTime.setSelected(false)
                // Call the method to update text
                updateExpiryText()
            }
            else{
                PremiumBilling.launchBillingFlow(this@PremiumActivity, "yearly")

            }

        }
        // Same pattern as the yearly card: select and refresh when ads are enabled, otherwise
        // start the monthly billing flow at once.
        binding.viewMonthly.setOnClickListener {
            if (AdConfig.showAdsEnabled){
                binding.textPkrMonthly.setSelected(true)
                binding.viewForMonthlyPrice.setSelected(true)
                binding.viewForYearlyPrice.setSelected(false)
                binding.viewPremium.setSelected(false)
                binding.viewForLifeTimePrice.setSelected(false)
                binding.textViewLifeTime.setSelected(false)
                logCustomEvent("premium_screen_monthly_chosen")
                planType = "Monthly"
                // Call the method to update text
                updateExpiryText()
            }
            else{
                PremiumBilling.launchBillingFlow(this@PremiumActivity, "monthly")

            }

        }
        // Same pattern for lifetime, whose billing key is "life_time".
        binding.viewLifeTime.setOnClickListener {
            if (AdConfig.showAdsEnabled){
                logCustomEvent("premium_screen_life_time_chosen")
                binding.textViewLifeTime.setSelected(true)
                binding.viewLifeTime.setSelected(true)
                binding.viewForLifeTimePrice.setSelected(true)
                binding.viewForMonthlyPrice.setSelected(false)
                binding.viewForYearlyPrice.setSelected(false)
                binding.textPkrMonthly.isSelected = false
                binding.viewPremium.setSelected(false)
                planType = "LifeTime"
                // Call the method to update text
                updateExpiryText()
            }
            else{
                PremiumBilling.launchBillingFlow(this@PremiumActivity, "life_time")

            }

        }

        // Turns planType into a billing key: "Monthly" gives monthly, "Yearly" gives yearly, and
        // anything else gives life_time. With ads disabled, the button always buys life_time.
        binding.purchaseButton.setOnClickListener {
            if (AdConfig.showAdsEnabled){
                binding.viewPremium.setSelected(true)
                logCustomEvent("premium_screen_purchaseButton_clicked")
                if (planType == "Monthly"){
                    PremiumBilling.launchBillingFlow(this@PremiumActivity, "monthly")
                    Log.d("billing_state","Monthly")
                }
                else if (planType == "Yearly"){
                    PremiumBilling.launchBillingFlow(this@PremiumActivity, "yearly")
                    Log.d("billing_state","Yearly")

                }
                else{
                    PremiumBilling.launchBillingFlow(this@PremiumActivity, "life_time")
                    Log.d("billing_state","LifeTime")

                }            }
            else{
                PremiumBilling.launchBillingFlow(this@PremiumActivity, "life_time")

            }
        }
    }

    /**
     * The flag is restored before super.onDestroy. The window is then given light-background bar
     * flags and the app's background and black colours, replacing the transparent full-screen
     * styling set in starter.
     */
    override fun onDestroy() {
        AppOpenAdManager.threeAppOpenAdShowCount = true
        super.onDestroy()
        @Suppress("DEPRECATION")
        val window = window

        // Make sure no translucent status bar interferes
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Dark status and navigation bar icons
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        // Restore the app's bar colors
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.background, null)
        window.navigationBarColor= ResourcesCompat.getColor(resources, R.color.black, null)

    }

    /**
     * onPause and onResume each log a screen-view event, so every visit records a resume/pause
     * pair.
     */
    override fun onPause() {
        super.onPause()
        logScreenView("premium_activity_on_pause")
    }

    override fun onResume() {
        super.onResume()
        logScreenView("premium_activity_on_resume")
    }

    /**
     * Builds a start date from today and an expiry date from planType: Monthly adds one month and
     * Yearly adds one year, while lifetime keeps today's date. It then composes the renewal
     * message from the plan's price.
     */
    fun updateExpiryText() {
        Log.d("PackageCheck", "Full Message")
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val today = Calendar.getInstance()
        val currentDate = today.time
        val year = today.get(Calendar.YEAR)
        val monthIndex = today.get(Calendar.MONTH)
        val day = today.get(Calendar.DAY_OF_MONTH)

        // Now using indexed format for day, month name, and year
        val monthName = getMonthName(monthIndex)
        // Formatting falls back in three stages: the localized premiumDateMessage with a month
        // name, then SimpleDateFormat dd/MM/yyyy, then plain day/index/year built from the
        // Calendar fields.
        var startDate = ""
        try {
            if (monthName != null) {
                startDate = getString(R.string.premiumDateMessage, day.toString(), monthName, year.toString())
            } else {
                startDate = "$day/$monthIndex/$year"
            }
        } catch (e: Exception) {
            try {
                startDate = sdf.format(currentDate)
            } catch (e: Exception) {
                try {
                    startDate = "$day/$monthIndex/$year"
                } catch (e: Exception) {
                }
            }
        }

        // Calculate the expiryDate based on the planType
        today.setTime(currentDate)

        // Calendar.add clamps the day of the month, so a start on day 31 moved into a 30-day month
        // expires on day 30.
        if (planType == "Monthly") {
            // Monthly plan is valid for one month from today
            today.add(Calendar.MONTH, 1)
        } else if (planType == "Yearly") {
            // Yearly plan is valid for one year from today
            today.add(Calendar.YEAR, 1)
        }
        // Life-time has no expiry, so expiryDate stays today's date.

        val expiryDate = today.time
        // Now using indexed format for day, month name, and year
        val expYear = today.get(Calendar.YEAR)
        val expMonthIndex = today.get(Calendar.MONTH)
        val expDay = today.get(Calendar.DAY_OF_MONTH)
        val expMonthName = getMonthName(expMonthIndex)
        var expiryDateFormatted = ""
        try {
            if (expMonthName != null) {
                expiryDateFormatted = getString(
                    R.string.premiumDateMessage,
                    expDay.toString(),
                    expMonthName,
                    expYear.toString()
                )
            } else {
                expiryDateFormatted = "$expDay/$expMonthIndex/$expYear"
            }
        } catch (e: Exception) {
            try {
                expiryDateFormatted = sdf.format(expiryDate)
            } catch (e: Exception) {
                try {
                    expiryDateFormatted = "$expDay/$expMonthIndex/$expYear"
                } catch (e: Exception) {
                }
            }
        }

        // Dynamic renewal price based on plan type
        val expPrice: String
        // Lifetime has no renewal price, so it gets an empty string and takes the lifetime_purch
        // branch below.
        if (planType == "Monthly") {
            expPrice = PremiumBilling.getMonthlyPrice(this)
        } else if (planType == "Yearly") {
            expPrice = PremiumBilling.getYearlyPrice(this)
        } else {
            expPrice = ""
        }
        // premiumMessageTwo receives the price twice, around the start date, followed by the
        // expiry date; if formatting fails, the message becomes empty instead of throwing.
        val message = if (planType == "Monthly" || planType == "Yearly") {
            try {
                getString(
                    R.string.premiumMessageTwo,
                    expPrice,
                    startDate,
                    expPrice,
                    expiryDateFormatted
                )
            } catch (e: Exception) {
                ""
            }
        } else {
            getString(R.string.lifetime_purch)
        }
    }

    /**
     * From onboarding, MainActivity is started with key_name set to comingBackFromPremium, and
     * this screen finishes inside a coroutine that has AdConfig.EXCEPTION_HANDLER in its context.
     * The return keeps the inner-screen event and the immediate finish from also running.
     */
    fun handleCrossClick(nextScreen: String?) {
        if (nextScreen == "fromOnboarding") {
            logCustomEvent("ob_premium_cross")
            lifecycleScope.launch(Dispatchers.Main + AdConfig.EXCEPTION_HANDLER) {
                val intent = Intent(this@PremiumActivity, MainActivity::class.java)
                intent.putExtra("key_name", "comingBackFromPremium")
                startActivity(intent)
                finish()
            }
            return
        }
        logCustomEvent("inner_premium_cross")
        finish()
    }

}
