/*
 * Drives the launcher intent through Robolectric, taps the splash's start button once it shows,
 * then builds whatever activity the splash starts next. Uncaught main-thread exceptions are
 * captured during the wait and rethrown afterwards. A crash in the splash's coroutines therefore
 * fails the test instead of passing unseen.
 */
package com.fenberia.penorama.liveearthmap

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenberia.penorama.liveearthmap.tools.online
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start as Android makes it: the launcher activity that the manifest names is started,
 * the splash runs its course, and the screen it hands on to is started in turn. Prints what each
 * shows (README: the start command).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Walks the view tree depth first and gathers non-blank TextView texts. Any view that is not
     * VISIBLE is skipped along with its whole subtree.
     */
    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun show(activity: Activity) {
        val out = mutableListOf<String>()
        texts(activity.window.decorView, out)
        println("screen: ${activity.javaClass.name}")
        out.forEach { println("  text: $it") }
    }

    @Test
    fun launcherRunsTheSplashAndHandsOnToTheFirstRunScreen() {
        online() // a phone online with a WebView: the splash asks for consent and loads its ads
        // What the main thread throws, coroutines' too, would stop the app on a phone.
        var thrown: Throwable? = null
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // Only the first throwable is kept. The previous handler still runs, so the default
        // reporting stays unchanged.
        main.setUncaughtExceptionHandler { t, e -> thrown = thrown ?: e; handler?.uncaughtException(t, e) }
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("the manifest names a launcher", launch)
        @Suppress("UNCHECKED_CAST")
        val splashClass = Class.forName(launch!!.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(splashClass, launch).setup().get()
        show(splash)
        // The splash waits on coroutines of Dispatchers.IO, which run on real threads, then offers
        // its start button; a tap hands on to the next screen.
        val start = splash.findViewById<TextView>(R.id.tvLetsStart)
        var next: Intent? = null
        // Each round moves the main looper on by 100 ms. The click repeats every round while the
        // button is visible and no started activity has been recorded.
        waitFor(Duration.ofMillis(100)) {
            if (start.visibility == View.VISIBLE) start.performClick()
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        // The handler is restored before the captured throwable or the assertions can end the
        // test, so later tests do not inherit it.
        main.uncaughtExceptionHandler = handler
        thrown?.let { throw it }
        assertNotNull("the splash hands on to another screen", next)
        @Suppress("UNCHECKED_CAST")
        val nextClass = Class.forName(next!!.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(nextClass, next).setup().get()
        // Idling after setup lets the new screen's posted work run before its texts are printed.
        shadowOf(Looper.getMainLooper()).idle()
        show(screen)
        // Fails if the splash handed on to any screen other than the language choice.
        assertEquals(FIRST_RUN_SCREEN, nextClass.name)
    }

    companion object {
        /** On a first run the onboarding flow begins with the choice of language. */
        const val FIRST_RUN_SCREEN = "com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity"
    }
}
