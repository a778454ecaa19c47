// Stand-in for an ad SDK's screen that waits on a preload (see app.net.ConfigSource).
package activities

open class AbcActivity3
