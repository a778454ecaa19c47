// Stand-in for the analytics SDK's component type that the splash screen looks up (see
// m8.SdkClientProvider); nothing provides it here.
package bg

interface ServiceComponent
