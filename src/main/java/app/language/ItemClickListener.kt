/*
 * Routes a row click to one of three owners by its kind code, casting the owner to the matching
 * type and acting on the position captured when the listener was made. For language rows, it moves
 * the highlight and also resets the activity's separate device-language row to its unselected
 * look.
 */
package app.language

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.core.ScreenshotAdapter
import app.ads.core.loadImage
import com.my.target.g_2
import com.fenberia.penorama.liveearthmap.R

// kind 0: language row tap, kind 1: screenshot removal, otherwise forwarded to the myTarget handler
class ItemClickListener(
    private val position: Int,
    private val kind: Int,
    private val owner: Any,
) : View.OnClickListener {

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val target = owner as LanguageAdapter
                val previousSelected = target.selectedPosition
                target.selectedPosition = position
                // The new row and the old row are both redrawn so only one highlight shows.
                // NO_POSITION (-1) means no list row was selected before, for example after the
                // device-language row took the selection.
                target.notifyItemChanged(position)
                if (previousSelected != RecyclerView.NO_POSITION) {
                    target.notifyItemChanged(previousSelected)
                }
                // Without a listener, the list rows still update but the device-language row keeps
                // its current look.
                val listener = target.listener ?: return
                val activity = listener.activity
                val binding = activity.binding
                (binding.selectedImage as ImageView).loadImage(R.drawable.unselect)
                (binding.container as ConstraintLayout).background = activity.getDrawable(R.drawable.language_item_bg)
                binding.tvLanguage.setTextColor(activity.getColor(com.ironsource.adqualitysdk.sdk.R.color.black))
            }
            1 -> {
                val target = owner as ScreenshotAdapter
                target.items.removeAt(position)
                // notifyDataSetChanged rebinds every row, so each row gets a fresh listener
                // carrying its shifted index after the removal.
                target.notifyDataSetChanged()
            }
            else -> (owner as g_2.a_2).a(position, view)
        }
    }
}
