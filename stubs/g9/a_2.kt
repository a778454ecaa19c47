// Stand-in for Glide's asset fetcher factory in its obfuscated form, which
// app.callback2.FamousMountainsCallback implements: c makes the fetcher of one asset.
package g9

import android.content.res.AssetManager
import com.bumptech.glide.load.data.d_2

interface a_2 {
    fun c(model: AssetManager, assetPath: String): d_2
}
