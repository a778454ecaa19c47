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
    val fromSpinner: Spinner get() = spinnerConvertFrom
    val toCurrencySpinner: Spinner get() = toSpinner
    val amountEditText: EditText get() = editConvertFrom
    val convertedValue: TextView get() = textResult

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CurrencyConverterBinding {
            val root = inflater.inflate(R.layout.currency_converter, null, false) as ConstraintLayout
            return CurrencyConverterBinding(
                root,
                root.findViewById(R.id.backCurrency),
                root.findViewById(R.id.spinnerConvertFrom),
                root.findViewById(R.id.editConvertFrom),
                root.findViewById(R.id.toSpinner),
                root.findViewById(R.id.convertButton),
                root.findViewById(R.id.progressBar),
                root.findViewById(R.id.textResult),
                root.findViewById(R.id.adLayout),
                root.findViewById(R.id.nativeBorder),
                root.findViewById(R.id.native_container),
                root.findViewById(R.id.nativeLoadingAd),
                root.findViewById(R.id.admob_native_container),
                root.findViewById(R.id.bannerContainer),
                root.findViewById(R.id.loadingAd),
                root.findViewById(R.id.adBannerFrame),
            )
        }
    }
}
