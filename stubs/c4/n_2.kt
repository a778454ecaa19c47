// Stand-in for a merged internal type of an SDK that app.callbacks.MultiListener implements or calls; a playback exception of a type, a cause and an error code.
package c4

class n_2(val type: Int, cause: Throwable?, val errorCode: Int) : Exception(cause)
