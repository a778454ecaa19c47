/*
 * Restyles one feedback chip whenever its checked state changes and copies that change onto the
 * submit button. Each listener instance is bound to a fixed position given at construction. That
 * position, not the button passed to the callback, decides which chip in the activity's binding
 * gets recolored. A checked chip gets the blue background and an unchecked one gets the unselected
 * chip color, while the text stays white either way.
 */
package app.callbacks2

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FeedbackActivity

/**
 * The index must match the chip this listener is attached to. Values 0 to 6 select the first
 * through seventh chip, and every other value, including 7 and above or any negative number, falls
 * to the eighth chip.
 */
class FeedbackChipListener(private val activity: FeedbackActivity, private val index: Int) : CompoundButton.OnCheckedChangeListener {

    /**
     * The button argument is never read, so an instance built with index 2 but attached to the
     * fifth chip would recolor the third chip.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> {
                // The submit button's selected state follows only the latest toggle. Checking chip
                // 0 and then unchecking chip 1 leaves submit unselected even though chip 0 is
                // still checked.
                activity.binding.submitButton.isSelected =isChecked
                if (isChecked){
                    // The background goes through ContextCompat because chipBackgroundColor takes
                    // a ColorStateList, while setTextColor below takes a plain int from getColor.
                    activity.binding.firstChip.chipBackgroundColor = ContextCompat.getColorStateList(activity, R.color.blue)
                    activity.binding.firstChip.setTextColor(activity.getColor(R.color.white))
                }else{
                    activity.binding.firstChip.chipBackgroundColor =ContextCompat.getColorStateList(activity, R.color.chip_un_selected_color)
                    // The text color is white in both branches, so only the background shows
                    // whether the chip is selected.
                    activity.binding.firstChip.setTextColor(activity.getColor(R.color.white))
                }
            }

            // Same pattern as position 0, applied to the second chip.
            1 -> {
                activity.binding.submitButton.isSelected =isChecked
                if (isChecked){
                    activity.binding.secondChip.chipBackgroundColor = ContextCompat.getColorStateList(activity, R.color.blue)
                    activity.binding.secondChip.setTextColor(activity.getColor(R.color.white))
                }else{
                    activity.binding.secondChip.chipBackgroundColor =ContextCompat.getColorStateList(activity, R.color.chip_un_selected_color)
                    activity.binding.secondChip.setTextColor(activity.getColor(R.color.white))
                }
            }

            // Position 2 restyles the third chip, and the submit update is identical in every
            // branch.
            2 -> {
                activity.binding.submitButton.isSelected =isChecked
                if (isChecked){
                    activity.binding.thirdChip.chipBackgroundColor = ContextCompat.getColorStateList(activity, R.color.blue)
                    activity.binding.thirdChip.setTextColor(activity.getColor(R.color.white))
                }else{
                    activity.binding.thirdChip.chipBackgroundColor =ContextCompat.getColorStateList(activity, R.color.chip_un_selected_color)
                    activity.binding.thirdChip.setTextColor(activity.getColor(R.color.white))
                }
            }



            // Positions 3 and 4 map to the fourth and fifth chips with no other difference.
            3 -> {
                activity.binding.submitButton.isSelected =isChecked
                if (isChecked){
                    activity.binding.fourthChip.chipBackgroundColor = ContextCompat.getColorStateList(activity, R.color.blue)
                    activity.binding.fourthChip.setTextColor(activity.getColor(R.color.white))
                }else{
                    activity.binding.fourthChip.chipBackgroundColor =ContextCompat.getColorStateList(activity, R.color.chip_un_selected_color)
                    activity.binding.fourthChip.setTextColor(activity.getColor(R.color.white))
                }
            }


            4 -> {
                activity.binding.submitButton.isSelected =isChecked
                if (isChecked){
                    activity.binding.fifthChip.chipBackgroundColor = ContextCompat.getColorStateList(activity, R.color.blue)
                    activity.binding.fifthChip.setTextColor(activity.getColor(R.color.white))
                }else{
                    activity.binding.fifthChip.chipBackgroundColor =ContextCompat.getColorStateList(activity, R.color.chip_un_selected_color)
                    activity.binding.fifthChip.setTextColor(activity.getColor(R.color.white))
                }
            }



            // Position 5 drives the sixth chip.
            5 -> {
                activity.binding.submitButton.isSelected =isChecked
                if (isChecked){
                    activity.binding.sixthChip.chipBackgroundColor = ContextCompat.getColorStateList(activity, R.color.blue)
                    activity.binding.sixthChip.setTextColor(activity.getColor(R.color.white))
                }else{
                    activity.binding.sixthChip.chipBackgroundColor =ContextCompat.getColorStateList(activity, R.color.chip_un_selected_color)
                    activity.binding.sixthChip.setTextColor(activity.getColor(R.color.white))
                }
            }



            // Position 6 is the last explicit case and restyles the seventh chip.
            6 -> {
                activity.binding.submitButton.isSelected =isChecked
                if (isChecked){
                    activity.binding.seventhChip.chipBackgroundColor = ContextCompat.getColorStateList(activity, R.color.blue)
                    activity.binding.seventhChip.setTextColor(activity.getColor(R.color.white))
                }else{
                    activity.binding.seventhChip.chipBackgroundColor =ContextCompat.getColorStateList(activity, R.color.chip_un_selected_color)
                    activity.binding.seventhChip.setTextColor(activity.getColor(R.color.white))
                }
            }





            else -> {
                // Any index not matched above, not only 7, lands here and restyles the eighth
                // chip.
                activity.binding.submitButton.isSelected =isChecked
                if (isChecked){
                    activity.binding.eighthChip.chipBackgroundColor = ContextCompat.getColorStateList(activity, R.color.blue)
                    activity.binding.eighthChip.setTextColor(activity.getColor(R.color.white))
                }else{
                    // Unchecking returns the eighth chip to the unselected background, as every
                    // other branch does.
                    activity.binding.eighthChip.chipBackgroundColor =ContextCompat.getColorStateList(activity, R.color.chip_un_selected_color)
                    activity.binding.eighthChip.setTextColor(activity.getColor(R.color.white))
                }
            }
        }
    }
}
