/*
 * Exposes suspend operations that run repository and file calls on the injected dispatcher and
 * return each outcome as a kotlin.Result. Each method wraps its work in withContext(dispatcher)
 * inside the same try/catch: anything thrown becomes the value returned by
 * GeneralUtils.logAndFail. Image description and translation calls go either through detectionRepo
 * or as raw JSON posts through pluginConfigRepo. Chat history upload reads a file through
 * pluginHelper before calling mallRepo.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.models.DescContentRequest
import com.zenreno.smart.refactor.data.models.DescContentResponse
import com.zenreno.smart.refactor.data.models.ImageTranslateContent
import com.zenreno.smart.refactor.data.models.ImageTranslateRequest
import com.zenreno.smart.refactor.data.models.ImageTranslateResponse
import com.zenreno.smart.refactor.data.repo.detection.ImageRepository
import com.zenreno.smart.refactor.data.repo.mall.ChatRepository
import com.zenreno.smart.refactor.data.repo.plugins.DevicePairingFeature
import com.zenreno.smart.refactor.data.repo.plugins.InnerFeedbackFeature
import com.zenreno.smart.refactor.data.repo.plugins.IntelligentFeature
import com.zenreno.smart.refactor.data.repo.plugins.LoginPageFeature
import com.zenreno.smart.refactor.data.repo.plugins.MessageCenterFeature
import com.zenreno.smart.refactor.data.repo.plugins.PersonalCenterFeature
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state; every method depends only on the injected repositories, helper and
 * dispatcher, so calls can run in any order.
 */
class RRAppSysModuleImpl(
    private val pluginRepo: PluginResourceRepository,
    private val detectionRepo: ImageRepository,
    private val mallRepo: ChatRepository,
    private val pluginHelper: PluginFileModule,
    private val dispatcher: CoroutineDispatcher,
    private val pluginConfigRepo: RestfulRepository
) {

    /**
     * Builds a map from each of the six listed features' featureType to a nested map holding its
     * plugin version, e.g. {featureType: {"version": version}}.
     */
    suspend fun getFeaturePluginInfo(): kotlin.Result<HashMap<String, Any>> {
        return try {
            withContext(dispatcher) {
                val map = HashMap<String, Any>()
                val types = arrayListOf(
                    DevicePairingFeature.DEVICE_PAIRING,
                    IntelligentFeature.ASSISTANT,
                    InnerFeedbackFeature.INNER_FEEDBACK,
                    PersonalCenterFeature.PERSONAL_CENTER,
                    LoginPageFeature.LOGIN_PAGE,
                    MessageCenterFeature.MESSAGE_CENTER
                )
                types.forEach { type ->
                    val info = pluginRepo.getPluginInfo(type, false)
                    // Values are nullable so a feature with no plugin info, or no version, still
                    // gets an entry whose "version" is null rather than being dropped.
                    val versionMap = HashMap<String, Any?>()
                    versionMap["version"] = info?.versionInfo?.version
                    map[type.featureType] = versionMap
                }
                Result.success(map)
            }
        } catch (e: Throwable) {
            // API errors and cancellation are expected and not logged
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            // Whatever logAndFail returns becomes this method's result for every caught throwable.
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun getFeatureScope(featureType: String): kotlin.Result<String> {
        return try {
            withContext(dispatcher) {
                // A featureType absent from the scope map yields success with an empty string,
                // which callers cannot tell apart from a stored empty scope.
                Result.success(pluginRepo.getFeatureScopes()[featureType] ?: "")
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun getImageContentRes(name: String): kotlin.Result<String> {
        return try {
            withContext(dispatcher) {
                val request = DescContentRequest(name)
                // The request is serialized with fastjson and posted as a raw JSON string body.
                val body = com.alibaba.fastjson.JSON.toJSONString(request)
                // If the response payload is not a String, the cast throws inside mapCatching and
                // yields a failed Result directly, without passing through the catch block below.
                pluginConfigRepo.postJson("api/v1/image/desc/content",body).mapCatching { it as String }
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun translateContentRes(name: String, content: ReadableMap): kotlin.Result<String> {
        return try {
            withContext(dispatcher) {
                // Null values for color, shape or category are sent as empty strings, so the
                // request object always has all three fields.
                val color = content.getString("color") ?: ""
                val shape = content.getString("shape") ?: ""
                val category = content.getString("category") ?: ""
                val request = ImageTranslateRequest(name, ImageTranslateContent(color, shape, category))
                val body = com.alibaba.fastjson.JSON.toJSONString(request)
                pluginConfigRepo.postJson("api/v1/image/desc/translation",body).mapCatching { it as String }
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun getImagePreUrl(name: String): kotlin.Result<String> {
        return try {
            withContext(dispatcher) {
                // The repository's Result is returned unchanged; only exceptions thrown by the
                // call reach the catch block.
                detectionRepo.getPreUrl(name)
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun getImageContent(name: String): kotlin.Result<DescContentResponse> {
        return try {
            withContext(dispatcher) {
                detectionRepo.getDescContent(name)
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun translateContent(name: String, content: ImageTranslateContent): kotlin.Result<ImageTranslateResponse> {
        return try {
            withContext(dispatcher) {
                // Unlike translateContentRes, this takes an already typed content object and
                // returns the parsed response rather than a raw string.
                detectionRepo.translateContent(name, content)
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun uploadUserChatHistory(fileName: String, sessionId: String): kotlin.Result<Boolean> {
        return try {
            // The upload outcome is carried as the Boolean inside a success, so a failed upload
            // gives success(false) rather than a failed Result.
            Result.success(withContext(dispatcher) {
                // A failed read and an empty file are treated alike: both return false without any
                // upload call.
                val content = pluginHelper.readFile(fileName).getOrNull().orEmpty()
                if (content.isEmpty()) return@withContext false

                val result = mallRepo.uploadChatLog(sessionId, content)
                // True only when the upload Result holds a non-null value; a failure or a null
                // payload both give false.
                result.getOrNull() != null
            })
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }
}
