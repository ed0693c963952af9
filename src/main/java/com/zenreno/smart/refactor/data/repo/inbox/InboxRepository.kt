/*
 * Runs marketing API calls on the injected dispatcher and wraps each in runCatching, so any thrown
 * exception, cancellation included, comes back as a failed Result.
 */
package com.zenreno.smart.refactor.data.repo.inbox

import com.zenreno.smart.refactor.data.repo.marketing.IMarketingApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class InboxRepository(private val scope: CoroutineDispatcher, private val marketingApi: IMarketingApi) {
    suspend fun getInboxLatest() = withContext(scope) { runCatching { marketingApi.getCurrentActivity() } }

    suspend fun getActivityLatest() = withContext(scope) { runCatching { marketingApi.getActivityLatest() } }
}
