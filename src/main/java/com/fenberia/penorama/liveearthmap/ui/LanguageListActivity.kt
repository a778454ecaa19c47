/*
 * Inherits the whole language picker and replaces only goToNext.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.Intent
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity

/**
 * The language screen opened from the settings: the same list, and Done goes back to the home
 * screen, started afresh so that it shows the chosen language.
 */
class LanguageListActivity : LanguageActivity() {
    /**
     * This override skips the navigating guard, so repeated calls start HomeActivity again. finish
     * then removes this screen.
     */
    override fun goToNext() {
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
