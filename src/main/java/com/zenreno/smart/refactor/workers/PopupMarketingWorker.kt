/*
 * Background job that fetches the popup marketing list for the signed-in user and downloads each
 * popup's image into the app's popup folder. It asks to be retried while there is no user or user
 * id, or when the list request fails. When the list comes back empty, it clears the folder.
 */
package com.zenreno.smart.refactor.workers

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.zenreno.smart.refactor.data.models.popupImageSaveName
import com.zenreno.smart.refactor.data.repo.plugins.PluginDefaults
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.usecase.MarketingUseCase
import com.zenreno.smart.utils.FileUtils
import com.zenreno.smart.utils.download.DownloadHolder

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.File

import javax.inject.Provider

import app.logging.Logger2

@HiltWorker
class PopupMarketingWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val marketingUseCaseProvider: Provider<MarketingUseCase>,
    private val commonUtilProvider: Provider<PluginDefaults>
) : CoroutineWorker(appContext, workerParams) {

    private val logTag = "PopupMarketingWorker"
    override suspend fun doWork(): Result {
        Logger2.logDebug(logTag, "doWork")
        // With no signed-in user the job returns retry rather than success, so WorkManager runs it
        // again later.
        val userInfo = userRepositoryProvider.get().getCurrentUserOrNull() ?: return Result.retry()
        val rruid = userInfo.rruid
        if (rruid.isEmpty()) {
            return Result.retry()
        }
        val result = marketingUseCaseProvider.get().getPopupMarketingList()
        // A failed fetch retries without touching the folder, so images saved earlier stay in
        // place.
        if (result.isFailure) {
            Logger2.logError(logTag, "popup list error")
            return Result.retry()
        }
        val popupList = result.getOrThrow()
        Logger2.logDebug(logTag, "popup: ${popupList.size}")
        if (rruid.isNotEmpty()) {
            val path = "${appContext.filesDir.absolutePath}/popup/"
            if (popupList.isEmpty()) {
                commonUtilProvider.get()
                // An empty list means no popups remain, so the whole popup folder is removed.
                FileUtils.deleteRecursively(File(path), false)
                return Result.success()
            }
            popupList.forEach { bean ->
                bean.detail?.imgUrl?.let { imgUrl ->
                    if (imgUrl.isNotEmpty()) {
                        val saveName = bean.popupImageSaveName
                        Logger2.logDebug(logTag, "download popup [$saveName] $imgUrl")
                        // Each image is saved under the name popupImageSaveName gives its bean;
                        // entries with no detail, no image URL or an empty URL are skipped.
                        DownloadHolder.getManager().download(imgUrl, path, saveName, null)
                    }
                }
            }
        }
        return Result.success()
    }

}
