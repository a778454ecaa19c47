// Stand-in for the interface of the analytics SDK's component that the splash screen looks up
// (see m8.SdkClientProvider); nothing provides it here.
package wf

interface ServiceApi
