package executors

import java.util.concurrent.Executor

/** Runs camera capture work in order. */
fun interface CaptureExecutor : Executor
