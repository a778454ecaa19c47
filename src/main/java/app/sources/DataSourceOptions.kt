/*
 * Holds a timeout in seconds and a redirect flag; each createDataSource call returns a new
 * DataSource with no members of its own.
 */
package app.sources

import app.media.DataSource
import app.media.DataSourceFactory

/** The options of a network source: its timeout in seconds and whether it follows protocol changes. */
class DataSourceOptions(val timeoutSeconds: Int, val crossProtocolRedirects: Boolean) : DataSourceFactory {
    override fun createDataSource(): DataSource = object : DataSource {}
}
