/*
 * Wraps a component factory in a trace section named after the component.
 */
package listeners

import android.os.Trace
import app.ads.bridge.AdItemBinding
import components.ComponentCreator
import components.RegisteredComponent

/**
 * Kind 17: the factory of a named component, wrapped so that each creation is traced under the
 * component's [name] (ConfigSource.wrapComponents).
 */
class ReviewCompleteListener(
    private val kind: Int,
    private val name: String,
    private val component: RegisteredComponent<*>,
) : ComponentCreator {
    /**
     * The finally makes endSection run even if the factory throws, keeping sections balanced; a
     * null factory throws NullPointerException inside the section.
     */
    override fun createComponent(container: AdItemBinding): Any? {
        Trace.beginSection(name)
        try {
            return component.factory!!.createComponent(container)
        } finally {
            Trace.endSection()
        }
    }
}
