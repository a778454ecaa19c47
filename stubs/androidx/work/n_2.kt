// Stand-in for WorkManager's retry result (ListenableWorker.Result.retry()) as
// app.dispatch5.EventRenderer kind 27 makes it: the work is to run again later.
package androidx.work

class n_2
