/*
 * Robolectric tests drive four premium screens through their lifecycle on the main looper,
 * advancing its clock to see when each close control appears. A shared helper connects billing,
 * clears the log, taps the screen's purchase control and checks that billing logged an error while
 * both premium flags stay false. Screens built with the onboarding extra hold back presses and
 * hand off to a next screen on close. Screens opened without it finish or close directly.
 */
package com.fenberia.penorama.liveearthmap.screens

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.helpers.CameraHelper
import app.onboarding.OnboardingFlowHelper
import app.onboarding2.OnboardingFlowLoader
import com.fenberia.penorama.liveearthmap.nextStarted
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumBlackActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The premium screens: they show, a purchase reaches billing and leaves the app unpaid, the close goes on. */
@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {
    /**
     * Runs every task already queued on the main looper without moving its clock, so callbacks
     * posted by clicks and billing complete before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The remote switches as their defaults leave them; other tests' screens may load others. */
    @Before
    fun adsOff() {
        AdConfig.showAdsEnabled = false
        CameraHelper.currentMode = 1
    }

    /**
     * The "fromOnboarding" value under "key_name" makes a screen act as a first-run step: the
     * tests expect back to be held and the close to start a next screen.
     */
    private fun fromOnboarding(target: Class<out Activity>) =
        Intent(org.robolectric.RuntimeEnvironment.getApplication(), target).putExtra("key_name", "fromOnboarding")

    /** A tap on [purchase] goes to the billing client that the splash set up; nothing is bought. */
    private fun purchaseStaysUnpaid(activity: Activity, purchase: View) {
        // Connecting and idling first lets the connection's callbacks finish. Clearing the log
        // afterwards means only messages caused by the tap can satisfy the check below.
        PremiumBilling.setUpConnection(activity)
        idle()
        ShadowLog.clear()
        purchase.performClick()
        idle()
        // Any billing log line starting with onBillingError counts as the purchase having reached
        // billing. The following asserts require both the flag and the state's current value to
        // stay false.
        assertTrue("the purchase reaches billing", ShadowLog.getLogsForTag("Billing_Helper_tag").any { it.msg.startsWith("onBillingError") })
        assertFalse(PremiumBilling.isPremium)
        assertEquals(false, PremiumBilling.premiumState.value)
    }

    @Test
    fun onboardingPremiumShowsItsCrossLateAndClosesToTheSplash() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, fromOnboarding(PremiumActivity::class.java)).setup().get()
        assertEquals(View.INVISIBLE, activity.binding.crossRight.visibility)
        // Only advancing the clock by eight seconds makes the cross visible; idle() alone leaves
        // the clock where it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(View.VISIBLE, activity.binding.crossRight.visibility)
        purchaseStaysUnpaid(activity, activity.binding.purchaseButton)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse("back is kept from onboarding", activity.isFinishing)
        activity.binding.crossRight.performClick()
        idle()
        // nextStartedActivity pops the oldest queued start, so this is the first screen launched
        // after the close.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("comingBackFromPremium", next.getStringExtra("key_name"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun blackPremiumBuysWeeklyAndItsCloseGoesOnWithOnboarding() {
        // Features was the last screen, premium comes next in the first-run flow.
        val controller = Robolectric.buildActivity(PremiumBlackActivity::class.java, fromOnboarding(PremiumBlackActivity::class.java))
        // The config is loaded and the flow state set before setup(), so they are in place when
        // the screen is created. With index 3 and Features as the last screen, the close must lead
        // to HomeActivity.
        runBlocking { OnboardingFlowLoader(controller.get(), true).loadRemoteConfig() }
        OnboardingFlowHelper.currentIndex = 3
        OnboardingFlowHelper.lastActivityName = FeaturesActivity::class.java.name
        val activity = controller.setup().get()
        assertEquals(View.INVISIBLE, activity.binding.premiumCrossLeft.visibility)
        // This screen's cross appears after three seconds of clock time rather than eight.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, activity.binding.premiumCrossLeft.visibility)
        purchaseStaysUnpaid(activity, activity.binding.purchaseButton)
        activity.binding.premiumCrossLeft.performClick()
        val next = nextStarted(activity)
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newPremiumSubscribesWeeklyAndClosesFromInside() {
        // Opened without the onboarding extra, the close is visible at once and no clock needs
        // advancing.
        val activity = Robolectric.buildActivity(NewPremiumActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.crossLeft.visibility)
        purchaseStaysUnpaid(activity, activity.binding.btnGoPro)
        // A failed purchase leaves this screen open; the cross tap is what finishes it.
        assertFalse(activity.isFinishing)
        activity.binding.crossLeft.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun zippoPremiumPurchaseAndCloseFromOnboarding() {
        // Without the extra, the purchase control is a view group, and this screen finishes after
        // the tap even though nothing was bought.
        val inner = Robolectric.buildActivity(PremiumZippoActivity::class.java).setup().get()
        purchaseStaysUnpaid(inner, inner.binding.purchaseButtonGroup)
        assertTrue("a purchase from inside leaves the screen", inner.isFinishing)

        // The same screen opened from onboarding shows closeLeft after three seconds, and its tap
        // starts MainActivity.
        val activity = Robolectric.buildActivity(PremiumZippoActivity::class.java, fromOnboarding(PremiumZippoActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, activity.binding.closeLeft.visibility)
        activity.binding.closeLeft.performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
