// Stand-in for appcompat's view helpers before API 29 in their obfuscated form: whether the hidden
// View.computeFitSystemWindows was looked up (a) and the method found (b), which
// app.dispatch2.SpeedRepository sets and calls.
package p;

import java.lang.reflect.Method;

public final class e3_2 {
    public static boolean a;
    public static Method b;
}
