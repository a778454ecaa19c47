/*
 * Holds the currency converter's views: inflate creates currency_converter, casts the root and
 * finds by id the back icon, the two spinners, the amount field, the convert text, progress bar
 * and result, plus a native ad slot and a banner slot, in constructor order. Four getters give
 * other names to the spinners, amount and result.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/**
 * The views of `currency_converter`. The converter's code names some views twice (the source
 * spinner, the target spinner, the amount and the result); each pair is one view.
 */
class CurrencyConverterBinding(
    val root: ConstraintLayout,
    val backCurrency: ImageView,
    val spinnerConvertFrom: Spinner,
    val editConvertFrom: EditText,
    val toSpinner: Spinner,
    val convertButton: TextView,
    val progressBar: ProgressBar,
    val textResult: TextView,
    val adLayout: ConstraintLayout,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val admobNativeContainer: FrameLayout,
    val bannerContainer: ConstraintLayout,
    val loadingAd: TextView,
    val adBannerFrame: FrameLayout,
) {
    /**
     * Getters with no storage: fromSpinner returns spinnerConvertFrom itself, so a selection read
     * through either name is the same.
     */
    val fromSpinner: Spinner get() = spinnerConvertFrom
    val toCurrencySpinner: Spinner get() = toSpinner
    /**
     * amountEditText returns editConvertFrom and convertedValue returns textResult.
     */
    val amountEditText: EditText get() = editConvertFrom
    val convertedValue: TextView get() = textResult

    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CurrencyConverterBinding {
            val root = inflater.inflate(R.layout.currency_converter, null, false) as ConstraintLayout
            // Sixteen lookups, one per constructor parameter after root; requireViewById throws if
            // any id is missing, and the two ad slots use separate ids (native_container and
            // admob_native_container versus bannerContainer and adBannerFrame).
            return CurrencyConverterBinding(
                root,
                root.requireViewById<ImageView>(R.id.backCurrency),
                root.requireViewById<Spinner>(R.id.spinnerConvertFrom),
                root.requireViewById<EditText>(R.id.editConvertFrom),
                root.requireViewById<Spinner>(R.id.toSpinner),
                root.requireViewById<TextView>(R.id.convertButton),
                root.requireViewById<ProgressBar>(R.id.progressBar),
                root.requireViewById<TextView>(R.id.textResult),
                root.requireViewById<ConstraintLayout>(R.id.adLayout),
                root.requireViewById<View>(R.id.nativeBorder),
                root.requireViewById<ConstraintLayout>(R.id.native_container),
                root.requireViewById<TextView>(R.id.nativeLoadingAd),
                root.requireViewById<FrameLayout>(R.id.admob_native_container),
                root.requireViewById<ConstraintLayout>(R.id.bannerContainer),
                root.requireViewById<TextView>(R.id.loadingAd),
                root.requireViewById<FrameLayout>(R.id.adBannerFrame),
            )
        }
    }
}
