// Stand-in for an SDK's loader configuration that AppComponentHandler's second constructor takes
// and ignores; nothing reads a member of it.
package config

class LoaderConfig
