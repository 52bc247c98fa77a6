/*
 * Converts a nullable LocalDate to and from an ISO-8601 string, writing null as an empty string
 * and reading an empty string back as null.
 */
package com.sysazo.travel.data.config

import java.time.LocalDate

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
object LocalDateSerializer : KSerializer<LocalDate?> {
    /**
     * A primitive string descriptor makes formats treat the date as a plain text value, not an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("java.time.LocalDate", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDate?) =
        encoder.encodeString(value?.toString() ?: "")

    override fun deserialize(decoder: Decoder): LocalDate? {
        val localDateString = decoder.decodeString()
        // Any non-empty text must parse as an ISO-8601 local date, or LocalDate.parse throws
        // instead of returning null.
        return if (localDateString.isEmpty()) null else LocalDate.parse(localDateString)
    }
}
