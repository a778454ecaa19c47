// Stand-in for a media player SDK's loadable source that asks to continue loading.
package media

interface CompositionSource
