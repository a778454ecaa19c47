package app.helpers

import android.content.Context

/** Where an update task reads from: its context and options. */
class TaskDataSource(val context: Context, val options: TaskOptions)
