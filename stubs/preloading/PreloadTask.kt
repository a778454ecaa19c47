// Stand-in for an ad SDK's preload of one ad (see app.net.ConfigSource): the listeners added to it.
package preloading

import android.content.Context
import com.bykv.vk.openvk.ihg.ihg.ihg.ulu.b_2
import preload.PreloadListener

class PreloadTask(@JvmField val context: Context, @JvmField val ad: b_2) {
    @JvmField
    val listeners: MutableList<PreloadListener> = ArrayList()

    fun addListener(listener: PreloadListener) {
        listeners.add(listener)
    }
}
