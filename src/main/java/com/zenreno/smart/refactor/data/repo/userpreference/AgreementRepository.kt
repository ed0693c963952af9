/*
 * Fetches the latest app agreement for a region and wraps the outcome in a Result. With no domain
 * it calls the default API at its fixed path, otherwise it builds a full URL from the domain and
 * calls the domain API. The request runs on the injected dispatcher, so callers may invoke it from
 * any context. Failures are reported, logged and returned, except cancellation, which is rethrown
 * so that coroutine cancellation still propagates.
 */
package com.zenreno.smart.refactor.data.repo.userpreference

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import app.logging.Logger2

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * defaultApi resolves its path against its own base URL, while domainApi receives an absolute URL
 * that replaces the base URL for that call.
 */
class AgreementRepository(
    private val defaultApi: INoAuthAgreementApi,
    private val domainApi: INoAuthAgreementApi,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend fun getAppAgreementLatest(region: Region, domain: String?): Result<AppAgreementLatest> =
        try {
            Result.success(withContext(dispatcher) {
                // Without a domain the default endpoint is used.
                if (domain.isNullOrEmpty()) {
                    defaultApi.getAppAgreementLatest(region.domainCode)
                } else {
                    // The domain should carry the scheme, because Retrofit resolves a @Url value
                    // without one against the base URL.
                    val url = "$domain/api/v4/app/agreement/latest"
                    Logger2.d("AgreementRepository", "getAppAgreementLatest: $url")
                    domainApi.getAppAgreementLatestByUrl(url, region.domainCode)
                }
            })
        } catch (e: Throwable) {
            // API errors and cancellation are expected and not reported.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            // Every failure is logged, cancellation included. Cancellation is rethrown; other
            // failures are returned as a failure result.
            GeneralUtils.logAndFail<Nothing>(e, "rrRunCatching", e)
            if (e is CancellationException) throw e
            Result.failure(e)
        }

}
