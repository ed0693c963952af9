/*
 * Retrofit endpoint that posts an events batch as the request body, with the client id as a query
 * parameter.
 */
package zendesk.analyticskit.android.internal.data

import analytics.AnalyticsEventsDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AnalyticsService {
    @POST("/frontendevents/dl")
    suspend fun sendEvents(
            @Query("client") clientId: String,
            @Body events: AnalyticsEventsDto)
}
