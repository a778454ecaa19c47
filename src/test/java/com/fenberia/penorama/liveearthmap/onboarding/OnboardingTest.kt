/*
 * Robolectric tests for the onboarding screens that pick a language, show features, ask for
 * permissions and choose start features. Screens read static flow and ad settings, so each test
 * first resets the ad switches and, where the next screen depends on it, sets the flow's position.
 * Permission dialogs never appear, so the answer helper feeds results back into the activity, and
 * nextScreen skips the permission requests Robolectric records as started activities. Lists and
 * pagers are measured and laid out by hand, since their rows and pages exist only after layout.
 */
package com.fenberia.penorama.liveearthmap.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.core.AdConfig
import app.language.LanguageAdapter
import app.onboarding.OnboardingFlowHelper
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.nextStarted
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import com.fenberia.penorama.liveearthmap.ui.LanguageListActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PermissionActivity
import com.fenberia.penorama.liveearthmap.ui.SettingsActivity
import com.fenberia.penorama.liveearthmap.ui.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.Locale

/** Onboarding screens: language, features, permissions and the start screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * A getter, so each access returns the application of the test then running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The remote switches as their defaults leave them; other tests' screens may load others. */
    @Before
    fun adsOff() {
        // Runs before every test; a test that needs other values, such as adStatus off, sets them
        // after this.
        AdConfig.showAdsEnabled = false
        AdConfig.adStatus = "on"
    }

    private fun layOut(view: View) {
        // RecyclerView and ViewPager2 create rows and pages only once laid out, and Robolectric
        // never measures views by itself, so a 1080 by 1920 pixel screen is forced here.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun rowOf(list: RecyclerView, position: Int): View {
        layOut(list)
        // Only rows that fit in the laid-out height have a holder, so a position below it fails on
        // the null check.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The onboarding flow as the screen before [screen] left it: the splash opens the language screen. */
    private fun flowAt(screen: Int, previous: Class<*>) {
        OnboardingFlowHelper.currentIndex = screen
        // Both fields are set on the helper object itself, so they stay set until another test
        // changes them.
        OnboardingFlowHelper.lastActivityName = previous.name
    }

    @Test
    fun choosingALanguageStoresItAppliesItsLocaleAndGoesOnWithOnboarding() {
        // First run: splash interstitial, language, features, premium.
        flowAt(1, MainActivity::class.java)
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val adapter = activity.binding.rvLanguages.adapter as LanguageAdapter
        // The row is found by language code rather than a fixed index, so the list's order does
        // not matter; a missing code gives -1 and fails in rowOf.
        val french = adapter.items.indexOfFirst { it.languageCode == "fr" }
        rowOf(activity.binding.rvLanguages, french).performClick()
        activity.binding.doneBtn.performClick()

        assertEquals("fr", activity.sharedPrefUtils.prefs.getString("langCode", null))
        assertEquals("fr", Locale.getDefault().language)
        // The stored code, the process-wide default locale and the activity's own configuration
        // are all checked, so all three must change on Done.
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        val next = nextStarted(activity)
        assertEquals(FeaturesActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun languageFromSettingsGoesBackToTheHomeScreen() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.textLanguage.performClick()
        val open = shadowOf(settings).nextStartedActivity
        assertEquals(LanguageListActivity::class.java.name, open.component!!.className)

        val list = Robolectric.buildActivity(LanguageListActivity::class.java, open).setup().get()
        val adapter = list.binding.rvLanguages.adapter as LanguageAdapter
        // Same lookup by code as the first language test, here for German.
        rowOf(list.binding.rvLanguages, adapter.items.indexOfFirst { it.languageCode == "de" }).performClick()
        list.binding.doneBtn.performClick()
        assertEquals("de", list.sharedPrefUtils.prefs.getString("langCode", null))
        val home = nextStarted(list)
        assertEquals(HomeActivity::class.java.name, home!!.component!!.className)
        assert(list.isFinishing)
    }

    @Test
    fun featuresPagesTurnAndTheLastContinueGoesOn() {
        flowAt(2, LanguageActivity::class.java)
        val activity = Robolectric.buildActivity(FeaturesActivity::class.java).setup().get()
        idle()
        val pager = activity.binding.viewPager as ViewPager2
        // The page count depends on ad state; with ads off, as set before each test, there are two
        // pages.
        assertEquals("no ad is loaded, so two pages", 2, pager.adapter!!.itemCount)
        // Laying out the window's root view gives the pager a size, so its page fragments are
        // created and resumed.
        layOut(activity.window.decorView)
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("back on the first page turns it as continue does", 1, pager.currentItem)
        // Without animation the pager lands on the first page at once, so the continue click below
        // starts from there.
        pager.setCurrentItem(0, false)
        layOut(activity.window.decorView)
        idle()
        activity.findViewById<View>(R.id.continueBtn).performClick()
        idle()
        assertEquals(1, pager.currentItem)
        layOut(activity.window.decorView)
        idle()
        // The page on screen is the last resumed fragment; its continue button lives in the
        // fragment's view.
        val fragment = activity.supportFragmentManager.fragments.last { it.isResumed }
        fragment.requireView().findViewById<View>(R.id.continueBtn).performClick()
        val next = nextStarted(activity)
        assertEquals(PremiumActivity::class.java.name, next!!.component!!.className)
        assertEquals("fromOnboarding", next.getStringExtra("key_name"))
    }

    /** The system's permission dialog answers the last request with [results]. */
    private fun answer(activity: Activity, vararg results: Int) {
        // lastRequestedPermission holds the request code and the permissions the screen last asked
        // for.
        val ask = shadowOf(activity).lastRequestedPermission
        // Activity clears this flag only when the framework delivers a result, which this direct
        // call bypasses; left set, the screen's next permission request would be ignored.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED, given in the order the permissions
        // were asked.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results)
        idle()
    }

    /** The next screen started, past the system's permission dialogs. */
    private fun nextScreen(activity: Activity): Intent? {
        while (true) {
            // Each call removes one intent, so the loop drops every permission request up to the
            // first real screen, or returns null once none is left.
            val next = shadowOf(activity).nextStartedActivity ?: return null
            if (next.action != PackageManager.ACTION_REQUEST_PERMISSIONS) return next
        }
    }

    @Test
    fun permissionGrantedGoesToTheLanguageScreen() {
        val controller = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.grantPermissionBtn).performClick()
        // The grant is made on the application as well, so later permission checks agree with the
        // answer below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Two permissions were asked; the first is granted and the second refused.
        answer(activity, 0, -1)
        // After the location answer the screen asks for notifications alone.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        answer(activity, 0)
        // The dialogs close and the screen resumes.
        controller.pause().resume()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.locationGranted).visibility)
        assertEquals(LanguageActivity::class.java.name, nextScreen(activity)!!.component!!.className)
        assertTrue("the screen leaves the back stack", activity.isFinishing)
    }

    @Test
    fun locationRefusedTwiceWithNotificationsAllowedGoesOnWithNext() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val button = activity.findViewById<TextView>(R.id.grantPermissionBtn)
        // Notifications were granted before the screen was built, so each click asks only for
        // location, and both answers are refusals.
        repeat(2) {
            button.performClick()
            answer(activity, -1, -1)
        }
        // After the second refusal the button turns into a Next button instead of asking again.
        assertEquals(app.getString(R.string.next), button.text.toString())
        // Nothing is started until Next is clicked.
        assertNull(nextScreen(activity))
        button.performClick()
        assertEquals(LanguageActivity::class.java.name, nextScreen(activity)!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun permissionRefusedTwiceGoesOnWithNext() {
        // With ads off the onboarding goes on to the premium screen.
        AdConfig.adStatus = "off"
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.grantPermissionBtn).performClick()
        // One location refusal keeps the screen open and goes on to the notification request.
        answer(activity, -1, -1)
        assertNull("one refusal stays on the screen", nextScreen(activity))
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        answer(activity, -1)
        assertEquals(app.getString(R.string.next), activity.findViewById<TextView>(R.id.grantPermissionBtn).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.notificationDenied).visibility)
        // After the notification refusal the screen moves on without a further click, and with ads
        // off that is the new premium screen.
        val next = nextScreen(activity)!!
        assertEquals(NewPremiumActivity::class.java.name, next.component!!.className)
        assertEquals("fromOnboarding", next.getStringExtra("key_name"))
    }

    @Test
    fun startScreenNeedsOneFeatureThenOpensHome() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tvNext).performClick()
        // With no feature checked, Next shows a toast and starts nothing.
        assertEquals(app.getString(R.string.msg_select_at_least_one), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.findViewById<CheckBox>(R.id.cbCompass).isChecked = true
        activity.findViewById<View>(R.id.tvNext).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Once a feature is chosen the start screen is marked as seen; the default true means a
        // missing key fails the check.
        assertFalse(activity.startHelper.sharedPreferences.getBoolean("canShowStartScreen", true))
    }
}
