// Stand-in for the static field of the event-transport library's alarm receiver that
// app/callbacks2/SdkInitTask.java reads; the served transport-runtime has no such field.
package jobscheduling;

public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
