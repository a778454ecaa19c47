// Stand-in for Glide's data fetcher in its obfuscated form, as app.callback2.FamousMountainsCallback
// returns it.
package com.bumptech.glide.load.data

interface d_2
