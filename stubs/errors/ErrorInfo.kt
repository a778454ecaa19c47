// Stand-in for the error that an outside callback reports: its code and message.
package errors

class ErrorInfo(@JvmField val code: Int, @JvmField val message: String?)
