/*
 * Shows the language list in a RecyclerView, where selectedPosition names the single highlighted
 * row. Each bind paints a row as selected or unselected by comparing its index with
 * selectedPosition. It also attaches an ItemClickListener that moves the selection and, when a
 * listener is set, resets the activity's device-language row. onCreateViewHolder builds the row
 * binding by hand and throws if the layout lacks a required child.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.core.logMessage
import app.databinding2.ItemLangBinding
import app.language2.LanguageModel
import com.fenberia.penorama.liveearthmap.R
import java.util.concurrent.CancellationException

class LanguageAdapter : RecyclerView.Adapter<LanguageViewHolder>() {

    var listener: LanguageNativeAdListener? = null
    /**
     * Starts at 0, so the first row is highlighted until a tap. A value of -1 means no list row is
     * selected.
     */
    var selectedPosition = 0
    /**
     * Must be assigned before the RecyclerView asks for its item count, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<LanguageModel>

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val binding: ItemLangBinding = holder.binding
        val item = items[position]
        val tvLanguage: TextView = binding.tvLanguage as TextView
        val selectedImage: ImageView = binding.selectedImage as ImageView
        val container: View = binding.root as ConstraintLayout
        tvLanguage.text = item.displayName
        // A bad flag resource is only logged, and the row still binds its name and selection
        // state.
        try {
            (binding.tvFlag as ImageView).setImageResource(item.flagResId)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logMessage(t.localizedMessage)
        }
        val context = container.context
        if (context != null) {
            // Both branches set the background, the icon and the text colour, so a recycled row
            // never keeps the look of its previous position.
            if (position == selectedPosition) {
                container.background = context.getDrawable(R.drawable.bg_lang)
                selectedImage.setImageResource(R.drawable.selected)
                tvLanguage.setTextColor(context.getColor(com.ironsource.adqualitysdk.sdk.R.color.white))
            } else {
                container.background = container.context.getDrawable(R.drawable.language_item_bg)
                selectedImage.setImageResource(R.drawable.unselect)
                tvLanguage.setTextColor(context.getColor(com.ironsource.adqualitysdk.sdk.R.color.black))
            }
        }
        (holder.binding.root as ConstraintLayout).setOnClickListener(ItemClickListener(position, 0, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_app_lang, parent, false)
        // missingId always holds the ID about to be looked up, so the exception names the first
        // absent view. For example, it reports tvFlag when selectedImage exists but tvFlag does
        // not.
        var missingId = R.id.selectedImage
        val selectedImage = ViewBindings.findChildViewById<ImageView>(inflatedView, R.id.selectedImage)
        if (selectedImage != null) {
            missingId = R.id.tvFlag
            val tvFlag = ViewBindings.findChildViewById<ImageView>(inflatedView, R.id.tvFlag)
            if (tvFlag != null) {
                missingId = R.id.tvLanguage
                val tvLanguage = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.tvLanguage)
                if (tvLanguage != null) {
                    return LanguageViewHolder((inflatedView as ConstraintLayout).let { _root ->
                        ItemLangBinding(
                            _root,
                            selectedImage,
                            tvFlag,
                            tvLanguage,
                            2
                        )
                    })
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflatedView.resources.getResourceName(missingId)
        )
    }
}
