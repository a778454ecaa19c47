/*
 * Handles a tap on a cam row's heart. onClick toggles camFav, swaps the heart image, asks the
 * adapter to rebind the row, and passes the cam to the listener.
 */
package com.applovin.impl

import android.view.View
import android.widget.ImageView
import app.favourite.BeachListener
import app.favourite.WebCamAdapter
import com.fenberia.penorama.liveearthmap.R
import on.CamModel

/**
 * The project's own heart click of a cam row in a category list (WebCamAdapter mode 1), kept
 * under the name the adapter imports: flips the cam's favourite flag, shows the matching heart
 * and hands the cam to the screen, which stores it.
 */
class u8(
    val camModel: CamModel,
    val adapter: WebCamAdapter,
    val fav: ImageView,
    val listener: BeachListener,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        camModel.camFav = !camModel.camFav
        fav.setImageResource(if (camModel.camFav) R.drawable.ic_heart_fav else R.drawable.ic_heart_unfav)
        // notifyItemChanged rebinds the row at position, so position must still point at this cam
        // when the tap arrives.
        adapter.notifyItemChanged(position)
        listener.addToFavourites(camModel)
    }
}
