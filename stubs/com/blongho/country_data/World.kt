// Stand-in for com.blongho.country_data.World (the world country data library, which no registry
// here serves): it carries no flag images, so every country shows the same plain globe icon.
package com.blongho.country_data

import android.content.Context

/**
 * Every country gets the globe icon here, not its flag.
 */
object World {
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** The flag drawable of a country code or name: here always the framework's globe icon. */
    @JvmStatic
    fun getFlagOf(country: String?): Int = android.R.drawable.ic_menu_mapmode
}
