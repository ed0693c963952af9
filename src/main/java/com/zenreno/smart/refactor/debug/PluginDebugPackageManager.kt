/*
 * Installs, looks up and removes debug plugin packages delivered by QR code. parseQrPayload checks
 * the scanned JSON. installFromPayload downloads the zip, checks its RSA signature, unzips it and
 * puts index.android.bundle under a per-type, per-key, per-version directory before saving a
 * record. Records are stored as one JSON array string in AppPreferences; getRecords reads it, and
 * saveRecords always rewrites the whole list. The find methods return a record only while the
 * debug switch reads true and the record's bundle file still exists. All files live under
 * filesDir/plugin_debug, in paths keyed by a SHA-256 storage key built from the type and
 * normalized plugin key.
 */
package com.zenreno.smart.refactor.debug

import com.zenreno.smart.refactor.ui.plugins.modules.PluginType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenreno.smart.refactor.data.repo.plugins.PluginZipExtractor
import com.zenreno.smart.utils.download.DownloadHolder
import com.zenreno.smart.utils.download.DownloadCacheUtil.OnDownloadListener as IDownloadListener
import kotlin.io.FileWalkDirection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import android.app.Application
import android.content.Context
import android.webkit.URLUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.activity.PluginFileResultHandler
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.FileUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2

object PluginDebugPackageManager {
    private const val TAG = "PluginDebugPackageManager"
    /**
     * Preference key holding the JSON array written by saveRecords and parsed by getRecords.
     */
    private const val KEY_RECORDS = "plugin_qr_debug_records"
    private const val KEY_DEBUG_ENABLED = "plugin_qr_debug_enabled"
    /**
     * A payload with a blank or missing schema passes; any other schema must equal this value
     * exactly.
     */
    private const val SCHEMA_V1 = "rr_plugin_debug_v1"
    /**
     * apiLevel must lie in MIN_API_LEVEL..APP_API_LEVEL inclusive: 10027 is rejected, 40760 is
     * accepted and 40761 is rejected.
     */
    private const val MIN_API_LEVEL = 10028
    private const val APP_API_LEVEL = 40760
    @JvmField
    val safeNamePattern = Regex("^[A-Za-z0-9._-]+$")
    /**
     * Every installed package must end up with this file at its version root, or
     * installFromPayload fails.
     */
    private const val PLUGIN_BUNDLE_FILE_NAME = "index.android.bundle"

    /** Receives install progress messages (PluginFileResultHandler shows them in a dialog). */
    fun interface InstallProgressListener {
        fun onMessage(message: String)
    }

    // The QR debug switch; while it is off no installed debug package is looked up.
    fun setQrDebugEnabled(context: Context, enabled: Boolean) {
        AppPreferences.setMiscBoolean(context, KEY_DEBUG_ENABLED, enabled)
    }

    // Uninstalls every recorded debug package and leaves an empty record list.
    fun clearAllRecords(context: Context) {
        // Files are deleted before the list is emptied, because the storage keys and bundle paths
        // needed to find them come from the records.
        getRecords(context).forEach { deleteInstalledPlugin(context, it) }
        saveRecords(context, ArrayList())
    }

    /**
     * Exposes the private splitKeys extension to Java as splitKeyList; " a, b,,a " gives [a, b].
     */
    @JvmName("splitKeyList")
    fun splitKeys(key: String): List<String> = key.splitKeys()

    /**
     * A missing or empty preference gives an empty list. A parse failure is logged and also gives
     * an empty list. Records come back newest first by installTime.
     */
    fun getRecords(context: Context): List<PluginDebugRecord> {
        val raw = AppPreferences.getMiscString(context, KEY_RECORDS, "").ifEmpty { return emptyList() }
        return runCatching {
            raw.parseRecords()
        }.onFailure {
            GeneralUtils.logMessage("getRecords parse failed: ", it.message.toString(), TAG)
        }.getOrDefault(emptyList())
            .sortedByDescending { it.installTime }
    }

