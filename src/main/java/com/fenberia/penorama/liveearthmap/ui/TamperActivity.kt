/*
 * Shows an exit notice and shuts the app down. onCreate lays the binding out below and above the
 * system bars and wires the exit button to finishAffinity. Any pause of this screen runs exitApp,
 * which finishes the activities, removes the app's tasks and ends the process.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.app.ActivityManager
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.databinding.TamperBinding
import app.ads.core.logMessage
import app.ads.core.AppUtils.setClickAction
import java.util.concurrent.CancellationException
import kotlin.system.exitProcess

class TamperActivity : AppCompatActivity() {
    companion object {
        const val exitStatus = 0
    }

    private val binding by lazy {
        TamperBinding.inflate(layoutInflater)
    }

    // Closes the activities and tasks of the app, then stops the process
    fun exitApp() {
        // Each step has its own try, so a failure is logged and the next step still runs;
        // CancellationException is rethrown instead of logged.
        try {
            finishAffinity()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        try {
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // The safe call skips task removal when no task list comes back.
            am.getAppTasks()?.forEach { task ->
                task.finishAndRemoveTask()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        try {
            exitProcess(exitStatus)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom padding follow the system bars, and the insets are returned
            // unconsumed.
            view.updatePadding(top = inset.top, bottom = inset.bottom)
            windowInsets
        }
        binding.exitButton.setClickAction {
            // Finishing the activity pauses it, so onPause still reaches exitApp.
            finishAffinity()
        }
    }

    override fun onPause() {
        super.onPause()
        exitApp()
    }
}
