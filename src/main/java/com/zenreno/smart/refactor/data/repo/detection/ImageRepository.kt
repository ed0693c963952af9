/*
 * Turns the image API calls into Result values. Each public method switches to the injected
 * dispatcher, runs one request inside rrRunCatching, and returns either the response or the
 * failure built by GeneralUtils.logAndFail. The helper is inline so that the suspending API calls
 * can run inside its lambda.
 */
package com.zenreno.smart.refactor.data.repo.detection

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.models.DescContentRequest
import com.zenreno.smart.refactor.data.models.DescContentResponse
import com.zenreno.smart.refactor.data.models.DescPreRequest
import com.zenreno.smart.refactor.data.models.ImageTranslateContent
import com.zenreno.smart.refactor.data.models.ImageTranslateRequest
import com.zenreno.smart.refactor.data.models.ImageTranslateResponse
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ImageRepository(
    private val api: IImageApi,
    private val dispatcher: CoroutineDispatcher,
) {
    // 获取图片描述内容
    suspend fun getDescContent(name: String): Result<DescContentResponse> =
        withContext(dispatcher) {
            rrRunCatching {
                api.requestDescContent(DescContentRequest(name))
            }
        }

    // 获取预处理 URL
    suspend fun getPreUrl(name: String): Result<String> =
        withContext(dispatcher) {
            rrRunCatching {
                // Only the url of the pre response is returned, and the other fields are dropped.
                api.requestDescPre(DescPreRequest(name)).url
            }
        }

    // 发起翻译请求
    suspend fun translateContent(name: String, content: ImageTranslateContent): Result<ImageTranslateResponse> =
        withContext(dispatcher) {
            rrRunCatching {
                api.translateImage(ImageTranslateRequest(name, content))
            }
        }

    suspend fun uploadImage(name: String, data: String): Result<Boolean> =
        withContext(dispatcher) {
            rrRunCatching {
                false
            }
        }

    suspend fun uploadImageBase64(name: String, data: String): Result<Boolean> =
        withContext(dispatcher) {
            rrRunCatching {
                false
            }
        }

    // Runs the block and wraps its outcome in a Result; unexpected (non-API) exceptions are logged.
    private inline fun <T> rrRunCatching(block: () -> T): Result<T> =
        try {
            // block runs inside the try, so a failure in building the request and a failure in the
            // network call both end up in this Result.
            Result.success(block())
        } catch (e: Throwable) {
            // The extra LogUtils entry is made only for plain Exceptions that are not API errors
            // or cancellation. Those three types, and any Error, skip it.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            // Every caught throwable, whether or not it was logged above, goes to logAndFail, and
            // what that returns becomes this call's result.
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
}
