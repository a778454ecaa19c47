/*
 * Declares a callback where onResult takes a code and its data, and onDiagnostic takes no
 * arguments.
 */
package app.result

/** Told each result code of a profile install, with its data, and of a diagnostic. */
interface ResultCallback {
    fun onResult(i: Int, o: Any?)

    fun onDiagnostic()
}
