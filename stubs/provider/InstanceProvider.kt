// Stand-in for an SDK's provider interface (see app.net.ConfigSource): a new instance on each get.
package provider

interface InstanceProvider {
    fun get(): Any?
}
