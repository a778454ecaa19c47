/*
 * Routes a convert request to a CurrencyClickListener of kind 1, clicked on the amount field.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.widget.EditText
import android.widget.TextView
import app.callbacks2.CurrencyClickListener

/** The converter's convert action. */
object CurrencyExt {
    /**
     * Converts the amount in amountField from sourceCode to the selected target currency and
     * shows the result in resultView: the screen's convert job, which reads these same views.
     */
    fun convert(activity: CurrencyConverterActivity, sourceCode: String, amountField: EditText, resultView: TextView) {
        // A fresh listener is built on every call and its onClick runs at once, with amountField
        // as the clicked view.
        CurrencyClickListener(activity, 1).onClick(amountField)
    }
}
