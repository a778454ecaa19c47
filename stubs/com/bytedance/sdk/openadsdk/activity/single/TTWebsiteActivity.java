// Stand-in for an internal part of the Pangle (ByteDance) ad SDK (not served by a registry): only
// the members the app calls; no Pangle ad is ever made here, so they do no work.
package com.bytedance.sdk.openadsdk.activity.single;

import android.app.Activity;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.model.wp_2;
import com.bytedance.sdk.openadsdk.core.uq.uq;

public class TTWebsiteActivity extends Activity {
    public static void a(TTWebsiteActivity activity, uq tracker, wp_2 material, View view) {
    }

    public static void b(TTWebsiteActivity activity, View view) {
    }
}
