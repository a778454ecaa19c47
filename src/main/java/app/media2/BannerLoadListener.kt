/*
 * Three callbacks for the outcome of a banner preload. A failure arrives as text.
 */
package app.media2

/**
 * Hears the preload of the home banner that a screen waits on: loaded (dismiss, the waiting view
 * goes), hidden, or failed.
 */
interface BannerLoadListener {
    fun dismiss()
    fun hide()
    fun onLoadFailed(error: String)
}
