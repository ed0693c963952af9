/*
 * Declares a Retrofit suspend call that fetches one conversation's wait time as a
 * WaitTimeDataResponse.
 */
package zendesk.conversationkit.android.internal.rest

import app.conversation.serializers.WaitTimeDataResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface EndUserExpectationsApi {

    /**
     * The conversationId argument fills the {conversationId} path segment, and authorization is
     * sent unchanged as the Authorization header.
     */
    @GET("api/services/end_user_connector/wait_time/conversations/{conversationId}")
    @Headers(value = ["Content-Type:application/json"])
    suspend fun getWaitTime(
        @Header("Authorization") authorization: String,
        @Path("conversationId") conversationId: String,
    ): WaitTimeDataResponse
}
