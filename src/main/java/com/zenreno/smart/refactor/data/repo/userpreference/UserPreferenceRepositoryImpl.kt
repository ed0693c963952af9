/*
 * Serves the app's agreement and privacy-policy checks and signatures, device plugin agreements
 * and the cached splash ad, and returns each outcome as a Result. Every api call runs on
 * ioDispatcher, and caught failures go to GeneralUtils.logAndFail after optional logging. Plugin
 * agreements fetched through formatPluginAgreements are cached per device in deviceList, and
 * refreshAgreementV1IfNeeded reads that cache to decide whether the V1 agreement must be requested
 * again. requestMutex serialises V1 requests and is taken before refreshMutex, which guards only
 * the cache. The splash ad is picked from a per-user JSON file and accepted only when its media
 * file already exists on disk.
 */
package com.zenreno.smart.refactor.data.repo.userpreference

import android.content.Context
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.google.gson.Gson
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.AppAgreementVersion
import com.zenreno.smart.refactor.data.models.MarketingBean
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.SplashAdContainer
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV1
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import com.zenreno.smart.refactor.extensions.toPrimitiveValue
import com.zenreno.smart.refactor.usecase.MarketingUseCase
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import java.io.File
import java.util.concurrent.CancellationException

/**
 * 用户偏好相关仓储层的具体实现类，负责管理用户协议、隐私条款的相关操作。
 * 这是一个具体实现类，实现了 [IUserPreferenceRepository] 接口。
 *
 * 所有返回 Result 的方法都使用 try-catch 处理异常，非接口类、非取消类的异常会被记录到日志中。
 **/
