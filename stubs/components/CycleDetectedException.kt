// Stand-in for the analytics SDK's error for a dependency cycle among its components (see
// DelayCoroutine).
package components

class CycleDetectedException(message: String) : RuntimeException(message)
