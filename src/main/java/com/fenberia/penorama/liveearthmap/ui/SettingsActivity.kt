/*
 * Builds the settings screen. It shows or hides a fixed group of upgrade views depending on
 * PremiumBilling.isPremium, and it displays the saved language code, falling back to the device's
 * language. It also wires each row to an action. Some rows open screens directly, such as the
 * language list, the premium screen with a placement extra, and an email composer. History, share,
 * rate and privacy are delegated to SettingsClickAction, with a different integer code for each.
 * Share and rate only act while the network is available.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import app.databinding.ActivitySettingsBinding
import app.databinding.SharedPrefUtils
import app.ads.core.PremiumBilling
import app.ads.core.applyWindowInsets
import app.ads.core.AppUtils.setClickAction
import app.callbacks2.SettingsClickAction
import android.content.Context
import java.util.Locale

class SettingsActivity : BaseActivity() {

    lateinit var binding : ActivitySettingsBinding

    /**
     * Created in onCreate right after the content view is set; the language lookup below depends
     * on it.
     */
    lateinit var sharedPrefUtils: SharedPrefUtils


    companion object {
        /** The extra under which the premium screen reads where it was opened from. */
        const val EXTRA_PLACEMENT = "key_name"

        /** The value its listeners read before they act; nothing else uses it. */
        const val defaultValue = 0
    }

    /**
     * Each helper builds a fresh SettingsClickAction with this activity and a fixed code and
     * invokes it immediately; nothing is cached between taps.
     */
    fun history() = SettingsClickAction(this, 3).invoke()

    /**
     * The context argument is ignored; the action always receives this activity.
     */
    fun shareApp(context: Context) = SettingsClickAction(this, 4).invoke()

    fun rateUs() = SettingsClickAction(this, 6).invoke()

    fun privacyPolicyOnClick() = SettingsClickAction(this, 7).invoke()

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("setting_activity_on_resume")
    }
    override fun onPause() {
        super.onPause()
        logScreenView("setting_activity_on_pause")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root , this)
        setContentView(binding.root)
        sharedPrefUtils = SharedPrefUtils(this)
        logScreenView("setting_activity_on_create")
        binding.textUpgrade.isSelected = true
        binding.textGoPro.isSelected = true

        // Toggle visibility based on premium status
        if (PremiumBilling.isPremium) {
            binding.viewSettings.visibility = View.GONE
            binding.premiumLayout.visibility = View.GONE
            binding.logoPro.visibility = View.GONE
            binding.textGoPro.visibility = View.GONE
            binding.textUpgrade.visibility = View.GONE
            binding.textView5.visibility = View.GONE
        } else {
            binding.viewSettings.visibility = View.VISIBLE
            binding.premiumLayout.visibility = View.VISIBLE
            binding.logoPro.visibility = View.VISIBLE
            binding.textGoPro.visibility = View.VISIBLE
            binding.textUpgrade.visibility = View.VISIBLE
            binding.textView5.visibility = View.VISIBLE
        }



        binding.backSettings.setOnClickListener { onBackPressedDispatcher.onBackPressed()}

        // The language label and the current-language value open the same list screen.
        binding.textLanguage.setClickAction {
            startActivity(Intent(this, LanguageListActivity::class.java))
        }


        binding.currentLanguage.setClickAction {
            startActivity(Intent(this, LanguageListActivity::class.java))
        }

        // Show the saved language, falling back to the device language
        val language = Locale.getDefault().language
        // Returns the stored value, or the device language code (for example "en") when nothing is
        // saved under the key; the elvis below covers a null result.
        val currentLanguage = sharedPrefUtils.preferences.getString(sharedPrefUtils.key, language)
        binding.currentLanguage.text = currentLanguage ?: language

        binding.feedback.setClickAction {

            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a mailto: URI limits the choice to email apps, and
                // EXTRA_EMAIL fills in the recipient.
                setData("mailto:".toUri())
                putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            }
            // startActivity throws ActivityNotFoundException when no app can handle the intent;
            // catching it keeps the tap from crashing the screen.
            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                // No email app is installed; tapping does nothing.
            }

        }


        binding.history.setClickAction {
            history()
        }


        binding.share.setClickAction {
            // While offline the tap is ignored with no message.
            if (isNetworkAvailable(this)) {
                shareApp(this)
            }
        }


        binding.premiumLayout.setClickAction {
            startActivity(Intent(this, PremiumActivity::class.java).apply {
                // The premium screen receives "settings" under EXTRA_PLACEMENT.
                putExtra(EXTRA_PLACEMENT, "settings")
            })
        }

        binding.rateUs.setClickAction {
            if (isNetworkAvailable(this)) {
                rateUs()
            }
        }



        // Unlike share and rate, this runs without a network check.
        binding.privacyPolicy.setClickAction {
            privacyPolicyOnClick()
        }
    }
}
