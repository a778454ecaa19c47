// Stand-in for the ads SDK's success callback that app.dispatch3.TaggedDispatcher hands on to
// com.inmobi.media.B1.
package listeners

interface SuccessCallback
