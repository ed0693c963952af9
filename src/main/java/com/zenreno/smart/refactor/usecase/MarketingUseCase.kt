/*
 * Chooses which banner or popup campaign to show and which splash ad to show, using the campaigns
 * and per-campaign show counts held by MarketingRepository. The evaluation and splash-list paths
 * first clear expired entries and refresh from the repository. Candidates are then filtered by
 * type, jump type, end time and show-count limits, and popups also need a downloaded image. The
 * remaining candidate with the lowest displayOrder wins. Counts written through
 * increaseMarketingCount feed the total and interval checks on later calls, and every public
 * method runs on Dispatchers.IO and returns failures as a Result.
 */
package com.zenreno.smart.refactor.usecase

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.smart.refactor.data.di.DataSources
import com.zenreno.smart.refactor.data.models.MarketingBean
import com.zenreno.smart.refactor.data.models.getPopupImageSavePath
import com.zenreno.smart.refactor.data.models.isBanner
import com.zenreno.smart.refactor.data.models.isPopup
import com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository
import com.zenreno.smart.refactor.data.repo.plugins.PluginDefaults
import com.zenreno.smart.refactor.workers.PopupMarketingWorker
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2
import app.marketing.UIJumpParam
import app.marketing.UIMarketingBean

/**
 * Context is used both to enqueue WorkManager work and to resolve popup image paths; campaigns and
 * counts come only from marketingRepository.
 */
