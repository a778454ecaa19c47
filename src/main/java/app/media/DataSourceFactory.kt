/*
 * Factory interface: each call makes a new DataSource.
 */
package app.media

/** Makes a new [DataSource] for each read. */
interface DataSourceFactory {
    fun createDataSource(): DataSource
}
