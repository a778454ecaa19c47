package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity

/**
 * The app's back handlers, picked by kind. Kind 2: the premium screen closes as its cross does.
 */
class u0_2(private val target: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            2 -> (target as NewPremiumActivity).handleCloseClick()
        }
    }
}
