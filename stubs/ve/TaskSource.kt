// Stand-in for a provider interface of the in-app update SDK's component in its obfuscated form
// (no registry serves it): the one method app.helpers.CallbackHolder overrides.
package ve

interface TaskSource {
    fun getValue(): Any
}
