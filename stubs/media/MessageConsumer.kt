// Stand-in for the media player's SEI message consumer that app.dispatch3.TaggedDispatcher
// implements.
package media

interface MessageConsumer {
    fun consume(presentationTime: Long, buffer: ParsableBytes)
}
