/*
 * Satisfies the TextWatcher interface while doing no work: each of the three callbacks copies
 * actionId into a local and returns, so attaching an instance leaves the edited text and its spans
 * untouched.
 */
package app.callbacks2;

import android.text.Editable;
import android.text.TextWatcher;

// Every variant leaves the text change unhandled.
public final class EmptyTextWatcher implements TextWatcher {

    /**
     * Kept per instance, but no callback branches on it; every value behaves the same.
     */
    public final int actionId;

    public EmptyTextWatcher(int i) {
        this.actionId = i;
    }

    /**
     * The private methods below take the watcher arguments, with the CharSequence moved to the
     * end, and have empty bodies.
     */
    private final void ignoreAfterTextChanged(Editable editable) {}

    private final void ignoreAfterTextChangedToo(Editable editable) {}

    private final void ignoreBeforeTextChanged(int i, int i2, int i3, CharSequence sequence) {}

    private final void ignoreBeforeTextChangedToo(int i, int i2, int i3, CharSequence sequence) {}

    private final void ignoreOnTextChanged(int i, int i2, int i3, CharSequence sequence) {}

    private final void ignoreOnTextChangedToo(int i, int i2, int i3, CharSequence sequence) {}

    /**
     * The start, count and after values are not read, so edits of any size pass through.
     */
    public void beforeTextChanged(CharSequence obj, int i, int i2, int i3) {
        int action = this.actionId;
    }

    public void onTextChanged(CharSequence obj, int i, int i2, int i3) {
        int action = this.actionId;
    }

    public void afterTextChanged(Editable obj) {
        int action = this.actionId;
    }
}
