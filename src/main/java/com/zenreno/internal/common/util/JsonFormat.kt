package com.zenreno.internal.common.util

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.Retrofit
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type
import kotlinx.serialization.serializer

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

    /**
     * Retrofit converter that reads and writes application/json bodies with this format; the SDK's plain beans
     * (ApiReturn, TimerBean, ...), which have no serializer of this format, are read and written by their
     * properties with fastjson, as the rest of the SDK does.
     */
    fun jsonRequestBody(): Converter.Factory = object : Converter.Factory() {
        private val mediaType = "application/json".toMediaType()
        private val serializable = json.asConverterFactory(mediaType)

        private fun hasSerializer(type: Type) = runCatching { json.serializersModule.serializer(type) }.isSuccess

        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            if (hasSerializer(type)) serializable.responseBodyConverter(type, annotations, retrofit)
            else Converter<ResponseBody, Any?> { body -> body.use { com.alibaba.fastjson.JSON.parseObject<Any?>(it.string(), type) } }

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit,
        ): Converter<*, RequestBody>? =
            if (hasSerializer(type)) serializable.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
            else Converter<Any?, RequestBody> { value -> com.alibaba.fastjson.JSON.toJSONString(value).toRequestBody(mediaType) }
    }
}
