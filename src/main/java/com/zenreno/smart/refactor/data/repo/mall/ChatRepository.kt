/*
 * Uploads a session's chat content through the mall API on the injected dispatcher and returns the
 * String from uploadChat as a success. Every throwable, cancellation included, is caught, and the
 * failed value is whatever GeneralUtils.logAndFail returns.
 */
package com.zenreno.smart.refactor.data.repo.mall

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.api.IMallApi
import com.zenreno.smart.sdk.bean.ChatContent
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class ChatRepository(
    private val mallApi: IMallApi,
    private val scope: CoroutineDispatcher,
) {
    suspend fun uploadChatLog(sessionId: String, content: String): Result<String> = try {
        Result.success(
            withContext(scope) {
                mallApi.uploadChat(ChatContent(sessionId, content))
            }
        )
    } catch (e: Throwable) {
        // Only unexpected exceptions are logged; API errors and cancellation are not
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }
}
