/*
 * Exposes plugin runtime operations to React Native JS: checking the signature of a plugin bundle
 * or zip package, unzipping a package, opening a bundle in PluginRuntimeActivity and closing that
 * activity. Each spec method passes a body function to runBoolean. runBoolean runs the body in a
 * coroutine on this module's IO scope and turns the outcome into a promise result. A body reports
 * failure by throwing PluginRuntimeException with a specific code, and that code is used ahead of
 * the method's fallback code. invalidate cancels the shared job, which cancels any operation
 * coroutine still running.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.fbreact.NativeRRPluginRuntimeTurboModuleSpec
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.plugins.PluginVerifier
import com.zenreno.smart.refactor.ui.plugins.runtime.PluginRuntimeActivity
import com.zenreno.smart.refactor.ui.plugins.runtime.PluginRuntimeException
import com.zenreno.smart.service.PackageDownloadListener
import entrypoint.EntryPointAccessor
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import app.logging.Logger2
import app.plugin.files.PluginFileResolver

/**
 * 插件运行时 TurboModule：校验、解压插件包，并在 [PluginRuntimeActivity] 中加载插件 bundle。
 * JS 传入的路径经 [PluginFileResolver.resolvePluginFile] 解析；失败时写日志并 reject([Promise])。
 */
class RRPluginRuntimeTurboModule(reactContext: ReactApplicationContext) :
  NativeRRPluginRuntimeTurboModuleSpec(reactContext), CoroutineScope {

  /**
   * Supervisor parent, so one operation coroutine that fails does not cancel the scope or the
   * other operations.
   */
  private val moduleJob: CompletableJob = SupervisorJob()
  /**
   * The IO dispatcher runs the file checks, the unzip and the signature reads; the promise
   * callbacks are therefore invoked from IO threads.
   */
  override val coroutineContext: CoroutineContext =
    Dispatchers.IO + moduleJob

  /**
   * Resolved once, during construction, from the application context of the host returned by
   * ActivityDisplayUtil.getCurrentHost().
   */
  private val runtimeService: PluginFileResolver = run {
    val context = ActivityDisplayUtil.getCurrentHost().applicationContext
    EntryPointAccessor.get(context, SingletonEntryPoint::class.java).auxiliaryRepository
  }

  override fun invalidate() {
    super.invalidate()
    // Cancelled after the bridge teardown in super, ending the scope that every launch in this
    // module uses.
    moduleJob.cancel()
  }

  override fun loadPluginBundle(
    bundlePath: String,
    moduleName: String,
    initialProperties: ReadableMap?,
    promise: Promise?
  ) {
    // The body can throw -1028 for a missing bundle, -1035 for a blank module name or -1036 when
    // there is no top activity; -1028 is used only if the body returns false or throws something
    // else.
    runBoolean(promise, -1028) {
      loadPluginBundleBody(moduleName = moduleName, bundlePath = bundlePath, initialProperties = initialProperties)
    }
  }

  override fun verifyPluginBundle(bundlePath: String, promise: Promise?) {
    // The body throws -1023 for a missing bundle, -1021 for a missing .sign file and -1022 for a
    // failed check, so -21025 applies only to other errors.
    runBoolean(promise, -21025) {
      verifyPluginBundleBody(bundlePath = bundlePath)
    }
  }

  override fun verifyPluginPackage(zipPath: String, promise: Promise?) {
    // Shares -21025 with verifyPluginBundle; a missing zip gives -1023 and a failed signature
    // gives -1022.
    runBoolean(promise, -21025) {
      verifyPluginPackageBody(zipPath = zipPath)
    }
  }

  override fun extractPluginPackage(
    zipPath: String,
    targetPath: String,
    promise: Promise?
  ) {
    // Every failure thrown by the body also uses -21026, so JS cannot tell a missing source, an
    // unusable directory, a failed unzip or a missing entry apart by code.
    runBoolean(promise, -21026) {
      extractPluginPackageBody(zipPath = zipPath, targetPath = targetPath)
    }
  }

  override fun exitPluginContainer(promise: Promise?) {
    // The body returns true, so this resolves true even when no plugin activity is open.
    runBoolean(promise, -1028) {
      exitPluginContainerBody()
    }
  }

  override fun loadDebugPlugin(
    config: ReadableMap?,
    moduleName: String,
    initialProperties: ReadableMap?,
    promise: Promise?
  ) {
    runBoolean(promise, -1028) {
      loadDebugPluginBody(debugConfig = config, moduleName = moduleName, initialProperties = initialProperties)
    }
  }

  /** 线上版本不提供调试插件配置，直接 reject。 */
  override fun getPluginDebugConfig(pluginType: String, promise: Promise?) {
    // Rejected with the string code DEBUG_NOT_ALLOWED rather than a numeric code, whatever
    // pluginType is passed.
    launch {
      promise?.reject(DEBUG_NOT_ALLOWED, "debug plugin is unavailable in online version")
    }
  }

  /**
   * 在模块协程中执行 [block]：返回 true 时 resolve(true)；返回 false 时以 [fallbackCode] reject；
   * 抛错时以 [PluginRuntimeException.code]（否则 [fallbackCode]）reject。
   */
  private fun runBoolean(promise: Promise?, fallbackCode: Int, block: () -> Boolean) {
    // Example: a missing .sign file throws PluginRuntimeException(-1021), so the promise is
    // rejected with code "-1021" and message "plugin bundle signature file missing". A null
    // promise means the outcome is only logged.
    launch {
      runCatching { block() }
        .onSuccess { ok ->
          if (ok) {
            promise?.resolve(true)
          } else {
            Logger2.error(TAG, "plugin runtime operation returned false, code=$fallbackCode")
            promise?.reject(fallbackCode.toString(), "plugin runtime operation failed")
          }
        }.onFailure { error ->
          val code = (error as? PluginRuntimeException)?.code ?: fallbackCode
          Logger2.error(TAG, "plugin runtime operation failed code=$code: ${error.message}")
          promise?.reject(code.toString(), error.message, error)
        }
    }
  }

  private fun loadPluginBundleBody(
    moduleName: String,
    bundlePath: String,
    initialProperties: ReadableMap?
  ): Boolean {
    val bundleFile = PluginFileResolver.resolvePluginFile(bundlePath)
    // The file check comes first. A missing bundle gives -1028 even when the module name is also
    // blank; an existing file with moduleName "  " gives -1035.
    if (!bundleFile.isFile || moduleName.isBlank()) {
      if (!bundleFile.isFile) {
        PluginFileResolver.logFileNotFound(bundleFile, "loadPluginBundle", bundlePath, "bundle")
      } else {
        Logger2.error(SERVICE_TAG, "loadPluginBundle moduleName blank relativePath=$bundlePath")
      }
      val code = if (!bundleFile.isFile) -1028 else -1035
      throw PluginRuntimeException(code, "plugin bundle missing or moduleName blank")
    }
    this.loadPluginBundleRuntime(bundleFile = bundleFile, moduleName = moduleName, initialProperties = initialProperties)
    // True means the activity intent was sent, not that the plugin finished loading.
    return true
  }

  private fun verifyPluginBundleBody(bundlePath: String): Boolean {
    val bundleFile = PluginFileResolver.resolvePluginFile(bundlePath)
    if (!bundleFile.isFile) {
      PluginFileResolver.logFileNotFound(bundleFile, "verifyPluginBundle", bundlePath, "bundle")
      throw PluginRuntimeException(-1023, "plugin bundle file missing")
    }
    // The signature is looked up beside the bundle, e.g. /p/index.android.bundle.sign.
    val signFile = File(bundleFile.absolutePath + ".sign")
    if (!signFile.isFile) {
      PluginFileResolver.logFileNotFound(signFile, "verifyPluginBundle", "$bundlePath.sign", "bundle signature")
      throw PluginRuntimeException(-1021, "plugin bundle signature file missing")
    }
    // This runs only after both the bundle and its .sign file are known to exist, so -1022 means
    // the check itself failed.
    if (!PluginVerifier.verifyBundle(bundleFile.absolutePath)) {
      Logger2.error(SERVICE_TAG, "verifyPluginBundle signature invalid relativePath=$bundlePath absolutePath=${bundleFile.absolutePath}")
      throw PluginRuntimeException(-1022, "plugin bundle signature verification failed")
    }
    return true
  }

  private fun verifyPluginPackageBody(zipPath: String): Boolean {
    val zipFile = PluginFileResolver.resolvePluginFile(zipPath)
    if (!zipFile.isFile) {
      PluginFileResolver.logFileNotFound(zipFile, "verifyPluginPackage", zipPath, "zip package")
      throw PluginRuntimeException(-1023, "plugin package file missing")
    }
    val absolutePath = zipFile.absolutePath
    // 用内置 RSA 公钥校验 zip 签名；校验过程中的任何异常都视为校验失败
    val verified = runCatching {
      // The key bytes are read as an X.509 SubjectPublicKeyInfo encoding.
      val key: PublicKey = KeyFactory.getInstance("RSA")
        .generatePublic(X509EncodedKeySpec(PackageDownloadListener.keyBytes))
      val file = File(absolutePath)
      // The file length is passed with the stream to verifySignature.
      val length = file.length()
      val stream = BufferedInputStream(FileInputStream(file))
      PluginVerifier.verifySignature(stream, length, key)
    }.getOrElse { error ->
      GeneralUtils.logError("verifyZip failed: ", error.message, "PluginVerify")
      // The exception is logged and mapped to false, so a key or I/O error is reported as -1022
      // instead of reaching runBoolean.
      false
    }
    if (!verified) {
      Logger2.error(SERVICE_TAG, "verifyPluginPackage signature invalid relativePath=$zipPath absolutePath=${zipFile.absolutePath}")
      throw PluginRuntimeException(-1022, "plugin package signature verification failed")
    }
    return true
  }

  /** 解压到目标目录，并要求在 3 层目录内找到 [BUNDLE_ENTRY_NAME]。 */
  private fun extractPluginPackageBody(zipPath: String, targetPath: String): Boolean {
    val zipFile = PluginFileResolver.resolvePluginFile(zipPath)
    // The target is resolved through the same resolver as the source, before the source is
    // checked.
    val targetDir = PluginFileResolver.resolvePluginFile(targetPath)
    if (!zipFile.isFile) {
      PluginFileResolver.logFileNotFound(zipFile, "extractPluginPackage", zipPath, "zip package")
      throw PluginRuntimeException(-21026, "plugin package source missing")
    }
    // mkdirs returns false when the directory already exists, so the isDirectory check lets an
    // existing directory through; the call fails only when the path cannot be created and is not a
    // directory, e.g. a regular file is there.
    if (!targetDir.mkdirs() && !targetDir.isDirectory) {
      Logger2.error(
        SERVICE_TAG,
        "extractPluginPackage target dir unavailable relativePath=$targetPath absolutePath=${targetDir.absolutePath} exists=${targetDir.exists()} isDirectory=${targetDir.isDirectory}"
      )
      throw PluginRuntimeException(-21026, "plugin package target directory unavailable")
    }
    if (!PluginVerifier.unzipPluginFile(zipFile, targetDir.absolutePath)) {
      Logger2.error(
        SERVICE_TAG,
        "extractPluginPackage unzip failed relativePath=$zipPath absolutePath=${zipFile.absolutePath} target=${targetDir.absolutePath}"
      )
      throw PluginRuntimeException(-21026, "plugin package unzip failed")
    }

    // The target itself is depth 0, so target/index.android.bundle through
    // target/a/b/index.android.bundle are found, but target/a/b/c/index.android.bundle is not.
    val bundleEntry = targetDir.walk()
      .maxDepth(3)
      .firstOrNull { it.isFile && it.name == BUNDLE_ENTRY_NAME }
    if (bundleEntry == null) {
      Logger2.error(
        SERVICE_TAG,
        "extractPluginPackage bundle entry missing after unzip " +
          "relativeTarget=$targetPath absoluteTarget=${targetDir.absolutePath} expected=$BUNDLE_ENTRY_NAME"
      )
      throw PluginRuntimeException(-21026, "plugin bundle entry missing after unzip")
    }
    return true
  }

  private fun exitPluginContainerBody(): Boolean {
    // Weak reference: if no instance is set or it has been collected, nothing is closed.
    val activity = PluginRuntimeActivity.currentInstance?.get()
    // finish is posted to the UI thread because this body runs on an IO thread.
    activity?.runOnUiThread { activity.finish() }
    return true
  }

  /** unsupported in online build。 */
  private fun loadDebugPluginBody(
    debugConfig: ReadableMap?,
    moduleName: String,
    initialProperties: ReadableMap?
  ): Boolean {
    // The promise of loadDebugPlugin is rejected with "-1036".
    throw PluginRuntimeException(
      -1036,
      "debug plugin is unavailable in online version"
    )
  }

  /** 调用前 bundle 已确认存在；从当前顶层 Activity 启动 [PluginRuntimeActivity]。 */
  private fun loadPluginBundleRuntime(
    bundleFile: File,
    moduleName: String,
    initialProperties: ReadableMap?,
  ) {
    // The top activity is the Context used to start the plugin activity; without one, the load is
    // rejected with -1036.
    val currentActivity = ActivityDisplayUtil.getTopActivity()
    if (currentActivity == null) {
      throw PluginRuntimeException(-1036, "no top activity for plugin runtime")
    }
    startPluginRuntimeActivity(
      activity = currentActivity,
      bundlePath = bundleFile.absolutePath,
      moduleName = moduleName,
      initialProperties = initialProperties,
    )
  }

  private fun startPluginRuntimeActivity(
    activity: Activity,
    bundlePath: String,
    moduleName: String,
    initialProperties: ReadableMap?,
  ) {
    // Converted to an android.os.Bundle for the intent; a null map is put as a null extra.
    val extras = initialProperties?.let { Arguments.toBundle(it) }
    val intent = Intent(activity, PluginRuntimeActivity::class.java).apply {
      putExtra(PLUGIN_EXTRA_MODULE_NAME, moduleName)
      putExtra(PLUGIN_EXTRA_INITIAL_PROPERTIES, extras)
      putExtra(PLUGIN_EXTRA_BUNDLE_PATH, bundlePath)
    }
    activity.startActivity(intent)
  }

  companion object {
    private const val CONFIG_NOT_FOUND = "CONFIG_NOT_FOUND"
    /**
     * Used as the rejection code of getPluginDebugConfig.
     */
    private const val DEBUG_NOT_ALLOWED = "DEBUG_NOT_ALLOWED"
    private const val TAG = "RRPluginRuntimeTurboModule"
    private const val SERVICE_TAG = "PluginRuntimeService"
    /**
     * File name that must appear within the unzipped target for extraction to succeed.
     */
    private const val BUNDLE_ENTRY_NAME = "index.android.bundle"
    /**
     * Intent extra keys under which the launch parameters are passed to PluginRuntimeActivity.
     */
    private const val PLUGIN_EXTRA_MODULE_NAME = "plugin_module_name"
    private const val PLUGIN_EXTRA_INITIAL_PROPERTIES = "plugin_initial_properties"
    private const val PLUGIN_EXTRA_BUNDLE_PATH = "plugin_bundle_path"
  }
}
