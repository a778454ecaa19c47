/*
 * Declares the parts of a transport stream reader. An extractor keeps one SectionReader per PID,
 * and each SectionReader passes section payloads to a SectionPayloadReader; PmtReader is the one
 * for program map tables. A payload reader gets its timestamp adjuster, output and id generator
 * through initialize, and each section's bytes through consume.
 */
package extractor

import android.util.SparseArray
import buffer.ByteReader
import buffer.TimestampAdjuster
import extraction.ExtractorOutput

/** Hands out the ids of the tracks a stream holds; a section reader only receives it. */
class TrackIdGenerator

/** Receives the payload of each section read on one PID of a transport stream. */
interface SectionPayloadReader {
    fun initialize(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator)

    fun consume(data: ByteReader)
}

/** Reads whole sections on one PID and hands each payload on to [payloadReader]. */
class SectionReader(@JvmField val payloadReader: SectionPayloadReader)

/** Reads the program map table found on [pid] for [extractor]. */
class PmtReader(@JvmField val extractor: TransportStreamExtractor, @JvmField val pid: Int) : SectionPayloadReader {
    override fun initialize(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {}

    override fun consume(data: ByteReader) {}
}

/** The readers a transport stream has per PID, the program tables still awaited, and its mode. */
class TransportStreamExtractor(@JvmField val mode: Int) {
    /**
     * Keyed by PID; a SparseArray keeps the int keys unboxed.
     */
    @JvmField
    val readers = SparseArray<SectionReader>()

    @JvmField
    var remainingPmtCount = 0
}
