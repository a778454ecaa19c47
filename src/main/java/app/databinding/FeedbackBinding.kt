/*
 * Inflates the feedback screen and finds its back button, chip group, eight issue chips, two text
 * fields, screenshot list and submit view in one pass, keeping each in a field. The positional and
 * short names are getters over those same fields, so either name reaches one view and no lookup
 * repeats.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The views of `feedback`, the feedback screen. Its listeners name the eight issue chips by
 * position (firstChip to eighthChip), the detail field feedbackText and the submit button
 * submitButton; those are the same views.
 */
class FeedbackBinding(
    val root: ConstraintLayout,
    val backFeedback: ImageView,
    val chipGroup: ChipGroup,
    val appNotRespondingChip: Chip,
    val crashChip: Chip,
    val donTKnowHowToUseChip: Chip,
    val functionDisabled: Chip,
    val othersChip: Chip,
    val premiumNotWorkingChip: Chip,
    val suggestionsChip: Chip,
    val tooMuchAdsChip: Chip,
    val etDetailId: EditText,
    val etEmailId: EditText,
    val uploadScreenShot: RecyclerView,
    val btnSubmit: TextView,
) {
    /**
     * Each alias is a plain getter, so it returns the view found at inflate time and always
     * matches the named field.
     */
    val firstChip: Chip get() = appNotRespondingChip
    val secondChip: Chip get() = crashChip
    val thirdChip: Chip get() = donTKnowHowToUseChip
    val fourthChip: Chip get() = functionDisabled
    val fifthChip: Chip get() = othersChip
    val sixthChip: Chip get() = premiumNotWorkingChip
    val seventhChip: Chip get() = suggestionsChip
    val eighthChip: Chip get() = tooMuchAdsChip
    val feedbackText: EditText get() = etDetailId
    val submitButton: TextView get() = btnSubmit

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeedbackBinding {
            // Inflated with no parent; the cast throws ClassCastException unless the layout's root
            // is a ConstraintLayout.
            val root = inflater.inflate(R.layout.feedback, null, false) as ConstraintLayout
            // All fourteen lookups use requireViewById, which throws IllegalArgumentException on a
            // missing id, so a layout change that drops any of these views fails here at inflate
            // rather than later at first use.
            return FeedbackBinding(
                root,
                root.requireViewById<ImageView>(R.id.backFeedback),
                root.requireViewById<ChipGroup>(R.id.chipGroup),
                root.requireViewById<Chip>(R.id.appNotRespondingChip),
                root.requireViewById<Chip>(R.id.crashChip),
                root.requireViewById<Chip>(R.id.donTKnowHowToUseChip),
                root.requireViewById<Chip>(R.id.functionDisabled),
                root.requireViewById<Chip>(R.id.othersChip),
                root.requireViewById<Chip>(R.id.premiumNotWorkingChip),
                root.requireViewById<Chip>(R.id.suggestionsChip),
                root.requireViewById<Chip>(R.id.tooMuchAdsChip),
                root.requireViewById<EditText>(R.id.etDetailId),
                root.requireViewById<EditText>(R.id.etEmailId),
                root.requireViewById<RecyclerView>(R.id.uploadScreenShot),
                root.requireViewById<TextView>(R.id.btnSubmit),
            )
        }
    }
}
