/*
 * Drives the settings, privacy, tamper and feedback screens under Robolectric and checks the
 * Intents, dialogs, toasts and views they produce. online sets the active network's capabilities,
 * and opened pops the next started Intent, so each click in a test is followed by reading one
 * Intent. Activity checking and a mail activity registered in the shadow package manager take the
 * paths where a target app is or is not installed.
 */
package com.fenberia.penorama.liveearthmap.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import app.ads.core.ScreenshotViewHolder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FeedbackActivity
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PrivacyActivity
import com.fenberia.penorama.liveearthmap.ui.SettingsActivity
import com.fenberia.penorama.liveearthmap.ui.TamperActivity
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The app's own screens: settings, privacy, tamper and feedback. */
@RunWith(RobolectricTestRunner::class)
class AppScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Replaces the active network's capabilities with WIFI and INTERNET when on and with none when
     * off, which the privacy screen reads as offline.
     */
    private fun online(on: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true) // a phone has one
    }

    /**
     * The return type is non-null, so the call throws at once if the click started nothing.
     */
    private fun opened(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun settingsRowsOpenTheirScreens() {
        online(true)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The label must equal the stored langCode, or the default locale's language when none is
        // stored.
        assertEquals(settings.sharedPrefUtils.prefs.getString("langCode", java.util.Locale.getDefault().language),
            settings.binding.currentLanguage.text.toString())

        // With no mail app the feedback row does nothing.
        shadowOf(app).checkActivities(true)
        settings.binding.feedback.performClick()
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves the Intent, so the first click passes only if the row copes with that;
        // with checking off, the second click's Intent is recorded.
        shadowOf(app).checkActivities(false)
        settings.binding.feedback.performClick()
        opened(settings).let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto", it.data!!.scheme)
            // The mail Intent has a mailto data Uri and exactly one recipient.
            assertEquals("feedback@mail.example", it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        }
        settings.binding.history.performClick()
        assertEquals(HistoryActivity::class.java.name, opened(settings).component!!.className)
        // Share wraps its send Intent in a chooser whose text carries "id=" followed by the
        // package name.
        settings.binding.share.performClick()
        opened(settings).let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val send = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=" + app.packageName))
        }
        settings.binding.premiumLayout.performClick()
        opened(settings).let {
            assertEquals(PremiumActivity::class.java.name, it.component!!.className)
            // key_name tells the premium screen it was opened from settings, where onboarding
            // passes fromOnboarding.
            assertEquals("settings", it.getStringExtra("key_name"))
        }
        settings.binding.privacyPolicy.performClick()
        assertEquals(PrivacyActivity::class.java.name, opened(settings).component!!.className)
        settings.binding.rateUs.performClick()
        // Rate us shows a dialog instead of starting an Intent.
        assertTrue("rate us shows its dialog", ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun privacyLoadsThePolicyOnlineAndSaysSoOffline() {
        online(true)
        val on = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        // Online, the policy page is loaded into the WebView; offline, the WebView is made
        // INVISIBLE and the no-internet text shown.
        assertEquals("https://policy.example/privacy", shadowOf(on.binding.webViewPrivacy).lastLoadedUrl)
        online(false)
        val off = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, off.binding.noInternetTextPrivacy.visibility)
        assertEquals(View.INVISIBLE, off.binding.webViewPrivacy.visibility)
    }

    @Test
    fun tamperScreenOffersOnlyTheExit() {
        // Leaving the screen (its pause) ends the process, so the test never pauses it.
        val activity = Robolectric.buildActivity(TamperActivity::class.java).create().start().resume().get()
        val exit = activity.findViewById<View>(R.id.exitButton)
        assertEquals(View.VISIBLE, exit.visibility)
        exit.performClick()
        // The exit button finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackSendBuildsTheMailWithIssuesTextAndScreenshots() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val list = activity.binding.uploadScreenShot
        val adapter = list.adapter!!
        // Creates and binds a fresh holder outside the RecyclerView, so no layout pass is needed;
        // the cast holds for every tile type this adapter makes.
        val tile = { position: Int ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) } as ScreenshotViewHolder
        }
        // The plus tile opens the picker; the picked image comes back as its result.
        val plus = tile(0)
        plus.screenshotView.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("the plus tile opens the picker", pick)
        val shot = Uri.parse("content://media/external/images/media/7")
        // The picked Uri comes back as the result's data; afterwards the adapter holds the image
        // and the plus tile, two items.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(shot))
        idle()
        assertEquals(2, adapter.itemCount)
        adapter.bindViewHolder(plus, 0) // the plus tile's holder, recycled for the picked image
        assertEquals("the picked image can be removed", View.VISIBLE, plus.removeButton.visibility)
        assertEquals("the plus tile stays last", View.INVISIBLE, tile(1).removeButton.visibility)

        // A checked chip's label is added to the body on its own line after "\n-".
        activity.findViewById<Chip>(R.id.crashChip).isChecked = true
        // The spaces around the text are trimmed in the body, as the contains check below shows.
        activity.binding.feedbackText.setText("  the map is blank  ")
        // Without the mail app the user is told so.
        activity.binding.btnSubmit.performClick()
        assertEquals(app.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast())

        // The mail app is installed.
        val compose = ComponentName("com.google.android.gm", "com.google.android.gm.Compose")
        // The mail activity accepts ACTION_SEND_MULTIPLE with the plain/text/images type, so the
        // submit Intent now resolves to it.
        shadowOf(app.packageManager).addActivityIfNotPresent(compose)
        shadowOf(app.packageManager).addIntentFilterForActivity(compose,
            IntentFilter(Intent.ACTION_SEND_MULTIPLE).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("plain/text/images") })
        activity.binding.btnSubmit.performClick()
        val sent = opened(activity)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        assertEquals("feedback@mail.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val body = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, body.contains("\n-" + activity.findViewById<Chip>(R.id.crashChip).text))
        assertTrue(body, body.contains("User Text feedback:\n\nthe map is blank\n"))
        // EXTRA_STREAM holds exactly the picked image, so the plus tile adds no Uri.
        assertEquals(listOf(shot), sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