    /**
     * Both sides go through the private normalizeKey, so for DEVICE " p1 ,p2" matches "p1,p2", and
     * for APP_FEATURE " foo" matches "FOO". installFromPayload keeps one record per type and
     * normalized key.
     */
    fun findInstalledPlugin(context: Context, type: PluginType, pluginKey: String): PluginDebugRecord? {
        val target = type.normalizeKey(pluginKey)
        return getRecords(context).firstOrNull {
            it.pluginType == type && it.pluginType.normalizeKey(it.pluginKey) == target
        }
    }

    fun isAppFeaturePluginAvailable(application: Application, app: String?): Boolean {
        return findAppFeaturePlugin(
            application,
            app
        ) != null
    }

    /**
     * App features match on the whole normalized key (trimmed and uppercased). Device and category
     * lookups instead match any single entry of a comma-separated key.
     */
    fun findAppFeaturePlugin(context: Context, app: String?): PluginDebugRecord? {
        if (!AppPreferences.getMiscBoolean(context, KEY_DEBUG_ENABLED) ||
            app.isNullOrBlank()
        ) {
            return null
        }
        return findInstalledPlugin(context = context, type = PluginType.APP_FEATURE, pluginKey = app)
            ?.takeIf { File(it.localBundlePath).exists() }
    }

    /**
     * A DEVICE record with pluginKey "p1,p2" is returned for productId " p2 ". When several match,
     * the newest installed one wins.
     */
    fun findDevicePlugin(application: Context, productId: String?): PluginDebugRecord? {
        if (!AppPreferences.getMiscBoolean(application, KEY_DEBUG_ENABLED) ||
            productId.isNullOrBlank()
        ) {
            return null
        }
        val key = productId.trim()
        return getRecords(application)
            .filter { it.pluginType == PluginType.DEVICE }
            .firstOrNull { key in it.pluginKey.splitKeys() && File(it.localBundlePath).exists() }
    }

    fun findCategoryPlugin(context: Context, category: String?): PluginDebugRecord? {
        if (!AppPreferences.getMiscBoolean(context, KEY_DEBUG_ENABLED) ||
            category.isNullOrBlank()
        ) {
            return null
        }

        // Only the lookup value is trimmed; each stored key is split and trimmed by splitKeys, so
        // " c1 " finds a record keyed "c0, c1".
        val key = category.trim()
        return getRecords(context)
            .filter { it.pluginType == PluginType.CATEGORY }
            .firstOrNull {
                key in it.pluginKey.splitKeys() && File(it.localBundlePath).exists()
            }
    }

