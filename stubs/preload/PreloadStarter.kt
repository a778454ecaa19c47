// Stand-in for an interface of an ad SDK's preloading insides that app.net.ConfigSource
// implements; the class overrides none of its methods.
package preload

interface PreloadStarter
