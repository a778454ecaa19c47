// Stand-in for an ad SDK's listener of a preload (see preloading.PreloadTask).
package preload

interface PreloadListener
