/*
 * Wraps one kotlinx.serialization Json instance as a StringFormat, so decode, encode and the
 * StringFormat overrides all share its settings. delegate and DEFAULT expose the same instance and
 * object to Java callers. jsonRequestBody builds a Retrofit converter factory that picks a codec
 * per type: IoTApiUni<String> is decoded by hand, types with a kotlinx serializer go through the
 * library's converter, and all others go through fastjson.
 */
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
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import com.zenreno.sdk.bean.IoTApiUni
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
        // Maps with non-primitive keys are written as flat arrays of alternating keys and values.
        allowStructuredMapKeys = true
        prettyPrint = false
        // Polymorphic values are written as a two-element array of type name and object rather
        // than with a type property, so changing this changes the wire shape.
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

        /** The plain IoT calls (Call<String>) hand their callers the answer's result as JSON text, whatever it holds. */
        private fun isText(type: Type) =
            type is ParameterizedType && type.rawType == IoTApiUni::class.java && type.actualTypeArguments[0] == String::class.java

        // For {"api":"a","status":"s","result":{"x":1}} the result becomes the text {"x":1}. A
        // string result keeps its content without quotes, 5 becomes "5", and a missing or null
        // result gives null. A body that is not a JSON object makes jsonObject throw.
        private fun text(body: String): IoTApiUni<String> = json.parseToJsonElement(body).jsonObject.let { o ->
            val result = o["result"]
            IoTApiUni(o["api"]?.jsonPrimitive?.contentOrNull, o["status"]?.jsonPrimitive?.contentOrNull,
                if (result == null || result is JsonNull) null else if (result is JsonPrimitive && result.isString) result.content else result.toString())
        }

        // serializer(type) throws for types with no serializer in this module, and runCatching
        // turns that into false.
        private fun hasSerializer(type: Type) = runCatching { json.serializersModule.serializer(type) }.isSuccess

        // isText is tested first, so IoTApiUni<String> never reaches the kotlinx converter;
        // body.use closes each response body after reading.
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            if (isText(type)) Converter<ResponseBody, Any?> { body -> body.use { text(it.string()) } }
            else if (hasSerializer(type)) serializable.responseBodyConverter(type, annotations, retrofit)
            else Converter<ResponseBody, Any?> { body -> body.use { com.alibaba.fastjson.JSON.parseObject<Any?>(it.string(), type) } }

        // Values without a serializer are written by fastjson, and toRequestBody encodes the text
        // as UTF-8 since the media type names no charset.
        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit,
        ): Converter<*, RequestBody>? =
            if (hasSerializer(type)) serializable.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
            else Converter<Any?, RequestBody> { value -> com.alibaba.fastjson.JSON.toJSONString(value).toRequestBody(mediaType) }
    }
}
