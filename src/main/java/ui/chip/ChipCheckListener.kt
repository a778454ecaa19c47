/*
 * Reacts to a checked-state change in one of two roles chosen by kind. For kind 0 it treats owner
 * as a Chip, lets the FavouriteAdapter reached through the chip select or deselect that chip,
 * notifies the adapter only when the selection actually changed, and then passes the event on. For
 * any other kind it treats owner as NewPremiumActivity and mirrors the checked state into its
 * trialSwitchState.
 */
package ui.chip

import android.view.KeyEvent
import android.widget.CompoundButton
import checkable.AdClosedCallback
import checkable.BillingState
import com.google.android.material.chip.Chip
import com.google.android.material.chip.i
import com.google.android.material.chip.j
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import selection.FavouriteAdapter

    class ChipCheckListener(
            val owner: KeyEvent.Callback,   // either the chip (case 0) or the premium activity (otherwise)
            val kind: Int
        ) : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                when (kind) {
                    0 -> {
                        val chip = owner as Chip
                        val internalListener: BillingState? = chip.j
                        if (internalListener != null) {
                            // This cast, like the owner casts, throws on any other type, so owner
                            // and the chip's stored state must match the kind given.
                            val group = (internalListener as AdClosedCallback).owner as FavouriteAdapter
                            val changed = if (isChecked) group.select(chip) else group.deselect(chip, group.selected)
                            if (changed) group.notifyChanged()
                        }
                        // The change is passed on through the chip's i field whenever it is set,
                        // whether or not the group step above ran.
                        chip.i?.onCheckedChanged(button, isChecked)
                    }
                    else -> {
                        val activity = owner as NewPremiumActivity
                        activity.trialSwitchState.setValue(isChecked)
                    }
                }
            }
        }
