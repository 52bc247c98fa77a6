/*
 * Gson deserializer that turns a JSON string primitive into a LocalDate. It first tries ISO
 * parsing, then each entry of DATE_FORMAT_PATTERNS in order, returning the first success. An empty
 * string yields null, and input that no format accepts raises JsonParseException.
 */
package com.sysazo.travel.data.server.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * 独自定義の日付フォーマットに対応するべく自前で DateTimeFormatter を扱うローカルデシリアライザ
 */
class LocalDateDeserializer : JsonDeserializer<LocalDate> {

    companion object {
        private val DATE_FORMAT_PATTERNS =
            listOf("yyyy-MM-dd", "yyyyMMdd")
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocalDate? {
        // A non-primitive element such as an object or array fails here, before any parsing is
        // attempted.
        val dateString = json.asJsonPrimitive.asString
        try {
            if (dateString.isNullOrEmpty()) {
                return null
            } else {
                // Uses the default ISO format; an eight-digit value without hyphens fails here and
                // is then read by the "yyyyMMdd" pattern below.
                return LocalDate.parse(dateString)
            }
        } catch (e: DateTimeParseException) {
            // fall through
        }

        // Order matters: the first pattern that parses wins, and later patterns are not tried.
        for (pattern in DATE_FORMAT_PATTERNS) {
            try {
                return LocalDate.parse(dateString, DateTimeFormatter.ofPattern(pattern))
            } catch (e: DateTimeParseException) {
                // fall through
            }
        }

        throw JsonParseException("Unparseable date: \"$dateString")
    }
}
