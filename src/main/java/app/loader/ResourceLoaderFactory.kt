/*
 * A ResourceLoader built in one of two forms, chosen by the public constructor used. The asset
 * form takes a kind, an AssetManager and a fetcher provider. The resource form takes Resources and
 * a Uri loader.
 */
package app.loader

import android.content.res.AssetManager
import android.content.res.Resources

/**
 * Loads a resource either from the asset manager through the fetcher provider, or from an Android
 * resource id through the Uri loader; kind tells the asset variant.
 */
class ResourceLoaderFactory private constructor(
    val kind: Int,
    val assets: AssetManager?,
    val fetchers: AssetFetcherProvider?,
    val resources: Resources?,
    val uriLoader: ResourceLoader?,
) : ResourceLoader {
    constructor(kind: Int, assets: AssetManager, fetchers: AssetFetcherProvider) :
        this(kind, assets, fetchers, null, null)

    /**
     * The resource form sets kind to -1 and leaves the asset fields null. The asset form leaves
     * resources and uriLoader null.
     */
    constructor(resources: Resources, uriLoader: ResourceLoader) : this(-1, null, null, resources, uriLoader)
}
