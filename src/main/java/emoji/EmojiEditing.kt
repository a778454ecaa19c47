/*
 * Provides two pieces for emoji-aware editing: a TextWatcher that reprocesses only the newly typed
 * range, and an Editable factory whose companion keeps a lock object, a single-instance slot and a
 * watcher class.
 */
package emoji

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

/** Turns the emoji in text typed into [editText] into emoji spans once EmojiCompat has loaded. */
class EmojiTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Skips deletions, where before exceeds count, and any call made before EmojiCompat is
        // configured. Example: replacing 1 char with 3 processes start to start + 3.
        if (s == null || before > count || !EmojiCompat.isConfigured()) return
        val emojiCompat = EmojiCompat.get()
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            emojiCompat.process(s, start, start + count)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}

/** The editable factory shared by emoji EditTexts. */
class SpanEditableFactory : Editable.Factory() {
    override fun newEditable(source: CharSequence?): Editable = SpannableStringBuilder(source ?: "")

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        @Volatile
        var instance: SpanEditableFactory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
