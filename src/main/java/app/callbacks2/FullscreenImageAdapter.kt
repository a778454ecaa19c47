/*
 * Shows each file path in imagePaths as one full-screen image page. onCreateViewHolder inflates an
 * item view into a FullscreenImageViewHolder, and onBindViewHolder decodes that position's file
 * into the holder's ImageView.
 */
package app.callbacks2

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.fenberia.penorama.liveearthmap.R

class FullscreenImageAdapter(val imagePaths: ArrayList<String>) : RecyclerView.Adapter<FullscreenImageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullscreenImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fullscreen_image, parent, false)
        return FullscreenImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: FullscreenImageViewHolder, position: Int) {
        // Decodes the whole file on the calling thread at each bind; if BitmapFactory cannot
        // decode the path, bitmap is null and the image is cleared.
        val bitmap = BitmapFactory.decodeFile(imagePaths[position])
        holder.image.setImageBitmap(bitmap)
    }

    override fun getItemCount(): Int = imagePaths.size
}