    /**
     * Runs on the IO dispatcher. Any exception thrown inside, such as a download error,
     * "invalid_signature", a failed directory creation or a missing bundle, comes back as a failed
     * Result, and the record list is saved only after every file step has succeeded.
     */
    suspend fun installFromPayload(
        context: Context,
        payload: PluginDebugQrPayload,
        handler: InstallProgressListener,
    ): Result<PluginDebugQrPayload> = withContext(Dispatchers.IO) {
        runCatching {
            // Derived from type and normalized key, so "p1,p2" and "p2,p1" give different storage
            // keys, since splitKeys keeps order.
            val downloadSubCacheKey =
                payload.pluginType.computeStorageKey(payload.pluginKey)
            // Clears any earlier download at the same type/key/version path before getRemoteFile
            // writes there.
            FileUtils.deleteFile(
                getDownloadFile(context, payload.pluginType, downloadSubCacheKey,
                    payload.version
                ), true
            )

            val pkgRemoteUrl =
                if (URLUtil.isNetworkUrl(payload.urlAndroidMain)) {
                    payload.urlAndroidMain
                } else {
                    payload.urlIosMain
                }

            val remoteZipFile = withContext(Dispatchers.IO) {
                PluginCommonNetworkManager
                    .getRemoteFile(
                        pkgRemoteUrl,
                        getDownloadFile(context, payload.pluginType, downloadSubCacheKey, payload.version)
                    )
                    .getOrElse {
                       // Rethrowing turns a download failure into the failed Result of the outer
                       // runCatching.
                       throw it
                    }
            }

            // The signature is checked before unzipping. On failure FileUtils.deleteFile is called
            // on the download's parent directory, and the install stops.
            if (!withContext(Dispatchers.IO) {
                    verifyZipSignature(remoteZipFile.absolutePath)
                }) {
                FileUtils.deleteFile(remoteZipFile.parentFile, false, listOf(remoteZipFile))
                error("invalid_signature")
            }

            val unzipDir = getUnzipDir(
                context,
                payload.pluginType,
                downloadSubCacheKey,
                payload.version
            )
            if (unzipDir.exists()) {
                FileUtils.deleteFile(unzipDir, false)
            }
            // mkdirs returns false when the directory already exists, so the isDirectory check
            // accepts that case and fails only when nothing usable is there.
            if (!unzipDir.mkdirs() && !unzipDir.isDirectory) {
                error("unzip_dir_create_failed")
            }

            // unzipInto reports progress through handler, and its returned path is later used as
            // the source of the bundle copy.
            val bundleSeedPath = withContext(Dispatchers.IO) {
                PluginFileStorageManager.clearDir(unzipDir)
                PluginFileStorageManager.unzipInto(remoteZipFile, unzipDir, handler)
            }

            // APP_FEATURE packages run straight from the unzip directory. Other types move
            // unzipDir/out to plugin_debug/<TYPE>/<storageKey>/<version>, first clearing any
            // earlier copy there.
            val versionRootDir = if (payload.pluginType == PluginType.APP_FEATURE) {
                unzipDir
            } else {
                val versionRootDirTarget = File(
                    "${context.filesDir.absolutePath}/plugin_debug/${payload.pluginType.name}/$downloadSubCacheKey/${payload.version}"
                )
                withContext(Dispatchers.IO) {
                    PluginFileStorageManager.deleteRecursively(versionRootDirTarget)
                    val renamed =
                        File("${unzipDir.absolutePath}/out").renameTo(versionRootDirTarget)
                    // renameTo returns false, for example when there is no out directory; the
                    // whole unzip directory is then copied instead.
                    if (!renamed) {
                        PluginFileStorageManager.copyRecursively(unzipDir, versionRootDirTarget)
                    }
                }
                versionRootDirTarget
            }

            val realBundlePath = "${versionRootDir.absolutePath}/$PLUGIN_BUNDLE_FILE_NAME"
            val bundleFileSeed = File(bundleSeedPath)
            // When the seed file exists it overwrites the bundle at the version root. The require
            // below then checks that a bundle exists either way.
            if (bundleFileSeed.exists()) {
                Logger2.d("PluginDebugPackageManager, js copy to $realBundlePath")
                bundleFileSeed.copyTo(File(realBundlePath), overwrite = true)
            }

            require(File(realBundlePath).exists()) { "missing $PLUGIN_BUNDLE_FILE_NAME in ${payload.pluginType.name} package" }

            // Any older record with the same type and normalized key is dropped, whatever its
            // version, so lookups see only this install.
            val records = getRecords(context).toMutableList()
            records.removeAll {
                it.pluginType == payload.pluginType &&
                        it.pluginType.normalizeKey(it.pluginKey) == payload.pluginType.normalizeKey(
                    payload.pluginKey
                )
            }
            records.add(
                PluginDebugRecord(
                    pluginType = payload.pluginType,
                    pluginKey = payload.pluginKey,
                    storageKey = downloadSubCacheKey,
                    version = payload.version,
                    sourceUrl = pkgRemoteUrl,
                    localBundlePath = realBundlePath,
                    localRootPath = versionRootDir.absolutePath,
                    installTime = System.currentTimeMillis(),
                    platform = if (pkgRemoteUrl == payload.urlIosMain) "ios" else "android",
                    pluginLevel = payload.pluginLevel,
                    apiLevel = payload.apiLevel,
                )
            )
            saveRecords(context, ArrayList(records))

            // unzipDir.parentFile is plugin_debug/unzip/<TYPE>/<storageKey>, so every version
            // unpacked under that key is removed. APP_FEATURE keeps it because its bundle lives
            // there.
            withContext(Dispatchers.IO) {
                if (payload.pluginType != PluginType.APP_FEATURE) {
                    PluginFileStorageManager.deleteRecursively(unzipDir.parentFile)
                }
            }

            Logger2.d("$TAG install success: ${payload.pluginType.name} ${payload.pluginKey} ${payload.version}")
            payload
        }
    }

