// Stand-in for a factory of an SDK's dependency graph that app.helpers2.SwitchingCallback
// overrides: create makes a new object from held arguments, get one from a provider.
package factory

interface ComponentFactory {
    fun create(): Any

    fun get(): Any
}
