/*
 * start builds and shows each screen, then runs check on it. check lists every shown view that has
 * a click listener and adds whatever fault reports to faults, which the test asserts once at the
 * end. goOn chooses the first shown way on, and tap presses it: it scrolls to the control, fails
 * at once on a fault, wraps the listener to see the click, and sends a down and an up at the
 * control's centre. opened keeps only this app's started screens, so the loop follows them to
 * HomeActivity. The test then taps home's header views and every grid tile and starts each screen
 * they open.
 */
package com.fenberia.penorama.liveearthmap.walk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.language.LanguageAdapter
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.tools.online
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The app on a phone of 360 by 740 dp, drawn natively, walked by touch from the launcher: through
 * the first-run screens to home, then into each screen that home's grid opens. On every screen it
 * reaches, each control that is shown (a view with a click listener) must have a size, lie on the
 * screen (or in a list or scroll view that can bring it there) and take a touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class WalkFromTheStartTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Moves the main looper's clock ms ahead and runs what falls due; 0 runs only what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun name(v: View) = if (v.id > 0) v.resources.getResourceEntryName(v.id) else v.javaClass.simpleName

    /**
     * A view counts as shown only if it and every View ancestor are visible; the root, whose
     * parent is not a View, ends the walk as shown.
     */
    private fun shown(v: View): Boolean = v.visibility == View.VISIBLE && (v.parent as? View)?.let(::shown) != false

    /**
     * True when any ancestor can scroll or page, so a control outside the screen may still be
     * brought onto it.
     */
    private fun scrolls(v: View): Boolean = (v.parent as? View)?.let {
        it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is RecyclerView ||
            it is AbsListView || it is ViewPager2 || scrolls(it)
    } == true

    /** The innermost clickable view that a touch at (x, y) of the screen reaches. */
    private fun touched(v: View, x: Int, y: Int): View? {
        val r = Rect()
        // getGlobalVisibleRect is false when the view is clipped away entirely.
        if (v.visibility != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null
        // Children are tried from last to first, because later ones draw on top and take a touch
        // first. The deepest clickable view that is hit wins over its parents.
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) touched(v.getChildAt(i), x, y)?.let { return it }
        // A hit on a view that is not clickable gives null, leaving the decision to the parent's
        // own check.
        return v.takeIf { it.isClickable }
    }

    private fun within(v: View?, outer: View): Boolean = v != null && (v === outer || within(v.parent as? View, outer))

    /** What is wrong with [control] as a control of [screen]'s window, or null. */
    private fun fault(screen: Activity, control: View): String? {
        val decor = screen.window.decorView
        val at = IntArray(2).also { control.getLocationOnScreen(it) }
        // The control's box in screen coordinates: a 100×40 control at (20, 300) gives Rect(20,
        // 300, 120, 340), whose centre is (70, 320).
        val box = Rect(at[0], at[1], at[0] + control.width, at[1] + control.height)
        // A control with no size is a fault. So is one that lies outside the window, unless a
        // scrolling ancestor can bring it in. A touch at the centre passes if it lands on the
        // control, on a view inside it, or on a clickable ancestor that holds it, such as a list
        // row.
        return when {
            control.width == 0 || control.height == 0 -> "is 0 px (${control.width}x${control.height})"
            !Rect(0, 0, decor.width, decor.height).contains(box) -> if (scrolls(control)) null else "is off the screen at $box"
            else -> touched(decor, box.centerX(), box.centerY()).let { t ->
                if (within(t, control) || t != null && within(control, t)) null
                else "is covered by ${t?.let(::name)} at (${box.centerX()}, ${box.centerY()})"
            }
        }?.let { "${screen.javaClass.simpleName}: ${name(control)} $it" }
    }

    /** Every control shown on [screen]: views with a click listener. */
    private fun controls(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        // A hidden view is skipped together with everything under it.
        if (v.visibility != View.VISIBLE) return out
        // Only click listeners count; a view with just a long-click listener is not collected.
        if (v.hasOnClickListeners()) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) controls(v.getChildAt(i), out)
        return out
    }

    /**
     * Faults are collected over all screens and asserted together, so one run lists every fault.
     */
    private val faults = mutableListOf<String>()

    private fun check(screen: Activity) {
        // Lets layout and posted work settle for 100 ms of looper time before the controls are
        // measured.
        idle(100)
        controls(screen.window.decorView).forEach { c -> fault(screen, c)?.let { faults += it } }
    }

    /** A finger's tap at the centre of [control], which must reach it. */
    private fun tap(screen: Activity, control: View) {
        MainActivity.startTime = SystemClock.uptimeMillis() - 1500 // a user's taps come the click debounce apart
        assertTrue("${screen.javaClass.simpleName}: ${name(control)} is shown", shown(control))
        control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true) // scrolled to, as a user does
        idle(100)
        // A control the walk must tap fails the test at once, whereas check only collects faults.
        fault(screen, control)?.let { fail(it) }
        var clicked = false
        // The current listener is read from View's private fields, so it can be wrapped and later
        // put back.
        val listener = ReflectionHelpers.getField<View.OnClickListener>(ReflectionHelpers.getField<Any>(control, "mListenerInfo"), "mOnClickListener")
        // The wrapper notes that the touch arrived and still runs the app's own handler.
        control.setOnClickListener { clicked = true; listener.onClick(it) }
        val at = IntArray(2).also { control.getLocationInWindow(it) }
        // The centre is in window coordinates, because the events go to the window's decor view.
        val x = at[0] + control.width / 2f
        val y = at[1] + control.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The down and the up share one down time, so the view treats them as a single
            // gesture.
            val e = MotionEvent.obtain(t, t + 50, action, x, y, 0)
            screen.window.decorView.dispatchTouchEvent(e)
            e.recycle()
        }
        idle(100)
        // Restored, so later taps on this control reach the app's listener alone.
        control.setOnClickListener(listener)
        assertTrue("${screen.javaClass.simpleName}: a tap on ${name(control)} reaches it", clicked)
    }

    private fun <T : View> Activity.shownView(id: Int): T? = findViewById<T>(id)?.takeIf(::shown)

    private fun start(intent: Intent): Activity {
        // The activity class is loaded by the name in the intent's component, so the intent must
        // name one.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // visible() attaches the window, so the views have a size before check runs.
        return Robolectric.buildActivity(type, intent).setup().visible().get().also { check(it) }
    }

    /** The screen of this app that [screen] opened, if any. */
    private fun opened(screen: Activity): Intent? =
        generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.packageName == app.packageName }

    /** Takes the first-run screen [screen] on by touch, as a new user does. */
    private fun goOn(screen: Activity) {
        // Tried in this order; the first one shown is the way on.
        val ways = listOf(R.id.tvLetsStart, R.id.doneBtn, R.id.continueBtn, R.id.grantPermissionBtn, R.id.tvNext,
            R.id.crossRight, R.id.premiumCrossLeft, R.id.closeLeft, R.id.crossLeft)
        screen.findViewById<RecyclerView>(R.id.rvLanguages)?.let { list ->
            val english = (list.adapter as LanguageAdapter).items.indexOfFirst { it.languageCode == "en" }
            // The list binds only the rows near its viewport, so it is scrolled to English and
            // idled before the row is looked up.
            list.scrollToPosition(english)
            idle(100)
            tap(screen, list.findViewHolderForAdapterPosition(english)!!.itemView)
        }
        screen.shownView<View>(R.id.cbCompass)?.let { tap(screen, it) }
        var way: View? = null
        // Polls for up to 250 ms, since a way on may appear only after the taps above.
        waitFor(Duration.ofMillis(250)) {
            way = ways.firstNotNullOfOrNull { screen.shownView<View>(it) }
            way != null
        }
        // fail throws, so the return serves only to satisfy the type when no way is shown.
        tap(screen, way ?: return fail("${screen.javaClass.simpleName} offers no way on"))
    }

    @Test
    fun everyControlOnTheWayFromTheStartTakesATouch() {
        // Frames come as the clock moves, as on a phone: unpaused, a running marquee's next frame
        // comes at once, forever.
        ShadowChoreographer.setPaused(true)
        online()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        var screen: Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val route = mutableListOf(screen.javaClass.simpleName)
        var steps = 0
        // At most 20 passes, so a screen that never leads on ends the loop, and the assertion
        // below prints the route.
        while (screen.javaClass.simpleName != "HomeActivity" && steps++ < 20) {
            goOn(screen) // a screen may turn a page first
            var next: Intent? = null
            // Up to 30 rounds, each of 100 ms of looper time plus 50 ms of real sleep for work on
            // other threads.
            for (wait in 1..30) { idle(100); next = opened(screen); if (next != null) break; Thread.sleep(50) }
            // Nothing was opened, so the same screen is tried again; it may only have turned a
            // page.
            if (next == null) continue
            if (!screen.isFinishing) screen.finish()
            screen = start(next)
            route += screen.javaClass.simpleName
        }
        assertEquals("the first run ends at home: $route", "HomeActivity", screen.javaClass.simpleName)
        val home = screen
        val grid = home.findViewById<RecyclerView>(R.id.optionsRV)
        // Lambdas, so each tile is scrolled into view and looked up only when its turn comes. A
        // row without optionMain gives null and is skipped.
        val tiles = (0 until grid.adapter!!.itemCount).map { position ->
            { grid.scrollToPosition(position); idle(100); grid.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.optionMain) }
        }
        // The header views are lambdas too, so one loop walks both lists.
        val header = listOf(R.id.setting_home, R.id.pro_home, R.id.gpsCameraView).map { id -> { home.findViewById<View>(id) } }
        for (way in header + tiles) {
            tap(home, way() ?: continue) // an ad's row has no tile
            val next = opened(home) ?: continue
            route += next.component!!.shortClassName
            // A screen that throws while starting is recorded as a fault, and the walk goes on.
            runCatching { start(next).finish() }.onFailure { faults += "${next.component!!.shortClassName}: $it" }
        }
        println("route: $route")
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }
}
