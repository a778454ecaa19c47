package app.helpers

import android.content.Context

/** Checks for an app update through its task source. */
class AppUpdateManager(val source: TaskDataSource, val context: Context)
