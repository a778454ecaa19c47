// Stand-in for the analytics SDK's client (a Firebase component lookup) that the splash screen
// checks at start-up, under the name MainActivity imports. The SDK is not on this machine: the app
// handle holds no components, so the lookup fails and the splash screen logs it and goes on.
package m8

class SdkClientProvider private constructor() {
    val app = App()
    val trackingManager: Any? = null

    class App {
        private val components = HashMap<Class<*>, Any>()
        /**
         * Never fails, unlike FirebaseApp's, which throws once the app is deleted.
         */
        fun checkNotDeleted() {}
        fun get(type: Class<*>): Any? = components[type]
    }

    companion object {
        private val instance = SdkClientProvider()
        @JvmStatic
        fun getInstance(): SdkClientProvider = instance
    }
}
