package app.jsonnames

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

/** The naming strategy that a format applies to a descriptor's element names. */
@OptIn(ExperimentalSerializationApi::class)
object NamingStrategies {
    /** Only classes are renamed; other kinds, and formats with no strategy, give null. */
    fun resolve(descriptor: SerialDescriptor, format: Json): JsonNamingStrategy? =
        if (descriptor.kind == StructureKind.CLASS) format.configuration.namingStrategy else null
}
