package com.zenreno.smart.refactor.usecase

import android.content.Context
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.smart.refactor.data.models.MarketingBean
import com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository
import com.zenreno.smart.refactor.data.repo.plugins.PluginDefaults
import kotlinx.coroutines.oo000o_2
import kotlinx.coroutines.withContext
import logging.Logger

class MarketingUseCase(
    private val imageRequest: OooO0O0_2,
    private val marketingRepository: MarketingRepository,
    private val pluginsRepository: PluginDefaults,
    private val context: Context,
    private val dispatcher: oo000o_2
) {

    companion object {
        private const val TAG = "MarketingUseCase"
    }

    /**
     * Both steps only log failures and never throw; the refresh still runs when clearing expired
     * entries fails.
     */
    suspend fun refreshActivityCompat(userId: Long) {

        marketingRepository
            .clearExpiredMarketing(userId)
            .onFailure {
                Logger.log(
                    TAG,
                    "clearExpiredMarketing onFailure: $it"
                )
            }
        marketingRepository.refreshMarketingAndSave().onFailure {
            Logger.log(TAG, "refreshMarketingAndSave onFailure: $it")
        }

    }

    /**
     * 清除本地缓存
     * 包括数据库营销活动信息, 插件列表信息
     */
    suspend fun clearLocalData(): Result<Unit> = runCatching {

        // If removing marketing data throws, plugins are not cleared and the Result carries that
        // error.
        withContext(dispatcher) {
            marketingRepository.removeAll()
            pluginsRepository.clearAllRemotePlugins()
        }
    }

    suspend fun getCurrentActivity(): Result<Activity2?> = runCatching {

        // Yields null when no activity passes; any evaluation error is returned as a failure.
        getCurrentActivityEvaluation().getOrThrow().winner
    }

    suspend fun getCurrentActivityEvaluation(): Result<MarketingEvaluation> = runCatching {

        withContext(dispatcher) {

            val requirement =
                Activity2.SelectPriority.ActivityScene.GetCurrentActivityRequirement(
                    deviceOnlineOrNot = true,
                    userPrivacyAuthorized = marketingRepository.getPrivacyAuthorized(),
                    popupMarketingCount = marketingRepository.getPopupMarketingCount(),
                    presentScenes = passiveSelect.mapApiToActivityPosition(),
                    interactiveObjectId = -1,
                    isLoginAgain = !marketingRepository.isDeviceLocked()
                )
            val activityResult = runCatching {

                // With no stored checked time the list is empty rather than an error.
                marketingRepository.getMarketingCheckedTime(
                )?.let {
                    marketingRepository.getMarketingList(
                        false,
                        it
                    )
                }?.map { marketing ->
                    marketing.toActivity()
                } ?: emptyList()
            }
            val activityMapResult = runCatching {

                // getOrThrow rethrows any error from loading the list, so the outer runCatching
                // returns it as a failure.
                activityResult.getOrThrow().let {
                    Activity2.SelectPriority.Companion.ActivityMap(
                        it,
                        requirement
                    )
                }
            }
            val activitySelectList =
                activityMapResult.getOrThrow().activitySelectList.filterValues {
                    it.isPassed()
                }.mapValues {
                    it.value.overlengthAmount
                }
            val sortActivity = activitySelectList.keys.sortByPriorityFirst()
            // The winner is the first key after priority sorting; with no passing activity both it
            // and its amount are null.
            val winner: Pair<Activity2?, Int?> =
                if (sortActivity.isEmpty()) {
                    null to null
                } else {
                    sortActivity[0] to activitySelectList[sortActivity[0]]
                }
            // Null or negative overlengthAmount counts as passed, zero or more becomes OverLimit
            // with that amount. E.g. 2 gives OverLimit(2), -3 gives Passed and is dropped below.
            activitySelectList.mapValues {
                when (it.value) {
                    null -> {
                        MarketingEvaluation.CheckState.Passed
                    }

                    in Int.MIN_VALUE..-1 -> {
                        MarketingEvaluation.CheckState.Passed
                    }

                    else -> {
                        MarketingEvaluation.CheckState.Failed.OverLimit(exceedAmount = it.value)
                    }
                }
            }.filterValues { it is MarketingEvaluation.CheckState.Failed }.let {
                MarketingEvaluation(
                    winner = winner.first,
                    checkState = it as Map<Activity2, MarketingEvaluation.CheckState.Failed>
                )
            }
        }
    }

    suspend fun getPopupMarketingList(): Result<List<MarketingBean>> = runCatching {
        withContext(dispatcher) {
            marketingRepository.getPopupMarketingList().distillAutoPopupMarketingList()
        }
    }

    suspend fun getCurrentSplashScreen(list: List<MarketingBean>): Result<MarketingBean?> =
        runCatching {
            withContext(dispatcher) {
                list.distillWelcomeAd()
            }
        }

    suspend fun getSplashAdList(): Result<List<MarketingBean>> = runCatching {
        withContext(dispatcher) {
            marketingRepository.getSplashAdList()
        }
    }

    suspend fun increaseMarketingCount(userId: Long): Result<Unit> = runCatching {

        withContext(dispatcher) {
            marketingRepository.increasePopupMarketingCount(userId = userId)
        }
    }
}
