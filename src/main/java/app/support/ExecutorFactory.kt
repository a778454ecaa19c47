/*
 * Produces coroutine launchers from executors held in a component container. Each instance looks
 * up an Executor under a qualifier chosen by kind and wraps it with
 * CoroutineLauncher.fromExecutor. The companion holds one shared instance for each kind from 0 to
 * 4.
 */
package app.support

import app.ads.bridge.AdItemBinding
import components.ComponentCreator
import components.QualifiedKey
import dispatchers.CoroutineLauncher
import qualifiers.BackgroundQualifier
import qualifiers.DefaultQualifier
import qualifiers.IoQualifier
import qualifiers.UiQualifier
import java.util.concurrent.Executor

/**
 * Component factory that looks up a qualified [Executor] and wraps it for coroutines.
 */
class ExecutorFactory(val kind: Int) : ComponentCreator {
    companion object {
        /**
         * MAIN_INSTANCE, with kind 0, matches no explicit branch and takes the final else, which
         * uses the UiQualifier key exactly as UI_INSTANCE does.
         */
        val MAIN_INSTANCE = ExecutorFactory(0)
        val IO_INSTANCE = ExecutorFactory(1)
        val DEFAULT_INSTANCE = ExecutorFactory(2)
        val BACKGROUND_INSTANCE = ExecutorFactory(3)
        val UI_INSTANCE = ExecutorFactory(4)
    }

    /**
     * Kinds 4, 3, 2 and 1 select the Ui, Background, Default and Io qualifiers. l must be non-null
     * or the !! throws NullPointerException, and the stored value must be an Executor or the cast
     * throws ClassCastException.
     */
    override fun createComponent(l: AdItemBinding?): Any? {
        if (kind == 4) {
            val uiExecutorDependency =
                QualifiedKey(UiQualifier::class.java, Executor::class.java)
            val executor = l!!.get(uiExecutorDependency) as Executor
            return CoroutineLauncher.fromExecutor(executor)
        } else {
            if (kind == 3) {
                val uiExecutorDependency =
                    QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)
                val executor = l!!.get(uiExecutorDependency) as Executor
                return CoroutineLauncher.fromExecutor(executor)
            } else {
                if (kind == 2) {
                    val uiExecutorDependency =
                        QualifiedKey(DefaultQualifier::class.java, Executor::class.java)
                    val executor = l!!.get(uiExecutorDependency) as Executor
                    return CoroutineLauncher.fromExecutor(executor)
                } else {
                    if (kind == 1) {
                        val uiExecutorDependency =
                            QualifiedKey(IoQualifier::class.java, Executor::class.java)
                        val executor = l!!.get(uiExecutorDependency) as Executor
                        return CoroutineLauncher.fromExecutor(executor)
                    } else {
                        // default executor
                        val uiExecutorDependency =
                            QualifiedKey(UiQualifier::class.java, Executor::class.java)
                        val executor = l!!.get(uiExecutorDependency) as Executor
                        return CoroutineLauncher.fromExecutor(executor)
                    }
                }
            }
        }
    }

}
