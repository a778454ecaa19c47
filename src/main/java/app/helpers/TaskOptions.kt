package app.helpers

import android.content.Context

/** The options of an update task: the context it runs in. */
class TaskOptions(val context: Context)
