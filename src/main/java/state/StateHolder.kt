package state

/** One state number, kept beside a tag-28 TaggedHolder's reference. */
class StateHolder(@JvmField var state: Int)
