// Stand-in for an ad SDK's registry of preloads (see app.net.ConfigSource), by ad key.
package preloading

object PreloadRegistry {
    @JvmField
    val registry: HashMap<Any?, Any?> = HashMap()
}
