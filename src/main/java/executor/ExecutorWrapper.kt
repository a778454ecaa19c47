package executor

import java.util.concurrent.Executor

/** An executor that androidx.room.l1_2 (kind 2) runs its queued tasks on, one at a time. */
interface ExecutorWrapper : Executor
