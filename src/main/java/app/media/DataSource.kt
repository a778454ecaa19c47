package app.media

/** A source of media data that a player reads. */
interface DataSource