    /**
     * Gives, for example, filesDir/plugin_debug/download/DEVICE/<storageKey>/3. The version is the
     * last segment, and this File is the download target passed to getRemoteFile.
     */
    fun getDownloadFile(
        context: Context,
        type: PluginType,
        storageKey: String,
        version: Int,
    ): File {
        return File(
            "${context.filesDir.absolutePath}/plugin_debug/download/${type.name}" +
                    "${File.separator}$storageKey${File.separator}$version"
        )
    }

    /**
     * Same layout as getDownloadFile under the unzip tree. installFromPayload empties and
     * recreates this directory on each install.
     */
    fun getUnzipDir(
        context: Context,
        type: PluginType,
        storageKey: String,
        version: Int,
    ): File {
        return File(
            "${context.filesDir.absolutePath}/plugin_debug/unzip/${type.name}" +
                "${File.separator}$storageKey${File.separator}$version"
        )
    }


    fun deleteInstalledPlugin(context: Context, record: PluginDebugRecord) {
        // saveRecords omits a blank storageKey, so older or keyless records rebuild the same hash
        // that installFromPayload used.
        val storageKey =
            record.storageKey ?: record.pluginType.computeStorageKey(record.pluginKey)
        FileUtils.deleteFile(
            getDownloadFile(
                context,
                record.pluginType,
                storageKey,
                record.version
            ),
            true
        )
        FileUtils.deleteFile(
            getUnzipDir(
                context,
                record.pluginType,
                storageKey,
                record.version
            ),
            true
        )
        // Walks up from the bundle file to the nearest ancestor named after the version. For
        // .../plugin_debug/DEVICE/abc/3/index.android.bundle, that removes .../3. The loop stops
        // below the filesystem root, and nothing more is deleted if no ancestor matches.
        var current = File(record.localBundlePath).parentFile
        var versionDir: File? = null
        while (current != null && current.parentFile != null) {
            if (current.name == record.version.toString()) {
                versionDir = current
                break
            }
            current = current.parentFile
        }
        versionDir?.let { FileUtils.deleteFile(it, true) }
    }

    /**
     * Does nothing for a null listener. Main.immediate runs the callback without redispatching
     * when already on the main thread.
     */
    suspend fun notifyProgress(listener: InstallProgressListener?, message: String) {
        listener ?: return
        withContext(Dispatchers.Main.immediate) {
            listener.onMessage(message)
        }
    }

