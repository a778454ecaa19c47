package common

import java.io.InputStream
import loader.ResponseParser

/** Kind 25: parses with [parser] and keeps the kept list [extra] beside the result. */
class MultiHolder(private val kind: Int, private val parser: ResponseParser, private val extra: List<*>) : ResponseParser {
    override fun parse(input: InputStream): Any? = parser.parse(input)
}
