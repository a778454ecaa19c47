/*
 * Factory that makes a Glide DataFetcher for one path inside an AssetManager.
 */
package app.loader

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

/** Makes the fetcher that reads one asset path. */
interface AssetFetcherProvider {
    fun createAssetFetcher(manager: AssetManager, s: String): DataFetcher<*>
}
