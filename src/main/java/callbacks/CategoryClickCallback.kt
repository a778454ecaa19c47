/*
 * Only position is used; title, image and kind play no part in the navigation.
 */
package callbacks

import app.callbacks2.LiveCamNavigation
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity

/**
 * Row click of a category grid, picked by kind. Kind 0: LiveCamActivity opens the category at
 * the clicked position (0 live news ... 7 airports).
 */
class CategoryClickCallback(val activity: LiveCamActivity, val kind: Int) : (Int, String, Int) -> Unit {
    override fun invoke(position: Int, title: String, image: Int) {
        // A new LiveCamNavigation is built for every click and invoked at once.
        LiveCamNavigation(position, activity).invoke()
    }
}
