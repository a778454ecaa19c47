/*
 * A plain HashMap that allows a null listener key and adds no locking of its own.
 */
package app.repository

import java.util.concurrent.Executor

/**
 * An observable value's listeners, each with the executor it is told on. TabObserver kind 2 copies
 * the map under its lock and posts every change to each listener.
 */
class SpeedRepository {
    val listeners: MutableMap<Any?, Executor> = HashMap()
}
