/*
 * Retrofit interface with one suspend GET call that fetches the brands response for the given
 * channel id as a query parameter.
 */
package zendesk.guidekit.android.internal.rest

import dto.brands.BrandsDto as BrandsResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface BrandsApi {
    @GET("/embeddable/brands.json")
    suspend fun getBrands(@Query("channel_id") channelId: String): BrandsResponse
}
