// Stand-in for CameraX's camera-availability fetcher, as app.dispatch3.TaggedDispatcher reads it:
// the executor its fetch runs on.
package availability

class CameraAvailabilityFetcher(@JvmField val executor: Any?)
