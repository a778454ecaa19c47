package common

import loader.ResponseParser

/** Kind 25: a playlist parser kept together with the list that goes with it. */
class MultiHolder(@JvmField val kind: Int, @JvmField val parser: ResponseParser, @JvmField val extra: List<*>) : ResponseParser
