/*
 * Holds optional project identifiers, each defaulting to null when not supplied.
 */
package app.remoteconfig

class AppCredentials(
    val projectId: String? = null,
    val appId: String? = null,
    val apiKey: String? = null
)