    /**
     * Each check logs a warning and returns null on failure. Non-JSON or empty input is rejected
     * first. pluginType must equal an enum name exactly after trimming, and missing numeric fields
     * read as 0, so a missing version or plugin_level fails below.
     */
    fun parseQrPayload(raw: String): PluginDebugQrPayload? {
        val json = runCatching {
            JSON.parseObject(raw)
        }.getOrElse {
            Logger2.warn("二维码内容不是合法 JSON")
            return null
        } ?: run {
            Logger2.warn("二维码内容为空")
            return null
        }
        val type = runCatching { PluginType.valueOf(json.getString("pluginType")?.trim().orEmpty()) }
            .getOrElse {
                Logger2.warn("pluginType 不支持")
                return null
            }
        val payload = PluginDebugQrPayload(
            schema = json.getString("schema"),
            version = json.getIntValue("version"),
            urlIosMain = json.getString("url_i").orEmpty(),
            urlAndroidMain = json.getString("url_a").orEmpty(),
            urlHarmonyMain = json.getString("url_h").orEmpty(),
            pluginKey = json.getString("pluginKey").orEmpty(),
            pluginType = type,
            pluginLevel = json.getIntValue("plugin_level"),
            apiLevel = json.getIntValue("api_level"),
        )
        if (!payload.schema.isNullOrBlank() && payload.schema != SCHEMA_V1) {
            Logger2.warn("schema 不匹配")
            return null
        }
        if (payload.version <= 0) {
            Logger2.warn("version 非法")
            return null
        }
        if (payload.pluginLevel <= 0) {
            Logger2.warn("plugin_level 非法")
            return null
        }
        if (payload.apiLevel < MIN_API_LEVEL) {
            Logger2.warn("api_level 过低")
            return null
        }
        if (payload.apiLevel > APP_API_LEVEL) {
            Logger2.warn("当前 App API_LEVEL 过低，无法加载该调试插件包")
            return null
        }
        // Only the Android URL is required; the iOS and Harmony URLs may be empty.
        if (!payload.urlAndroidMain.startsWith("http")) {
            Logger2.warn("Android 下载地址缺失")
            return null
        }
        val normalizedPluginKey = payload.pluginType.normalizeKey(payload.pluginKey)
        if (normalizedPluginKey.isBlank()) {
            Logger2.warn("pluginKey 非法")
            return null
        }
        // DEVICE and CATEGORY keys are checked entry by entry, so "p1,p 2" is rejected for the
        // space in "p 2". APP_FEATURE keys are checked whole after trimming and uppercasing.
        if (payload.pluginType == PluginType.DEVICE) {
            val productIds = payload.pluginKey.splitKeys()
            if (productIds.isEmpty()) {
                Logger2.warn("DEVICE.pluginKey 至少要包含一个 productId")
                return null
            }
            if (productIds.any { !safeNamePattern.matches(it) }) {
                Logger2.warn("DEVICE.pluginKey 存在非法 productId")
                return null
            }
        } else if (payload.pluginType == PluginType.CATEGORY) {
            val categoryPairs = payload.pluginKey.splitKeys()
            if (categoryPairs.isEmpty()) {
                Logger2.warn("CATEGORY.pluginKey 至少要包含一个 category")
                return null
            }
            if (categoryPairs.any { !safeNamePattern.matches(it) }) {
                Logger2.warn("CATEGORY.pluginKey 存在非法 category")
                return null
            }
        } else if (!safeNamePattern.matches(normalizedPluginKey)) {
            Logger2.warn("pluginKey 非法")
            return null
        }
        return payload
    }

    /**
     * Replaces the whole stored string. Records are written newest first, and a null or blank
     * storageKey is left out of the JSON.
     */
    fun saveRecords(context: Context, records: ArrayList<PluginDebugRecord>) {
        val jsonArray = JSONArray()
        records.sortedByDescending { it.installTime }.forEach { record ->
            val objectNode = JSONObject()
            objectNode["pluginType"] = record.pluginType.name
            objectNode["pluginKey"] = record.pluginKey
            record.storageKey?.takeIf { it.isNotBlank() }?.let {
                objectNode["storageKey"] = it
            }
            objectNode["version"] = record.version
            objectNode["sourceUrl"] = record.sourceUrl
            objectNode["localBundlePath"] = record.localBundlePath
            objectNode["localRootPath"] = record.localRootPath
            objectNode["installTime"] = record.installTime
            objectNode["platform"] = record.platform
            objectNode["pluginLevel"] = record.pluginLevel
            objectNode["apiLevel"] = record.apiLevel
            jsonArray.add(objectNode)
        }
        AppPreferences.setMiscString(context, KEY_RECORDS, jsonArray.toJSONString())
    }

    /**
     * An unknown or missing pluginType returns null, and parseRecords drops that entry. Missing
     * strings become "", missing numbers become 0, and storageKey stays null when absent.
     */
    private fun recordFromJson(json: JSONObject): PluginDebugRecord? {
        val type = runCatching { PluginType.valueOf(json.getString("pluginType")?.trim().orEmpty()) }
            .getOrNull()
            ?: return null
        val localBundlePath = json.getString("localBundlePath").orEmpty()
        return PluginDebugRecord(
            pluginType = type,
            pluginKey = json.getString("pluginKey").orEmpty(),
            storageKey = json.getString("storageKey"),
            version = json.getIntValue("version"),
            sourceUrl = json.getString("sourceUrl").orEmpty(),
            localBundlePath = localBundlePath,
            localRootPath = json.getString("localRootPath").orEmpty(),
            installTime = json.getLongValue("installTime"),
            platform = json.getString("platform").orEmpty(),
            pluginLevel = json.getIntValue("pluginLevel"),
            apiLevel = json.getIntValue("apiLevel"),
        )
    }

