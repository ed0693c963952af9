/*
 * Declares a Retrofit service for product and role data; each suspend function issues a GET, and
 * the converter decodes the response body into the declared return type.
 */
package com.zenreno.smart.refactor.data.repo.product

import com.zenreno.smart.refactor.data.models.ResetWiFiInfo
import com.zenreno.smart.refactor.data.models.RoleBean
import kotlinx.serialization.json.JsonElement as Agreement
import retrofit2.http.GET
import retrofit2.http.Query

interface IProductApi {
    /**
     * Agreement is an import alias for JsonElement, so this body is returned as untyped JSON.
     */
    @GET("/api/v1/product/category/details")
    suspend fun getProductCategoryDetails(): Agreement

    /**
     * The model is sent as a ?model= query parameter.
     */
    @GET("/api/v2/product/resetwifiinfo")
    suspend fun getResetWifiInfo(@Query("model") model: String): ResetWiFiInfo

    @GET("/api/v1/user/roles")
    suspend fun getRoles(): List<RoleBean>

    @GET("/api/v5/product")
    suspend fun getProduct(): Agreement
}
