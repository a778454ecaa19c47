package animation

/** A fixed value that a tag-24 TaggedHolder returns for every frame. */
interface CallbackValue
