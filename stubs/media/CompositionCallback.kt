// Stand-in for a media player SDK's callback that a source asks to continue loading through.
package media

interface CompositionCallback {
    fun dispatch(source: CompositionSource)
}
