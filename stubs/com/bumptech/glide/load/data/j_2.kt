// Stand-in for Glide's asset fetchers in their obfuscated form: the asset at [assetPath] of
// [assets], read as kind says (1: a file descriptor).
package com.bumptech.glide.load.data

import android.content.res.AssetManager

class j_2(@JvmField val assets: AssetManager, @JvmField val assetPath: String, @JvmField val kind: Int) : d_2
