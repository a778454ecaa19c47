/*
 * One callback class serving two roles in the template picker. Index 0 receives a Boolean ad
 * visibility flag, and any other index receives the tapped TemplateModel. p1 is cast without a
 * check, so a different argument type throws ClassCastException.
 */
package app.callbacks3

import app.template.select.TemplateModel
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity

class SelectTemplateCallback(private val activity: SelectTemplateActivity, private val index: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val state = p1 as Boolean
                activity.adLayoutHidden = state
                if (!state) {
                    activity.adDisabled = true
                    activity.hideAdLayout()
                }
            }
            else -> {
                // Stores the selected template and updates the preview image.
                val selectedItem = p1 as TemplateModel
                activity.selectedTemplate = selectedItem
                activity.loadPreviewImage(selectedItem.drawableRes)
            }
        }
    }
}
