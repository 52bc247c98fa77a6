/*
 * Holds one shared lenient Json setup and reified helpers that encode or decode any serializable
 * type through that setup's serializers module.
 */
package com.sysazo.travel.data.config

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal val appJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
}

internal inline fun <reified T> decode(s: String) = appJson.decodeFromString(appJson.serializersModule.serializer<T>(), s)
internal inline fun <reified T> encodeToString(o: T) = appJson.encodeToString(appJson.serializersModule.serializer<T>(), o)
