/*
 * Both callbacks receive the row's CamModel; the interface holds no state of its own.
 */
package app.favourite

import on.CamModel

/**
 * What a cam list screen does for its rows: a tap on a cam plays it, a tap on its heart stores
 * the cam's favourite flag.
 */
interface BeachListener {
    fun onItemClick(camModel: CamModel)

    fun addToFavourites(camModel: CamModel)
}
