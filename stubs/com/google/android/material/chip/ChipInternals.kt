// Stand-in for two private fields of Material's Chip that the code reads: the internal listener
// of its group (j) and the listener the app set (i).
package com.google.android.material.chip

import android.widget.CompoundButton
import checkable.BillingState
import selection.FavouriteAdapter

/** The group listener of the chip, set when a FavouriteAdapter adds it. */
val Chip.j: BillingState?
    get() = FavouriteAdapter.groups[this]

/** The checked-change listener that the app set on the chip, read from the chip. */
val Chip.i: CompoundButton.OnCheckedChangeListener?
    get() = try {
        Chip::class.java.getDeclaredField("onCheckedChangeListener").apply { isAccessible = true }
            .get(this) as CompoundButton.OnCheckedChangeListener?
    } catch (e: ReflectiveOperationException) {
        null
    }
