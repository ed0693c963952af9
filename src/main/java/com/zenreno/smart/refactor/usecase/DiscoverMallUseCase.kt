/*
 * Thin layer over the discover mall repository: module loading, entry availability checks and mall
 * token requests all delegate to it, with some arguments fixed here. Accepting the agreement
 * reloads modules with every trigger on. The US mall token path goes through the same V2 token
 * call with preset country, scene and loading values. No state is held beyond the repository
 * reference.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.DiscoverMallEntryAvailability
import com.zenreno.smart.refactor.data.models.DiscoverMallLoadResult
import com.zenreno.smart.refactor.data.models.DiscoverMallType
import com.zenreno.smart.refactor.data.repo.discover.DiscoverMallRepository
import app.logging.Logger2

class DiscoverMallUseCase(val repository: DiscoverMallRepository) {
    suspend fun loadModules(
        userVisibleTrigger: Boolean?,
        tabVisibleTrigger: Boolean,
        combinedFilter: Boolean
    ) = repository.loadModules(userVisibleTrigger, tabVisibleTrigger, combinedFilter)

    /**
     * Same as loadModules with all three flags set to true.
     */
    suspend fun acceptAgreementAndReload(): Result<DiscoverMallLoadResult> = loadModules(
        userVisibleTrigger = true,
        tabVisibleTrigger = true,
        combinedFilter = true
    )

    suspend fun checkEntryAvailability(hasUser: Boolean, showError: Boolean): Result<DiscoverMallEntryAvailability> {
        val result = repository.checkEntryAvailability(hasUser)
        // Retries as if no user were present only when the user check failed and errors should be
        // shown; with hasUser false there is never a retry, and the second result is returned
        // whether it succeeds or fails.
        if (result.isFailure && hasUser && showError) {
            return repository.checkEntryAvailability(false)
        }
        return result
    }

    suspend fun getMallTokenV2(countryCode: String?, sceneId: String?, showLoading: Boolean?) =
        repository.getMallTokenV2(countryCode.orEmpty(), 0L, sceneId, showLoading, false, null)

    /**
     * 获取美国商城 Token（V2）
     */
    suspend fun getUSMallToken() = run {
        Logger2.i("DiscoverMallUseCase", "getUSMallToken called, delegating to getMallTokenV2 with fixed params")
        // Passes the overseas mall value as the country code, the scene "CLEANING" and no loading
        // indicator.
        getMallTokenV2(DiscoverMallType.OVERSEAS_MALL.value, "CLEANING", false)
    }
}
