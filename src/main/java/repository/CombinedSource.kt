package repository

/** The first source a combined source reads from. */
interface PrimarySource

/** The second source a combined source reads from. */
interface SecondarySource

/** Both sources, together. */
class CombinedSource(@JvmField val primary: PrimarySource, @JvmField val secondary: SecondarySource)
