package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.detection.ImageRepository
import com.zenreno.smart.refactor.data.repo.mall.ChatRepository
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Each method runs its repository call on the injected dispatcher and returns a Result instead of
 * throwing, so callers handle failures through the Result.
 */
class RRAppSysModuleImpl(
    private val pluginRepo: PluginResourceRepository,
    private val detectionRepo: ImageRepository,
    private val mallRepo: ChatRepository,
    private val pluginHelper: PluginFileModule,
    private val pluginConfigRepo: RestfulRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend fun getFeaturePluginInfo(): Result<PluginsInfoDto?> {
        return try {
            withContext(dispatcher) { Result.success(pluginHelper.getFeaturePluginInfo()) }
        } catch (e: Throwable) {
            // Expected API and cancellation errors are not logged
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logThrowable("rrRunCatching", e)
            }
            // Every caught Throwable, cancellation included, is passed to toFailure; the check
            // above only filters logging.
            GeneralUtils.toFailure(e, "rrRunCatching", e)
        }
    }

    suspend fun getFeatureScope(featureName: String): Result<FtScopeStatus> {
        return try {
            withContext(dispatcher) { Result.success(pluginHelper.getFeatureScope(featureName)) }
        } catch (e: Throwable) {
            // Throwables that are not Exceptions, such as Error, are not logged either, because
            // the check requires Exception.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logThrowable("rrRunCatching", e)
            }
            GeneralUtils.toFailure(e, "rrRunCatching", e)
        }
    }

    suspend fun getImageContentRes(key: String): Result<Pair<Boolean, String?>> {
        return try {
            withContext(dispatcher) {
                val imageMap = pluginRepo.getImageContentRes(key)
                // The flag is true on any success, even when the repository returns null.
                Result.success(Pair(true, imageMap))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logThrowable("rrRunCatching", e)
            }
            GeneralUtils.toFailure(e, "rrRunCatching", e)
        }
    }

    suspend fun getImagePreUrl(key: String): Result<Pair<Boolean, String?>> {
        return try {
            withContext(dispatcher) {
                val imageMap = detectionRepo.getImagePreUrl(key)
                Result.success(Pair(true, imageMap))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logThrowable("rrRunCatching", e)
            }
            GeneralUtils.toFailure(e, "rrRunCatching", e)
        }
    }

    suspend fun uploadUserChatHistory(key: String, content: String): Result<Boolean> {
        return try {
            // The repository takes content before key, the reverse of this method's parameter
            // order.
            Result.success(withContext(dispatcher) { mallRepo.uploadRobotChatRecord(content, key) })
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logThrowable("rrRunCatching", e)
            }
            GeneralUtils.toFailure(e, "rrRunCatching", e)
        }
    }

    suspend fun translateContentRes(
        key: String,
        arguments: ReadableMap
    ): Result<Pair<Boolean, String?>> {
        return try {
            withContext(dispatcher) {
                // A null resource skips substitution and yields Pair(false, null).
                val res = pluginRepo.getImageContentRes(key)?.let { value ->
                    var rst = value
                    //遍历所有占位符
                    arguments?.getAllEntries()?.forEach { entry: Pair<String, Any> ->
                        if (entry.second is ReadableMap) {
                            // This key shadows the method parameter and names the placeholder.
                            val key = entry.first
                            val value = entry.second
                            // 只有map需要多语言传递
                            (value as ReadableMap).toTranslateText()?.let {
                                // Placeholders are the literal "${name}", so "Hi ${user}" with a
                                // map under "user" becomes "Hi " plus its translated text. If
                                // toTranslateText returns null, the placeholder stays.
                                rst = rst?.replace("\${$key}", it)
                            }
                        }

                    }
                    rst
                }
                // Unlike the other getters, the flag is false when the result is empty or missing.
                Result.success(Pair(res?.isNotEmpty() ?: false, res))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logThrowable("rrRunCatching", e)
            }
            GeneralUtils.toFailure(e, "rrRunCatching", e)
        }
    }

}
