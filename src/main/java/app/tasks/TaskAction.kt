/*
 * run casts item to TaskItem and releases it, reading neither kind nor target; any other item type
 * throws ClassCastException.
 */
package app.tasks

import app.cameracore.TaskItem

/**
 * Kind 25 (EventRenderer kind 4): a renderer's input request was cancelled, so the surface it was
 * given goes back and is released.
 */
class TaskAction(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val item: Any?) : Runnable {
    override fun run() {
        (item as TaskItem).release()
    }
}
