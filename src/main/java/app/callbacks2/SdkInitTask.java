/*
 * A Runnable that picks one of seventeen numbered actions, or a default, by actionId. Action 0
 * writes debug logs. Actions 1 to 3 and 5 to 15 each make one static call into a bundled library
 * class. Action 4 only reads a static int, 16 does nothing, and any other value logs one fixed
 * message.
 */
package app.callbacks2;

import android.util.Log;

import com.applovin.impl.q7_2;
import com.appsflyer.internal.AFi1aSDK;
import jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.Jh;
import com.inmobi.media.tk_2;
import com.inmobi.media.w3_2;
import com.inmobi.media.x5_2;
import com.inmobi.media.zk_2;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.ze_2;
import com.fenberia.penorama.liveearthmap.ui.HomeActivity;

public final class SdkInitTask implements java.lang.Runnable {

    public final int actionId;

    public SdkInitTask(int i) {
        this.actionId = i;
    }

    private final void doNothing() {}

    public final void run() {
        switch (this.actionId) {
            case 0:
                // In these nested tries, an IllegalStateException raised in the inner part is
                // caught there and logged as the second catch; any other Exception from either
                // level reaches the outer handler and logs the first catch.
                try {
                    Log.d("TAG", "onNewAzimuth: first 0.0");
                    String s = HomeActivity.lastLaunchSource;
                    try {
                        Log.d("TAG", "onNewAzimuth: second 0.0");
                    } catch (IllegalStateException e) {
                        String message = e.getMessage();
                        // print writes the message with no newline, and a null message prints as
                        // "null".
                        System.out.print((Object) message);
                        Log.d("TAG", "onNewAzimuth: second catch");
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    System.out.print((Object) message);
                    Log.d("TAG", "onNewAzimuth: first catch");
                }
                break;
            case 1:
                q7_2.c();
                break;
            case 2:
                AFi1aSDK.c();
                break;
            case 3:
                ze_2.g();
                break;
            case 4:
                // Only the static field is read; no call is made for this action.
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            case 5:
                Jh.c();
                break;
            case 6:
                tk_2.b();
                break;
            case 7:
                w3_2.a();
                break;
            case 8:
                x5_2.F();
                break;
            case 9:
                x5_2.J();
                break;
            case 10:
                x5_2.L();
                break;
            case 11:
                x5_2.N();
                break;
            case 12:
                x5_2.H();
                break;
            case 13:
                x5_2.D();
                break;
            case 14:
                zk_2.d();
                break;
            case 15:
                InMobiSdk.b();
                break;
            // Action 16 does nothing, while values beyond it reach the default log line.
            case 16:
                break;
            default:
                Log.d("Camera2CapturePipeline", "enableExternalFlashAeMode disabled");
                break;
        }
    }

    /**
     * The activity is ignored and actionId is fixed at 0, so run takes the logging branch.
     */
    public SdkInitTask(HomeActivity homeActivity) {
        this.actionId = 0;
    }
}
