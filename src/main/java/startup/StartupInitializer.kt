/*
 * One call that runs AndroidX's process lifecycle initializer through App Startup.
 */
package startup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer

/**
 * The splash screen's start-up step: makes sure the components that the manifest's
 * InitializationProvider lists have run, so the process lifecycle is tracked before the user
 * session starts. AppInitializer runs each component once, so a repeated call does nothing.
 */
object StartupInitializer {
    fun run(context: Context) {
        // Uses the application context, so a screen that passes itself is not kept alive by the
        // initializer.
        AppInitializer.getInstance(context.applicationContext)
            .initializeComponent(ProcessLifecycleInitializer::class.java)
    }
}
