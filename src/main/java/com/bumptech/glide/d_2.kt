/*
 * Main-thread utilities built on the main Looper. m compares loopers, a enforces the main thread,
 * q runs a task inline or posts it, and f executes one SQL string on a connection.
 */
package com.bumptech.glide

import android.os.Handler
import android.os.Looper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Main thread helpers: the check that a call is on it, and posting work to it. */
object d_2 {
    /**
     * The Handler is created on the first post, so calls to q that run inline never build it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** True on the main thread. */
    @JvmStatic
    fun m(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Fails unless called on the main thread. */
    @JvmStatic
    fun a() {
        check(m()) { "Not in application's main thread" }
    }

    /** Runs the task on the main thread: at once when already there, else posted. */
    @JvmStatic
    fun q(task: Runnable) {
        if (m()) task.run() else mainHandler.post(task)
    }

    /** Runs one SQL statement on the connection. */
    @JvmStatic
    fun f(sql: String, connection: SQLiteConnection) {
        connection.execSQL(sql)
    }
}
