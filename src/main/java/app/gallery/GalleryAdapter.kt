/*
 * Shows saved image files in a RecyclerView grid, loading each one with Glide. A mark is shown on
 * the files in selectedItems. A plain click reaches onImageClick through ClickDispatcher2. When a
 * SavedImagesActivity is in selection mode the click goes to SavedImageClickHandler kind 0;
 * otherwise the file's absolute path goes to onClick. A long click runs SavedImageClickHandler
 * kind 1. Replacing the list clears the selection, tells onSelectionChange and then redraws
 * everything.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ClickDispatcher2
import app.callbacks3.SavedImageClickHandler
import com.bumptech.glide.Glide
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity
import java.io.File

/**
 * Grid of the GPS camera's saved images. A click opens the image, or in selection mode toggles
 * it; a long click starts selection mode. selectedItems holds the selected files.
 */
class GalleryAdapter(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val onClick: (String) -> Unit,
    val onSelectionChange: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType uses these: File entries get VIEW_TYPE_IMAGE and any other entry gets
     * VIEW_TYPE_BANNER.
     */
    companion object {
        const val VIEW_TYPE_IMAGE = 0
        const val VIEW_TYPE_BANNER = 1
    }

    /** The grid's entries: image files. */
    val items = mutableListOf<Any>()
    /**
     * Within this class it is only read and cleared. onBindViewHolder checks it to decide whether
     * the mark is visible.
     */
    val selectedItems = mutableListOf<File>()

    /** Run by ClickDispatcher2 kind 16 with the clicked file. */
    val onImageClick: (File) -> Unit = { file ->
        val activity = context as? SavedImagesActivity
        if (activity != null && activity.isSelectionMode) {
            SavedImageClickHandler(activity, 0).invoke(file)
        } else {
            onClick(file.absolutePath)
        }
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = requireNotNull(view.findViewById(R.id.savedImage))
        val selectMark: ImageView = requireNotNull(view.findViewById(R.id.selectMark))
    }

    /** Replaces the images; the selection starts empty. */
    fun setImageUrls(files: List<File>) {
        items.clear()
        items.addAll(files)
        selectedItems.clear()
        // Called after the clear, so the host sees an empty selection.
        onSelectionChange()
        notifyDataSetChanged()
    }

    fun updateImages(files: List<File>) = setImageUrls(files)

    /** Redraws the grid, e.g. after a sheet over it closes. */
    fun refreshIfOnline() {
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        if (items[position] is File) VIEW_TYPE_IMAGE else VIEW_TYPE_BANNER

    override fun getItemCount(): Int = items.size

    /**
     * Every view type inflates item_saved_image into an ImageHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_saved_image, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Entries that are not files are left unbound.
        val file = items[position] as? File ?: return
        val h = holder as ImageHolder
        Glide.with(context).load(file).into(h.image)
        // contains relies on File.equals, which compares paths, so a new File object for the same
        // path still shows as selected.
        h.selectMark.visibility = if (selectedItems.contains(file)) View.VISIBLE else View.GONE
        // The listener is set again on every bind, so a recycled view always carries the file it
        // currently shows.
        h.itemView.setOnClickListener(ClickDispatcher2(16, this, file))
        val activity = context as? SavedImagesActivity
        if (activity != null) {
            // The long click is only wired up when the host is a SavedImagesActivity. Returning
            // true consumes the event, so no plain click follows it.
            h.itemView.setOnLongClickListener {
                SavedImageClickHandler(activity, 1).invoke(file)
                true
            }
        }
    }
}
