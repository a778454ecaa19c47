// Stand-in for an ad SDK's ad description (its insides) that app.net.ConfigSource registers a
// preload for: the key of the ad and its hook that the registration calls.
package com.bykv.vk.openvk.ihg.ihg.ihg.ulu

interface b_2 {
    /** The key the ad's preload is registered under. */
    fun wai(): String?

    fun uq(): Any?
}
