package app.media

import android.content.Context

/** A [DataSource] that reads through [upstream], holding the application [context]. */
class CachedDataSource(val context: Context, val upstream: DataSource) : DataSource
