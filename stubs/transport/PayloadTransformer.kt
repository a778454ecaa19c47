// Stand-in for the Firebase transport interface that turns an event into its payload (see
// AppComponentHandler).
package transport

interface PayloadTransformer {
    fun apply(arg: Any?): Any?
}
