/*
 * Top-level wrappers that take the view as an argument and call its setVisible or setGone
 * extension.
 */
package app.ads.core

import android.view.View

// setVisible and setGone in the form the screens call them from inside an activity, with the view
// as the argument (there a bare setVisible(view) would otherwise name Activity.setVisible).

fun setVisible(view: View) = view.setVisible()

fun setGone(view: View) = view.setGone()
