/*
 * Background job that fetches the splash ad list for the signed-in user, downloads each ad's
 * best-fitting video or image into the app's ad folder, and saves the list as JSON beside the
 * files. doWork runs these steps in order and returns retry when the user, the list request or the
 * JSON write fails, so WorkManager runs the whole job again. pickBestFitUrl picks one size variant
 * per ad by comparing its aspect ratio with the screen's.
 */
package com.zenreno.smart.refactor.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.data.models.SplashAdContainer
import com.zenreno.smart.refactor.data.models.SplashContent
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
import sort.SortComparator

@HiltWorker
class SplashAdWorker @AssistedInject constructor(
    @Assisted val appContext: Context, @Assisted params: WorkerParameters,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val marketingUseCaseProvider: Provider<MarketingUseCase>,
    private val commonUtilProvider: Provider<PluginDefaults>,
) : CoroutineWorker(appContext, params) {

    private val logTag = "SplashAdWorker"

    override suspend fun doWork(): Result {
        Logger2.d(logTag, "ad: doWork")
        val userRepository = userRepositoryProvider.get()
        val userBean = userRepository.getCurrentUserOrNull()
        // A missing user or an empty rruid returns retry rather than failure, because the metadata
        // file name is built from rruid.
        if (userBean == null) {
            return Result.retry()
        }
        val rruid = userBean.rruid
        if (rruid.isEmpty()) {
            return Result.retry()
        }
        val result = marketingUseCaseProvider.get().getSplashAdList()
        val error = result.exceptionOrNull()
        if (error != null) {
            Logger2.d(logTag, "ad list error")
            return Result.retry()
        }
        val adList = result.getOrThrow()
        Logger2.d(logTag, "ads: $adList")
        if (rruid.isEmpty()) {
            return Result.success()
        }
        val adDir = getAdDir()
        // An empty list means no ads remain, so no metadata file is written in this case.
        if (adList.isEmpty()) {
            commonUtilProvider.get()
            // no ads left: clear the local ad folder
            FileUtils.deleteRecursively(File(adDir), false)
            return Result.success()
        }
        // Ads with no splashScreen, or with a displayForm other than VIDEO or IMAGE, are skipped;
        // files are named by ad id, and only videos get the .mp4 suffix.
        adList.forEach {
            val screen = it.splashScreen
            if (screen != null) {
                if (screen.displayForm == "VIDEO") {
                    val url = pickBestFitUrl(screen.videos)
                    if (!url.isNullOrEmpty()) {
                        DownloadHolder.getManager().downloadInternal(
                            url,
                            adDir,
                            it.id.toString() + ".mp4",
                            null,
                            true,
                        )
                    }
                } else if (screen.displayForm == "IMAGE") {
                    val url = pickBestFitUrl(screen.images)
                    if (!url.isNullOrEmpty()) {
                        DownloadHolder.getManager().download(
                            url,
                            adDir,
                            it.id.toString(),
                            null,
                        )
                    }
                }
            }
        }
        try {
            // For example, filesDir "/data/files" and rruid "abc" give
            // "/data/files/ad/abc_ad2.json". A failed write makes the job retry.
            val outputFileName = adDir + rruid + "_ad2.json"
            val json = Gson().toJson(SplashAdContainer(adList))
            File(outputFileName).parentFile?.mkdirs()
            File(outputFileName).writeText(json)
        } catch (ignore: Throwable) {
            Logger2.d(logTag, "ad metadata write failed")
            return Result.retry()
        }
        return Result.success()
    }

    /**
     * The path ends with a slash, so file names are appended to it directly.
     */
    private fun getAdDir(): String {
        return appContext.filesDir.absolutePath + "/ad/"
    }

    companion object {
        @JvmStatic
        fun pickBestFitUrl(options: List<SplashContent>?): String? {
            if (options.isNullOrEmpty()) return null
            val list = ArrayList(options)
            if (list.size >= 2) {
                list.sortWith(SortComparator(11))
            }
            // Called before realHeight and getDisplayWidth are read.
            ActivityDisplayUtil.ensureDisplaySize()
            val targetRatio = ActivityDisplayUtil.realHeight.toFloat() / ActivityDisplayUtil.getDisplayWidth()
            // list[0] is returned only if no option scores below Float.MAX_VALUE.
            var bestOption: SplashContent? = list[0]
            var bestDiff = Float.MAX_VALUE
            for (option in list) {
                val diff = Math.abs((option.height.toFloat() / option.width) - targetRatio)
                if (diff < bestDiff) {
                    bestOption = option
                    bestDiff = diff
                } else if (bestDiff != 0.0f) {
                    break
                }
            }
            return bestOption?.url
        }
    }
}