class MarketingUseCase(
    private val imageRequest: OooO0O0_2,
    private val marketingRepository: MarketingRepository,
    private val pluginsRepository: PluginDefaults,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher
) {

    companion object {
        private const val TAG = "MarketingUseCase"
    }

    /**
     * 获取当前活动
     */
    suspend fun getCurrentActivity(): Result<UIMarketingBean?> =
        getCurrentActivityEvaluation().map { it.marketing }

    /**
     * 获取当前活动，返回各候选活动的评估结果及可用于弹窗的信息
     */
    suspend fun getCurrentActivityEvaluation(): Result<MarketingEvaluation> = runCatching {
        withContext(Dispatchers.IO) {
            // The value from OooO0O0_2.OooOOO0() is the time every end-time and interval check
            // compares against. Intervals are converted from hours at 3600000 per hour, so it is
            // handled as milliseconds.
            val currentTime = OooO0O0_2.OooOOO0()
            Logger2.info("MarketingUseCase", "getCurrentActivity $currentTime")
            // Expired campaigns are cleared and the list refreshed before it is read. Failures
            // there are only logged, so evaluation goes on with whatever is stored locally.
            refreshActivityCompat(currentTime)

            //确保弹窗图片已下载
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequest.Builder(PopupMarketingWorker::class.java)
                .setConstraints(constraints)
                .build()
            // The download is enqueued but not awaited, and each call enqueues a new request. A
            // popup whose image is not yet on disk when the check below runs is rejected as
            // marketing_popup_asset_missing for this call.
            WorkManager.getInstance(context).enqueue(request)

            val marketingList = marketingRepository.getMarketingList()
            val countList = marketingRepository.getMarketingCountList()

            Logger2.info("MarketingUseCase", "getCurrentActivityFilter: $currentTime")
            // Counts are keyed by mid. If two records share a mid, associateBy keeps the last one.
            val countMap = countList.associateBy { it.mid }
            val candidateEvals = mutableListOf<MarketingCandidateEval>()
            val eligible = mutableListOf<MarketingBean>()
             marketingList.forEach { marketing ->
                 val count = countMap[marketing.id]
                 // Checks run in a fixed order, and the first failing one returns the only
                 // reasonCode. For example, a campaign of the wrong type that is also expired is
                 // reported only as marketing_config_filtered_type.
                 val evaluation = run {
                     if (!marketing.isBanner && !marketing.isPopup) {
                         return@run MarketingCandidateEval(
                             marketing = marketing,
                             result = "rejected",
                             reasonCode = "marketing_config_filtered_type"
                         )
                     }
                     val jumpType = marketing.detail?.jump?.type
                     // A missing jump passes, while any present jump type must be one of the four
                     // listed.
                     if (jumpType != null
                         && jumpType != "OVERSEAS_MALL"
                         && jumpType != "OVERSEAS_MALL_WITH_NAVIGATION"
                         && jumpType != "CN_MALL"
                         && jumpType != "OTHER"
                     ) {
                         return@run MarketingCandidateEval(
                             marketing = marketing,
                             result = "rejected",
                             reasonCode = "marketing_config_filtered_jump_type"
                         )
                     }
                     // A campaign whose end time equals the current time already counts as
                     // expired.
                     if (DataSources.parseIsoTime(marketing.endTime) <= currentTime) {
                         return@run MarketingCandidateEval(
                             marketing = marketing,
                             result = "rejected",
                             reasonCode = "marketing_expired"
                         )
                     }
                     // With no count record the campaign has never been counted, so both limits
                     // are skipped. Because the map is keyed by mid, the id comparison holds
                     // whenever a record is found.
                     if (count != null && marketing.id == count.mid) {
                         val interval = marketing.trigger.interval
                         val total = marketing.trigger.total
                         val lastShowTime = count.lastShowTime
                         val currentCount = count.total
                         if (currentCount >= total) {
                             return@run MarketingCandidateEval(
                                 marketing = marketing,
                                 result = "rejected",
                                 reasonCode = "marketing_total_limited"
                             )
                         }
                         // Rejects when the clock is at or before the last show, or when no more
                         // than interval hours have passed. Example: with interval 24 and
                         // lastShowTime 1,000,000, times up to 87,400,000 are rejected and
                         // 87,400,001 passes.
                         if (currentTime <= lastShowTime || currentTime - lastShowTime <= interval * 3600000L) {
                             return@run MarketingCandidateEval(
                                 marketing = marketing,
                                 result = "rejected",
                                 reasonCode = "marketing_interval_limited"
                             )
                         }
                     }
                     // Only popups need a local image, so banners pass without one.
                     if (marketing.isPopup) {
                         val resourcePath = marketing.getPopupImageSavePath(context)
                         val downloaded = File(resourcePath).exists()
                         Logger2.info("MarketingUseCase", "checkMarketingImageDownloaded [${marketing.id}] $downloaded [$resourcePath]")
                         if (!downloaded) {
                             return@run MarketingCandidateEval(
                                 marketing = marketing,
                                 result = "rejected",
                                 reasonCode = "marketing_popup_asset_missing"
                             )
                         }
                     }
                     MarketingCandidateEval(
                         marketing = marketing,
                         result = "eligible",
                         reasonCode = "eligible"
                     )
                 }
                 candidateEvals.add(evaluation)
                 if (evaluation.result == "eligible") {
                     eligible.add(marketing)
                 }
             }
            // The lowest displayOrder wins and id breaks ties. For example, from (order 2, id 5),
            // (order 1, id 9) and (order 1, id 3), id 3 is chosen.
            val finalMarketing = eligible
                .sortedWith(compareBy({ it.displayOrder }, { it.id }))
                .firstOrNull()
            if (finalMarketing != null) {
                // Each eligible campaign that lost is added again, so it appears twice in
                // candidateEvals: first as eligible, then as rejected with
                // marketing_not_selected_by_display_order.
                eligible.filterNot { it.id == finalMarketing.id }.forEach { marketing ->
                    candidateEvals.add(
                        MarketingCandidateEval(
                            marketing = marketing,
                            result = "rejected",
                            reasonCode = "marketing_not_selected_by_display_order"
                        )
                    )
                }
            }
            MarketingEvaluation(
                candidateEvals = candidateEvals,
                marketing = finalMarketing?.let {
                    // Null detail, jump or param fields become empty strings, and duid is always
                    // empty. popupImagePath is filled in even when the winner is a banner.
                    UIMarketingBean(
                        id = it.id,
                        name = it.name,
                        type = it.type,
                        startTime = it.startTime,
                        endTime = it.endTime,
                        displayOrder = it.displayOrder,
                        entry = it.trigger.entry,
                        pages = it.trigger.pages,
                        interval = it.trigger.interval,
                        total = it.trigger.total,
                        imgUrl = it.detail?.imgUrl ?: "",
                        popupImagePath = it.getPopupImageSavePath(context),
                        content = it.detail?.content ?: "",
                        jumpType = it.detail?.jump?.type ?: "",
                        jumpTarget = it.detail?.jump?.target ?: "",
                        jumpParam = UIJumpParam(
                            model = it.detail?.jump?.param?.model ?: "",
                            extra = it.detail?.jump?.param?.extra ?: "",
                            duid = ""
                        )
                    )
                }
            )
        }
    }

    /**
     * 获取当前可用的开屏广告
     */
    suspend fun getCurrentSplashScreen(ads: List<MarketingBean>): Result<MarketingBean?> = runCatching {
        withContext(Dispatchers.IO) {
            val currentTime = OooO0O0_2.OooOOO0()
            Logger2.debug("MarketingUseCase", "getCurrentActivity $currentTime")
            // A splash ad passes when its jump is missing or has one of the four allowed types.
            // Unlike popups, no downloaded image is required.
            val splashScreenList = ads.filter {
                it.type == "SPLASH_SCREEN" && (it.detail?.jump == null || it.detail.jump.type in listOf(
                    "OVERSEAS_MALL", "OVERSEAS_MALL_WITH_NAVIGATION",
                    "CN_MALL", "OTHER"
                ))
            }
            // Nothing is cleared or refreshed here; only the list passed in is filtered, so
            // freshness depends on how the caller built it, for example through getSplashAdList.
            val countList = marketingRepository.getMarketingCountList()
            Logger2.debug("MarketingUseCase", "getCurrentActivityFilter $currentTime")

            val countMap = countList.associateBy { it.mid }
            // sortedBy is stable, so ads with equal displayOrder keep their order from ads. There
            // is no id tie-break here.
            val sorted = splashScreenList.sortedBy { it.displayOrder }
            for (marketing in sorted) {
                val count = countMap[marketing.id]
                Logger2.debug("MarketingUseCase", "splashScreenMatchShow $currentTime")
                // With no count record, the end time alone decides, and the first unexpired ad in
                // sorted order is returned.
                if (count == null || marketing.id != count.mid) {
                    val endTime = DataSources.parseIsoTime(marketing.endTime)
                    Logger2.debug("MarketingUseCase", "no counting $endTime")
                    //找到第一个未超时的返回，列表已排序
                    if (endTime > currentTime) {
                        return@withContext marketing
                    }
                    continue
                }
                val interval = marketing.trigger.interval
                val total = marketing.trigger.total
                val lastShowTime = count.lastShowTime
                val currentCount = count.total
                val endTime = DataSources.parseIsoTime(marketing.endTime)
                Logger2.debug("MarketingUseCase", "with counting $endTime $lastShowTime")
                if (endTime <= currentTime) {
                    continue
                }
                // The same total and interval limits as the popup path apply, in the same order. A
                // limited ad is skipped and the next one in order is tried.
                if (currentCount >= total) {
                    continue
                }
                if (currentTime <= lastShowTime) {
                    continue
                }
                if (currentTime - lastShowTime <= interval * 3600000L) {
                    continue
                }
                //只显示列表中的第一个,列表已排序
                return@withContext marketing
            }
            // Returned when every ad is filtered out, expired or limited; the Result is still a
            // success holding null.
            null
        }
    }

    /**
     * 获取当前可用的弹窗
     */
    suspend fun getPopupMarketingList(): Result<List<MarketingBean>> = runCatching {
        withContext(Dispatchers.IO) {
            // Every stored popup is returned, with no refresh and no time, count or image checks.
            marketingRepository.getMarketingList().filter { it.isPopup }
        }
    }

    suspend fun getSplashAdList(): Result<List<MarketingBean>> = runCatching {
        withContext(Dispatchers.IO) {
            val currentTime = OooO0O0_2.OooOOO0()
            Logger2.debug("MarketingUseCase", "getSplashAdList $currentTime")
            refreshActivityCompat(currentTime)

            // The list is refreshed before it is read and filtered by type only, leaving time and
            // count checks to getCurrentSplashScreen.
            marketingRepository.getMarketingList().filter { it.type == "SPLASH_SCREEN" }
        }
    }

    private suspend fun refreshActivityCompat(currentTime: Long) {

        // Expired entries are cleared before the refresh, using the same currentTime the caller
        // then filters with. Each failure is logged on its own and does not stop the next step.
        marketingRepository
            .clearExpiredMarketing(currentTime)
            .onFailure {
                Logger2.info(
                    TAG,
                    "clearExpiredMarketing onFailure: $it"
                )
            }
        marketingRepository.refreshMarketingAndSave().onFailure {
            Logger2.info(TAG, "refreshMarketingAndSave onFailure: $it")
        }

    }

    /**
     * 增加营销计数
     */
    suspend fun increaseMarketingCount(mId: Long): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            val time = OooO0O0_2.OooOOO0()
            Logger2.debug("MarketingUseCase", "increaseMarketingCount $mId $time")
            // The time is passed along with the id, and the interval checks compare against the
            // lastShowTime held in count records.
            marketingRepository.increaseMarketingCount(mId, time)
        }
    }

    /**
     * 清理本地数据
     */
    suspend fun clearLocalData(): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            // After clearMarketingCount, any campaign without a count record skips the total and
            // interval checks on the next evaluation.
            marketingRepository.clearMarketingCache()
            marketingRepository.setMarketingRefreshTime(0)
            marketingRepository.clearMarketingCount()
        }
    }
}
