/*
 * Declares generic Retrofit calls where each call supplies its own target through @Url, so one
 * service instance can reach any endpoint. Every call suspends and declares its response body as a
 * nullable String. The variants differ only in how data is sent: form fields, query maps, header
 * maps, a JSON string or map body, a raw RequestBody, or multipart parts. Methods carrying the
 * JSON Headers annotation add a fixed Content-Type header. The multipart upload sends a map of
 * named parts together with a list of file parts.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Without this annotation, Kotlin would put wildcard generic types on the Map and List parameters
 * in the Java signatures that Retrofit reads.
 */
@JvmSuppressWildcards
interface IRestfulApi {

    @GET
    suspend fun getUrl(@Url url: String): String?

    @FormUrlEncoded
    @POST
    suspend fun postForm(@Url url: String, @FieldMap params: Map<String, String?>): String?

    @FormUrlEncoded
    @POST
    suspend fun postFormWithHeaders(@Url url: String, @FieldMap params: Map<String, String?>, @HeaderMap headers: Map<String, String?>): String?

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    suspend fun postJson(@Url url: String, @Body data: String?): String?

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    suspend fun postJsonWithHeaders(@Url url: String, @Body data: String?, @HeaderMap headers: Map<String, String?>): String?

    /**
     * 可替代postJson和postJsonWithHeaders
     * @param url String
     * @param data HashMap<String, Any?>?
     * @param headers Map<String, String?>?
     * @return String?
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    suspend fun postJsonMapWithHeaders(@Url url: String, @Body data: HashMap<String, Any?>?, @HeaderMap headers: Map<String, String?>?): String?

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    suspend fun postJsonMap(@Url url: String, @Body data: HashMap<String, Any?>?): String?

    @GET
    suspend fun getWithParams(@Url url: String, @QueryMap params: Map<String, String?>): String?

    @GET
    suspend fun getWithHeaders(@Url url: String, @HeaderMap headers: Map<String, String?>?): String?

    //可替代getWithHeaders和getWithParams方法，自己判断
    @GET
    suspend fun getWithHeadersAndParams(@Url url: String, @HeaderMap headers: Map<String, String?>?, @QueryMap params: Map<String, String?>): String?

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    suspend fun postBody(@Url url: String, @Body body: RequestBody?): String?

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    suspend fun postBodyWithHeaders(@Url url: String, @HeaderMap headers: Map<String, String?>?, @Body body: RequestBody?): String?

    @Multipart
    @POST
    suspend fun uploadMultipart(@Url url: String, @PartMap paramsMap: Map<String, RequestBody>?, @Part fileParts: List<MultipartBody.Part?>?): String?

    @DELETE
    suspend fun deleteWithParams(@Url url: String, @QueryMap params: Map<String, String?>?): String?

    @DELETE
    suspend fun delete(@Url url: String): String?

    @PUT
    suspend fun put(@Url url: String): String?

    @FormUrlEncoded
    @PUT
    suspend fun putForm(@Url url: String, @FieldMap params: Map<String, String?>): String?

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT
    suspend fun putJsonMap(@Url url: String, @Body data: HashMap<String, Any?>?): String?

    @POST
    suspend fun post(@Url url: String): String?
}
