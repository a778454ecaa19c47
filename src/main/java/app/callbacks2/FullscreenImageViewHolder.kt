/*
 * Holds the ImageView with id fullscreenImage, looked up once when the holder is built, so
 * FullscreenImageAdapter can fill it on each bind.
 */
package app.callbacks2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

import com.fenberia.penorama.liveearthmap.R

class FullscreenImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.fullscreenImage)
}
