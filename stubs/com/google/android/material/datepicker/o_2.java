// Stand-in for an internal class of the Material date picker, whose click handling the app's
// ClickDispatcher merges in: only the member it calls. The app never makes one.
package com.google.android.material.datepicker;

public class o_2 {
    public void n() {
    }
}
