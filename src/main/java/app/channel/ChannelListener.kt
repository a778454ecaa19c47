package app.channel

/** Marks a callback that a channel hands its events to. */
interface ChannelListener