class UserPreferenceRepositoryImpl(
    private val api: IUserPreferenceApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val userRepository: UserRepository,
    private val adUseCase: MarketingUseCase
) : IUserPreferenceRepository {
    /**
     * Plugin agreement JSON elements for every device fetched so far, each expected to be an
     * object with a deviceId field. Only formatPluginAgreements writes it and only
     * refreshAgreementV1IfNeeded reads it, both under refreshMutex.
     */
    private val deviceList = mutableListOf<JsonElement>()

    /**
     * Guards deviceList only. It is held for the list check or update and never across a network
     * call.
     */
    private val refreshMutex = Mutex()
    /**
     * Serialises V1 agreement requests. Mutex is not reentrant, so code that already holds it must
     * call requestAgreementV1 directly rather than checkAgreementV1, or it would suspend forever.
     */
    private val requestMutex = Mutex()

    // 若缓存的协议列表中没有该设备的记录，则重新请求协议。
    private suspend fun refreshAgreementV1IfNeeded(deviceId: String) {
        requestMutex.withLock {
            val needRefresh = refreshMutex.withLock {
                // needRefresh is true when the cache is empty or no entry matches. Example: with
                // entries cached for devices A and B, deviceId B finds a match and no request is
                // sent, while C triggers one.
                !(deviceList.isNotEmpty() && deviceList.any { agreement ->
                    val obj = agreement as? JsonObject
                    val devId = obj?.get("deviceId")
                    val status = devId?.let {
                        // jsonPrimitive throws for an object or array value, so such a deviceId
                        // counts as absent instead of failing the check.
                        try {
                            it.jsonPrimitive
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // A JSON null deviceId never matches, even though its content reads as the
                    // text null.
                    !(status is JsonNull) && status?.content == deviceId
                })
            }
            if (!needRefresh) return
            // Called directly because requestMutex is already held. Its Result is not used here.
            requestAgreementV1()
        }
    }

    suspend fun saveAdShowTime(adId: Long) {
        // Delegates to the marketing use case with the ad id. Nothing is stored in this class.
        adUseCase.increaseMarketingCount(adId)
    }

    /**
     * Holding requestMutex makes this wait for an in-flight refresh in refreshAgreementV1IfNeeded,
     * so at most one V1 request from these two paths runs at a time.
     */
    suspend fun checkAgreementV1(): Result<UserAgreementInfoV1> =
        requestMutex.withLock {
            requestAgreementV1()
        }

    suspend fun checkAgreementV2(): Result<UserAgreementInfoV2> = try {
        Result.success(
            withContext(ioDispatcher) {
                api.checkAppAgreementV2()
            }
        )
    } catch (e: Throwable) {
        // Only ordinary exceptions outside the two API exception types and cancellation are sent
        // to logException. Every caught Throwable still goes to logAndFail, whose value becomes
        // the method's result.
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    /**
     * 获取广告配置信息。
     *
     * 读取已缓存的广告配置文件，由 [MarketingUseCase] 从广告列表中选出一条广告，并检查对应的媒体文件是否已下载完成。
     * 如果广告数据完整且媒体文件存在，则返回该广告的信息；否则返回 `null`。
     *
     * 该方法以 Kotlin Coroutine Result 的形式返回结构化结果，避免异常中断调用链路。
     *
     * @return Result<MarketingBean?>
     *         - 如果读取过程中出现异常，则返回 Result.failure(e)。
     *         - 如果缓存文件不存在或广告列表为空，则返回 Result.success(null)。
     *         - 如果广告数据完整并且媒体文件存在，则返回 Result.success(MarketingBean)。
     *         - 如果媒体文件未下载等条件不满足，则返回 Result.success(null)。
     */
    suspend fun getAdConfig(): Result<MarketingBean?> {
        return try {
            // 获取当前用户的 rruid，用于拼接缓存文件的存储路径。
            val user = userRepository.getCurrentUserAfterLogin()
            // Example: rruid u1 gives filesDir/ad/u1_ad2.json.
            val file = File(context.filesDir.absolutePath + File.separator + "ad/${user.rruid}_ad2.json")
            // The file is read and parsed on the caller's dispatcher, because this method does not
            // switch to ioDispatcher. A parse error lands in the catch below.
            val bean = if (file.isFile) {
                // 读取缓存文件，并将其反序列化为 SplashAdContainer 对象，获取广告列表。
                val data = Gson().fromJson(
                    file.readText(),
                    SplashAdContainer::class.java
                ).data
                if (data.isEmpty()) {
                    null
                } else {
                    // getOrNull turns a failed selection into null, so it yields success(null)
                    // rather than a failure.
                    val conf = adUseCase.getCurrentSplashScreen(data).getOrNull()
                    // 如果存在广告，并且广告的媒体文件（图片或视频）已下载完成，则认为广告是有效的。
                    // 否则，广告无效，返回 null。
                    if (conf != null && conf.splashScreen != null &&
                        (conf.splashScreen.displayForm == "IMAGE" && File(context.filesDir.absolutePath + File.separator + "ad/${conf.id}").exists() ||
                                conf.splashScreen.displayForm == "VIDEO" && File(context.filesDir.absolutePath + File.separator + "ad/${conf.id}.mp4").exists())
                    ) {
                        // Example: an IMAGE ad with id 7 needs filesDir/ad/7, and a VIDEO ad needs
                        // filesDir/ad/7.mp4. Any other displayForm gives null.
                        conf
                    } else {
                        null
                    }
                }
            } else {
                // 如果缓存文件不存在，则认为没有缓存的广告配置，返回 null。
                null
            }
            Result.success(bean)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    // The device's plugin agreements from the server, kept in deviceList, as a bridge array.
    private suspend fun formatPluginAgreements(deviceId: String): WritableArray {
        // Fetched before refreshMutex is taken, so the lock is not held during the network call,
        // and a failure here leaves deviceList unchanged.
        val agreements = api.checkPluginAgreementsV2(deviceId)
        refreshMutex.withLock {
            // Drops this device's earlier entries before adding the new ones, so repeated fetches
            // replace entries rather than pile them up. Example: two cached entries for A plus
            // three fetched leave three for A. Entries whose deviceId does not match stay.
            deviceList.removeAll { (it as? JsonObject)?.get("deviceId")?.jsonPrimitive?.contentOrNull == deviceId }
            deviceList.addAll(agreements)
        }
        // Only the freshly fetched list is converted for the bridge, not the whole cache.
        return agreements.toPrimitiveValue() as WritableArray
    }

    suspend fun getPluginAgreements(deviceId: String?): Result<WritableArray> {
        return try {
            Result.success(
                if (deviceId == null) {
                    // A null device id returns an empty array without a request and leaves
                    // deviceList untouched.
                    Arguments.createArray()
                } else {
                    withContext(ioDispatcher) {
                        formatPluginAgreements(deviceId)
                    }
                }
            )
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun getAppAgreementLatest(region: Region): Result<AppAgreementLatest> =
        try {
            Result.success(
                withContext(ioDispatcher) {
                    // The region's domainCode selects which latest agreement is fetched.
                    api.getAppAgreementLatest(region.domainCode)
                }
            )
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            // Unlike the other methods here, this one rethrows cancellation, so the calling
            // coroutine stops instead of receiving a failure Result.
            if (e is CancellationException) throw e
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }

    /**
     * Sends the same request as formatPluginAgreements but returns the raw JSON list and does not
     * update deviceList, so refreshAgreementV1IfNeeded does not see these results.
     */
    suspend fun getPluginAgreementsV2(deviceId: String?): Result<List<JsonElement>> =
        try {
            Result.success(
                if (deviceId == null) {
                    emptyList<JsonElement>()
                } else {
                    withContext(ioDispatcher) {
                        api.checkPluginAgreementsV2(deviceId)
                    }
                }
            )
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }

    /**
     * Takes no lock itself. checkAgreementV1 and refreshAgreementV1IfNeeded provide the
     * serialisation.
     */
    suspend fun requestAgreementV1(): Result<UserAgreementInfoV1> =
        try {
            Result.success(
                withContext(ioDispatcher) {
                    api.checkAppAgreementV1()
                }
            )
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }

    /**
     * Both versions are signed in one request. The api's return value is discarded, so success
     * only means that no exception was thrown.
     */
    suspend fun signAgreementV2(version: AppAgreementVersion): Result<Unit> = try {
        withContext(ioDispatcher) {
            api.signUserAgreementAndPrivacyPolicy(version.userAgreementVersion, version.privacyPolicyVersion)
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    /**
     * Signs the privacy policy version alone, separately from the combined request in
     * signAgreementV2.
     */
    suspend fun signPrivacyPolicyV2(version: String): Result<Unit> = try {
        withContext(ioDispatcher) {
            api.signPrivacyPolicy(version)
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    /**
     * Signs the user agreement version alone, and like the other sign calls it reports success
     * once the api call returns.
     */
    suspend fun signUserAgreementV2(version: String): Result<Unit> = try {
        withContext(ioDispatcher) {
            api.signUserAgreement(version)
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }
}
