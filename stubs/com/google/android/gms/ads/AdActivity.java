// Stand-in for Google Mobile Ads' AdActivity, the screen the SDK shows full-screen ads in.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
