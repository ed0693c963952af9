package com.zenreno.internal.common.util

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The process-wide JSON format: every caller, and every Retrofit client, gets the same
 * configuration. Defaults are written, unknown keys are skipped.
 */
object JsonFormat : StringFormat {

    @JvmField
    val json: Json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = false
        allowStructuredMapKeys = true
        prettyPrint = false
        useArrayPolymorphism = true
    }

    @JvmField
    val delegate: Json = json

    @JvmField
    val DEFAULT: JsonFormat = this

    override val serializersModule: SerializersModule get() = json.serializersModule

    override fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T =
        json.decodeFromString(deserializer, string)

    override fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String =
        json.encodeToString(serializer, value)

    fun <T> decode(deserializer: DeserializationStrategy<T>, string: String): T =
        json.decodeFromString(deserializer, string)

    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String =
        json.encodeToString(serializer, value)

    inline fun <reified T> parseToObject(string: String): T = json.decodeFromString(string)

    /** Retrofit converter that reads and writes application/json bodies with this format. */
    fun jsonRequestBody(): Converter.Factory = json.asConverterFactory("application/json".toMediaType())
}
