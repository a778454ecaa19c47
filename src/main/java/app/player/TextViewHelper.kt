package app.player

import android.widget.TextView

/** The text view a handler works on. */
class TextViewHelper(val view: TextView)
