// Stand-in for the emoji library's edit text helper in its obfuscated form, which
// app.dispatch2.SpeedRepository (kind 2) holds for its field.
package t8

import android.widget.EditText

class b_2(@JvmField val a: EditText)
