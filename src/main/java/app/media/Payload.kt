package app.media

/** What a player reports about its video frames when they change (EventRenderer kind 0). */
open class Payload
