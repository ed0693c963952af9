/*
 * Serves a React Native module's system calls: it reports plugin versions, shares content, uploads
 * logs and clears per-model plugin caches. getPluginList builds its entries in three passes: app
 * features from pluginRepo, categories from versionWorker, and device products whose models appear
 * in the current home. It then copies every entry into a map inside a bridge array. uploadAppLog
 * runs the log packing on the IO dispatcher and settles its promise from the Result.
 * shareToSocialPlatform switches to the main dispatcher before calling the system share handler. A
 * null promise is accepted wherever one is taken; the work still runs, but nothing is settled.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.app.Activity
import android.content.Context
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.react.MainReactNativeHost
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.plugins.DevicePairingFeature
import com.zenreno.smart.refactor.data.repo.plugins.InnerFeedbackFeature
import com.zenreno.smart.refactor.data.repo.plugins.IntelligentFeature
import com.zenreno.smart.refactor.data.repo.plugins.LoginPageFeature
import com.zenreno.smart.refactor.data.repo.plugins.MessageCenterFeature
import com.zenreno.smart.refactor.data.repo.plugins.PersonalCenterFeature
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import app.logging.Logger2
import java.io.File
import app.bluetooth.AppHelper
import com.zenreno.smart.refactor.data.repo.scene.UploadLogResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine

class RROmniAppSysTurboModuleImpl(
    context: ReactApplicationContext,
    val pluginRepo: PluginResourceRepository,
    val versionWorker: RnCardPluginFileRepo,
    val homeRepo: HomeRepositoryV2,
    val deviceRepo: DeviceRepository,
    val productRepo: ProductRepository,
) {

    /**
     * The constructor context is kept as a plain Context and is used only for filesDir and
     * AppPreferences lookups.
     */
    val context: Context = context

    /**
     * 获取插件列表
     */
    suspend fun getPluginList(promise: Promise?) {
        // The entries reach the JS side in build order: features first, then categories, then
        // devices.
        val pluginList = mutableListOf<PluginInfo>()

        listOf(
            DevicePairingFeature.DEVICE_PAIRING,
            IntelligentFeature.ASSISTANT,
            InnerFeedbackFeature.INNER_FEEDBACK,
            PersonalCenterFeature.PERSONAL_CENTER,
            LoginPageFeature.LOGIN_PAGE,
            MessageCenterFeature.MESSAGE_CENTER
        ).forEach {
            val type = PluginType.APP_FEATURE
            val key = it.featureType
            // A feature missing from a version map gets an empty string, so all three version
            // fields are non-null strings.
            val bundledVersion = pluginRepo.builtInVersions[key]?.version?.toString() ?: ""
            val patchVersion = pluginRepo.patchVersions[key]?.version?.toString() ?: ""
            val activeVersion = pluginRepo.activeVersions[key]?.version?.toString() ?: ""
            pluginList.add(PluginInfo(type, key, bundledVersion, patchVersion, activeVersion))
        }

        // Only keys present in pluginsByName are listed, and each of the three version columns
        // comes from a different map in versionWorker.
        versionWorker.pluginsByName.entries.forEach {
            val type = PluginType.CATEGORY
            val key = it.key
            val bundledVersion = it.value.toString()
            val patchVersion = versionWorker.pluginsByCategory[it.key]?.toString() ?: ""
            val activeVersion = versionWorker.pluginVersionCounts[it.key]?.toString() ?: ""
            pluginList.add(PluginInfo(type, key, bundledVersion, patchVersion, activeVersion))
        }

        // With no current home, no device entries are added and the list holds only features and
        // categories.
        val currentHome = homeRepo.getCurrentHomeOrNull()
        if (null != currentHome) {
            // first() takes a single snapshot of the device flow instead of staying subscribed.
            val allDevice = deviceRepo.deviceDao.observeAllDevices(currentHome.rrHomeId).first()
            // Duplicate models are collapsed, so several devices of the same model do not produce
            // repeated products.
            val modelList = allDevice.map { it.model }.toList().distinct()
            val products = productRepo.getProductAndCategoryList()
            val allRnProduct = products.filter { it.product.model in modelList }
            allRnProduct.forEach {
                val type = PluginType.DEVICE
                val key = it.product.id
                val model = it.product.model
                // The patch version is stored in misc preferences under the bare model key, which
                // is the same key clearPluginCache removes.
                val patchVersion = AppPreferences.getMiscInt(context, model)
                // Device entries leave builtInVersion empty and put this bundled value in the
                // active slot. A value of 0 or below becomes "", so a patch of 0 gives "" and a
                // patch of 5 gives "5".
                val bundledVersion = MainReactNativeHost.pluginVersions[key] ?: 0
                pluginList.add(
                    PluginInfo(
                        type,
                        key.toString(),
                        "",
                        if (patchVersion > 0) patchVersion.toString() else "",
                        if (bundledVersion > 0) bundledVersion.toString() else ""
                    )
                )
            }
        }

        val result = Arguments.createArray()
        pluginList.forEach {
            val map = Arguments.createMap().apply {
                putString("pluginType", it.pluginType.typeName)
                putString("pluginKey", it.pluginKey)
                putString("builtInVersion", it.builtInVersion)
                putString("patchVersion", it.patchVersion)
                putString("activeVersion", it.activeVersion)
            }
            result.pushMap(map)
        }
        // The promise is resolved only after all passes finish; an exception earlier in the method
        // leaves it unsettled.
        promise?.resolve(result)
    }

    /**
     * 分享内容到第三方社交平台
     */
    suspend fun shareToSocialPlatform(
        shareContent: ShareContent,
        activity: Activity
    ): ShareResult {
        val platform = shareContent.platform
        val type = shareContent.type
        val title = shareContent.title
        Logger2.info(TAG, "shareToSocialPlatform: platform=$platform, type=$type, title=$title")
        // The share call is made on the main dispatcher, and its ShareResult is returned straight
        // to the caller rather than through a promise.
        return withContext(Dispatchers.Main) {
            SystemShareHandler.shareViaSystem(shareContent, activity)
        }
    }

    /**
     * 上传应用日志
     */
    suspend fun uploadAppLog(
        start: Long,
        end: Long,
        logUuid: String,
        promise: Promise?
    ): Result<String> {
        // A zip failure from uploadAppLogBlock surfaces here as a failed Result instead of
        // propagating.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                uploadAppLogBlock(start, end, logUuid)
            }
        }
        result.onSuccess {
            promise?.resolve(it)
        }
        result.onFailure {
            // Failures reject with code "-1" and the exception message. The same Result is also
            // returned so Kotlin callers can inspect it.
            promise?.reject("-1", it.message)
        }
        return result
    }

    /**
     * 清理插件缓存
     */
    suspend fun clearPluginCache(
        map: ReadableMap,
        promise: Promise?
    ) {
        val pluginTypeString = map.getString("pluginType")
        // The type must equal a typeName exactly. A missing or blank value falls to the null
        // branch and resolves false.
        val pluginType = if (pluginTypeString.isNullOrBlank()) {
            null
        } else {
            PluginType.entries.firstOrNull { it.typeName.equals(pluginTypeString) }
        }
        when (pluginType) {
            PluginType.DEVICE -> {
                val pluginKey = map.getString("pluginKey") ?: ""
                // pluginKey is matched against the product id as a string. An unknown key leaves
                // model null, so nothing is deleted, but true is still resolved.
                val product = productRepo.getProductAndCategoryList().firstOrNull { "${it.product.id}" == pluginKey }?.product
                Logger2.info(TAG, "clearPluginCache DEVICE pluginKey=$pluginKey [${product?.model}]")
                val model = product?.model
                if (!model.isNullOrEmpty()) {
                    // Removes the plugin_v3/<model> directory plus the preference keys model and
                    // model + "_pl".
                    val root = File("${context.filesDir}/plugin_v3/")
                    val dir = File(root, model)
                    FileUtils.deleteFile(dir, true)
                    AppPreferences.removeMiscKey(context, model)
                    AppPreferences.removeMiscKey(context, model + "_pl")
                }
                promise?.resolve(true)
            }

            null -> {
                Logger2.warn(TAG, "clearPluginCache invalid pluginType")
                promise?.resolve(false)
            }

            else -> {
                // APP_FEATURE and CATEGORY types reach this branch, and no cache is cleared for
                // them.
                Logger2.warn(TAG, "clearPluginCache not support pluginType [$pluginType]")
                promise?.resolve(false)
            }
        }
    }

    /**
     * Zips the app log and the device logs named in [duids] (comma separated) for the range
     * [start, end] in seconds, uploads the bundle and returns what the upload reports.
     */
    private suspend fun uploadAppLogBlock(start: Long, end: Long, duids: String): String {
        // For example, " a, ,b" gives ["a", "b"], and an empty string gives an empty list.
        val names = duids.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        // Seconds are converted to milliseconds here, so start 60 becomes 60000.
        val files = AppHelper.collectLogFiles(start * 1000, end * 1000, names)
        // A null zip result becomes UploadLogException, which uploadAppLog turns into a rejection.
        val pack = AppHelper.zipLogsByGroup(files) ?: throw UploadLogException("zip log fail")
        val logFile = "file://" + AppHelper.packLogBundle(pack.filePath)
        // Suspends until UploadLogResultCallback resumes the continuation; the resumed string is
        // what uploadAppLog resolves.
        return suspendCancellableCoroutine<String> { continuation ->
            AppHelper(18).uploadBundleLog(logFile, pack.fileName, UploadLogResultCallback(continuation))
        }
    }

    companion object {
        /**
         * Tag used for every Logger2 call in this class.
         */
        private const val TAG = "RROmniAppSysTurboModuleImpl"
    }
}