    /**
     * The when covers all three PluginType values, so adding a type requires a label here.
     */
    fun typeLabel(type: PluginType): String {
        return when (type) {
            PluginType.DEVICE -> "设备插件"
            PluginType.APP_FEATURE -> "App功能插件"
            PluginType.CATEGORY -> "品类大卡片"
        }
    }

    // The last 256 bytes of the file are the RSA signature over everything before them.
    fun verifyZipSignature(path: String): Boolean {
        // Bytes are fed to the verifier in chunks of at most 1024 while leaving the last 256
        // unread. With 1500 bytes available it reads 1024, then 220 (476 minus 256), and stops at
        // 256. Any exception is logged and gives false.
        val buffer = ByteArray(1024)
        return runCatching {
            BufferedInputStream(FileInputStream(path)).use { input ->
                val keySpec = X509EncodedKeySpec(
                    secondaryKey
                )
                // The public key is built from secondaryKey bytes in X.509 form and is used with
                // SHA-256 RSA verification.
                val keyPair = KeyFactory.getInstance("RSA").generatePublic(keySpec)

                val signature = Signature.getInstance("SHA256WithRSA")
                signature.initVerify(keyPair)

                var remaining = input.available()
                while (remaining > 256) {
                    val length = if (remaining >= 1280) 1024 else remaining - 256
                    val readCount = input.read(buffer, 0, length)
                    if (readCount == -1) break
                    signature.update(buffer, 0, readCount)
                    remaining -= readCount
                }
                val sigBytes = ByteArray(256)
                // A short read of the signature returns false without calling verify.
                input.read(sigBytes) == 256 && signature.verify(sigBytes)
            }
        }.getOrElse {
            GeneralUtils.logMessage("verifyZipSignature failed: ", it.message.toString(), TAG)
            false
        }
    }

    /**
     * DEVICE and CATEGORY keys become trimmed, deduplicated comma lists in their original order.
     * APP_FEATURE keys are trimmed and uppercased with Locale.US, so the result does not depend on
     * the device locale.
     */
    private fun PluginType.normalizeKey(key: String): String {
        return when (this) {
            PluginType.DEVICE -> key.splitKeys().joinToString(",")
            PluginType.APP_FEATURE -> key.trim().uppercase(Locale.US)
            PluginType.CATEGORY -> key.splitKeys().joinToString(",")
        }
    }

    private val publicKey by lazy(LazyThreadSafetyMode.NONE) {
        "MBBCC6BCB0866A2439CEBC0894DF1A2AB53DAED3CB721BD1989F6591D3977277CB6EA8DD74" +
                "89F82FFC91223C18FD84E9C130E7AA59D6F82237AC91B7FA9541A5A903C57E39519CF5D2D" +
                "9FAD1DBE07D06C25FB70EEEA5211BDC974449BD0B4AA4AD3DD96871B1ACFB390465559D8F" +
                "0F749FE6A700ADFF07F75617441020301"
    }

    /**
     * Key bytes for verifyZipSignature, computed on first use. With LazyThreadSafetyMode.NONE, two
     * threads calling it first at the same time may each compute it.
     */
    private val secondaryKey by lazy(LazyThreadSafetyMode.NONE) {
        AppConfig.decodeKey(publicKey)
    }

    /**
     * "a, b,,a" gives [a, b]: entries are trimmed, empty ones are dropped and the first occurrence
     * of each is kept.
     */
    private fun String.splitKeys(): List<String> {
        return split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
    }

    /**
     * Hashes "<TYPE>:<normalized key>" in UTF-8 with SHA-256 and keeps the first 24 lowercase hex
     * characters (12 bytes). Because the result is deterministic, install and delete rebuild the
     * same paths.
     */
    private fun PluginType.computeStorageKey(pluginKey: String): String {
        val normalizedKey = normalizeKey(pluginKey)
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$name:$normalizedKey".toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }.take(24)
    }

    /**
     * Elements that are not JSON objects are skipped. A malformed array throws here, and
     * getRecords catches it.
     */
    @Suppress("SpellCheckingInspection")
    private fun String.parseRecords(): List<PluginDebugRecord> {
        return JSON.parseArray(this).mapNotNull { item ->
            (item as? JSONObject)?.let { json ->
                recordFromJson(json)
            }
        }
    }

    private val gson = Gson()

    private val zipExtractor = lazy { PluginZipExtractor() }

    /**
     * Root that isInsideRoot compares against before uninstall deletes anything.
     */
    private fun rootDir(context: Context): File = File(context.filesDir, "plugin_debug")

    private fun recordsFile(context: Context): File = File(File(rootDir(context), "installed"), "records.json")

    /**
     * Unlike the private extension, CATEGORY keys are returned untrimmed and other types are
     * trimmed and lowercased, so uninstall treats "Foo" and "foo" as the same APP_FEATURE key.
     */
    @JvmName("normalizeRecordKey")
    fun normalizeKey(type: PluginType, key: String?): String = when (type) {
        PluginType.CATEGORY -> key.orEmpty()
        else -> key.orEmpty().trim().lowercase()
    }

    @JvmName("computeStorageKeyOf")
    private fun computeStorageKey(type: PluginType, pluginKey: String): String {
        val normalized = pluginKey.trim().lowercase()
        return if (normalized.length <= 64 && isPlainName(normalized)) normalized
        else {
            MessageDigest.getInstance("SHA-256").digest(normalized.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }
    }

    private fun isPlainName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
            !name.contains('/') && !name.contains('\\') && !name.contains('\u0000')

    /**
     * Canonical paths resolve ".." and symbolic links. The root itself is excluded, and the
     * separator suffix stops a sibling such as plugin_debug2 from passing the prefix check.
     */
    private fun isInsideRoot(context: Context, dir: File?): Boolean {
        if (dir == null) return false
        val root = rootDir(context).canonicalFile
        val target = dir.canonicalFile
        return target != root && target.path.startsWith(root.path + File.separator)
    }

    fun uninstall(context: Context, record: PluginDebugRecord): Boolean {
        // Stored copies of `record` are matched by version and install time and excluded; files
        // are kept while any other stored record shares its type and normalized key.
        val stillUsed = getRecords(context).any { 
            it.pluginType == record.pluginType && 
            normalizeKey(it.pluginType, it.pluginKey) == normalizeKey(record.pluginType, record.pluginKey) && 
            (it.version != record.version || it.installTime != record.installTime) 
        }
        
        var success = true
        if (!stillUsed) {
            // The download parent is plugin_debug/download/<TYPE>/<storageKey>, so deleting it
            // removes every version stored under that key.
            val storageKey = record.storageKey ?: record.pluginType.computeStorageKey(record.pluginKey)
            val downloadParent = getDownloadDir(context, record.pluginType, storageKey, record.version).parentFile
            val unzipParent = getUnzipDir(context, record.pluginType, storageKey, record.version).parentFile
            if (isInsideRoot(context, downloadParent)) deleteDirIfExists(downloadParent)
            if (isInsideRoot(context, unzipParent)) deleteDirIfExists(unzipParent)
            // For APP_FEATURE this is the unzip version directory, already inside unzipParent. For
            // other types it is plugin_debug/<TYPE>/<storageKey>/<version>, so only that version's
            // installed files go.
            val installedRoot = File(record.localRootPath)
            if (isInsideRoot(context, installedRoot)) deleteDirIfExists(installedRoot)
        }
        
        // Every record with the same type and normalized key is removed, including other versions
        // whose files were kept above.
        val updated = getRecords(context).filter { 
            it.pluginType != record.pluginType || 
            normalizeKey(it.pluginType, it.pluginKey) != normalizeKey(record.pluginType, record.pluginKey) 
        }
        saveRecords(context, ArrayList(updated))
        return success
    }

    private fun deleteDirIfExists(dir: File?) {
        if (dir?.exists() == true) FileUtils.deleteDir(dir, true)
    }

    /**
     * Returns the same path as getDownloadFile; uninstall takes its parentFile to reach the
     * per-key directory.
     */
    private fun getDownloadDir(context: Context, type: PluginType, storageKey: String, version: Int): File {
        return getDownloadFile(context, type, storageKey, version)
    }
}
