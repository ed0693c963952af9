/*
 * Sets up the application process before any screen appears. It applies the saved dark-mode
 * setting, works out whether this is the main process, attaches a disk log writer and prepares
 * WebView data. In the main process only, it also wires network callbacks, the event bus, the SDK,
 * broadcast receivers and the image pipeline. Most of that work is gated by isMainProcess, which
 * is computed early in onCreate, so other processes get only logging, WebView separation, locale
 * and font scaling. onTerminate undoes main-process registrations, onTrimMemory empties image
 * memory caches, and the class also supplies the app-wide ViewModelStore and WorkManager
 * configuration.
 */
package com.zenreno.smart

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Environment
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.Configuration
import androidx.work.WorkManager

import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.modules.fresco.FrescoModule
import com.facebook.soloader.SoLoader
import com.zenreno.internal.common.mqtt.ReconnectHandler
import com.zenreno.internal.common.util.PosixTimeZone
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.msg.PushRegisterManager
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.LocaleReceiver
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.network.HttpClients
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.statistic.ExecutorExceptionHandler
import com.zenreno.smart.statistic.PoolThreadFactory
import com.zenreno.smart.utils.LocaleActivityCallbacks
import com.zenreno.smart.utils.NetworkUtil

import com.facebook.common.internal.Predicate
import tracking.TrackerHolder as TrackBridge

import app.container.AppContainer

import app.drawee.controller.ControllerFactory

import com.facebook.drawee.backends.pipeline.Fresco as DraweeControllerCache
import com.facebook.drawee.backends.pipeline.DraweeConfig as DraweeSettings

import dagger.hilt.android.EarlyEntryPoints

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogStrategy
import com.orhanobut.logger.Logger

import app.logging.Logger2

import com.orhanobut.logger.DiskLogAdapter

import com.zenreno.internal.common.util.NetworkState as NetworkMonitor

import app.network.HashHolderOne
import app.network.HashHolderTwo
import app.region.NetworkHolder

import app.log.LogUtil

import secrets.SdkKeys

import app.crypto3.EncryptedMmkvStorage


abstract class SmartAppBase : Application(), ViewModelStoreOwner, Configuration.Provider {
    /**
     * Scope on the IO dispatcher used to launch SDK setup and country loading from onCreate;
     * nothing in this class cancels it.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Starts as true and is only set for real in onCreate by comparing the process name with the
     * package name, so any read before that gives true in every process.
     */
    var isMainProcess = true
    /**
     * Kept so that an earlier registration can be removed before a new one is made, and so that
     * onTerminate can unregister it.
     */
    var localeReceiver: LocaleReceiver? = null
    /**
     * Created in every process during onCreate but registered only in the main process, which is
     * also the only place onTerminate unregisters it.
     */
    lateinit var lifecycleCallbacks: LocaleActivityCallbacks
    /**
     * Null until the viewModelStore getter first creates the store; onTerminate clears whatever
     * store it holds.
     */
    var viewModelStoreRef: ViewModelStore? = null
    /**
     * Built anew on each read. EarlyEntryPoints can be queried without waiting for the
     * application's regular Hilt injection, so WorkManager gets the injected worker factory even
     * if it initializes early.
     */
    final override val workManagerConfiguration: Configuration get() {
        val workerFactoryMap = EarlyEntryPoints.get(this@SmartAppBase, FixedInjectEntryPoint::class.java).getWorkerFactory()
        val configBuilder = Configuration.Builder()
        configBuilder.setWorkerFactory(workerFactoryMap)
        return configBuilder.build()
    }

    /**
     * Initializes the image pipeline with a custom controller factory, then sets FrescoModule's
     * private static sHasBeenInitialized field to true by reflection. A failure in the reflection
     * step is only printed, since the pipeline itself was already initialized. onTrimMemory calls
     * this again when reading the caches throws NullPointerException.
     */
    fun markFrescoInitialized() {
        DraweeControllerCache.initialize(
            this@SmartAppBase, null, DraweeSettings.newBuilder().setPipelineDraweeControllerFactory(
                with(
                    ControllerFactory()
                ) {
                    // with returns the block's last expression, which here is the factory itself.
                    this
                }
            ).build()
        )
        try {
            FrescoModule::class.java.getDeclaredField("sHasBeenInitialized").apply {
                isAccessible = true
                setBoolean(null, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onConfigurationChanged(config: android.content.res.Configuration) {
        super.onConfigurationChanged(config)
        // Reapplies the same disableFontScaling treatment that onCreate applies at start, so it
        // survives each system configuration update.
        com.zenreno.smart.utils.FileUtils.disableFontScaling(this@SmartAppBase.getResources(), config)
    }

    override fun onCreate() {
        // Reads the dark-mode value from the encrypted MMKV store named IMPORTANT. When the check
        // on the dark-mode key passes, the value read with DarkMode.DEFAULT.mode as the other
        // argument is returned; otherwise the result is null. An exception makes the result a
        // failure, which is logged.
        val result = runCatching {
            val value = EncryptedMmkvStorage.getStorage(this@SmartAppBase, "IMPORTANT").mmkv
            if (value.OooO00o("dark-mode")) {
                val darkModeValue = value.OooO0o0(
                    com.zenreno.smart.refactor.ui.settings.DarkMode.DEFAULT.mode,
                    "dark-mode"
                )
                Logger2.info("SmartApp", "setDarkMode from MMKV: $darkModeValue")
                darkModeValue
            } else {
                null
            }
        }
        result.onFailure { err -> Logger2.error("SmartApp", "Failed to read dark mode from MMKV, fallback to SP", err) }
        // A null result, whether the key was missing or the read failed, triggers a
        // SharedPreferences read of the same file and key. If that also throws,
        // DarkMode.DEFAULT.mode is used, so darkModeValue is never null.
        val darkModeValue = result.getOrNull() ?: run {
            runCatching {
                val sp = getSharedPreferences("IMPORTANT", MODE_PRIVATE)
                val fallback = sp.getInt("dark-mode", com.zenreno.smart.refactor.ui.settings.DarkMode.DEFAULT.mode)
                Logger2.info("SmartApp", "setDarkMode from SP (fallback): $fallback")
                fallback
            }.onFailure {
                Logger2.warn("SmartApp", "Failed to read dark mode from both MMKV and SP, using default")
            }.getOrElse {
                com.zenreno.smart.refactor.ui.settings.DarkMode.DEFAULT.mode
            }
        }

        // Maps 0 to NORMAL_MODE and 1 to DARK_MODE; -1 and any other value, such as 5, give
        // FOLLOW_SYSTEM. This runs before super.onCreate, and an error from setSystemDarkMode is
        // logged rather than thrown.
        runCatching {
            when (darkModeValue) {
                0 -> {
                    com.zenreno.smart.refactor.ui.settings.DarkMode.NORMAL_MODE
                }

                1 -> {
                    com.zenreno.smart.refactor.ui.settings.DarkMode.DARK_MODE
                }

                -1 -> {
                    com.zenreno.smart.refactor.ui.settings.DarkMode.FOLLOW_SYSTEM
                }

                else -> {
                    com.zenreno.smart.refactor.ui.settings.DarkMode.FOLLOW_SYSTEM
                }
            }.setSystemDarkMode()
        }.onFailure { err -> Logger2.error("SmartApp", "Failed to set dark mode with value=${darkModeValue}", err) }
        super.onCreate()
        // The weak reference keeps the static holder from pinning the Application; onTerminate
        // resets it to null.
        ActivityDisplayUtil.appRef = WeakReference(this@SmartAppBase)
        // Below API 28 the name comes from matching this pid in the running process list, which
        // can yield null; from API 28 on, Application.getProcessName is used. A null name makes
        // isMainProcess false.
        val processName = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val pid = android.os.Process.myPid()
            val manager = getSystemService("activity") as ActivityManager
            manager.runningAppProcesses.firstOrNull { it.pid == pid }?.processName
        } else {
            android.app.Application.getProcessName()
        }
        isMainProcess = this.getPackageName() == processName
        val logPath = String.format(
            "%s%s%s",
            getFilesDir().getAbsolutePath(), File.separator, "rrlog"
        )
        val logDir = File(logPath)
        // Log files go to an rrlog folder in internal files storage; if the folder neither exists
        // nor can be created, no disk adapter is added.
        if (logDir.isDirectory || logDir.mkdirs()) {
            val absolutePath = logDir.getAbsolutePath()
            // The disk strategy's handler is bound to this thread's looper, and the thread is
            // named after the log folder.
            val logThread = HandlerThread("AndroidFileLogger." + absolutePath)
            logThread.start()
            val formatBuilder = CsvFormatStrategy.newBuilder()
            formatBuilder.tag("rr")
            // Timestamps are month and day, then hours, minutes and seconds, then milliseconds,
            // with US digits whatever the device locale.
            formatBuilder.dateFormat(SimpleDateFormat("MMdd.HHmmss.SSS", Locale.US))
            formatBuilder.logStrategy(DiskLogStrategy(ReconnectHandler(logThread.looper, absolutePath)))
            // The builder fills a missing date, date format or strategy (the external "logger"
            // folder) itself when it builds.
            formatBuilder.date(Date())
            val logFormat = formatBuilder.build()
            val logAdapter = DiskLogAdapter(logFormat)
            Logger.addLogAdapter(logAdapter)
        }
        // Runs once per process start and records the process name, the hard-coded app version and
        // the SDK level.
        Logger2.info("SmartApp", String.format("应用启动(%s) %s %s", processName, "4.76.08", Build.VERSION.SDK_INT))
        // From API 28, WebView does not allow two processes to share one data directory. Each
        // non-main process therefore gets a suffix equal to its process name, and the same
        // underscore-prefixed suffix picks the folder that clearWebViewLock checks. If processName
        // is null, the !! throws and the empty catch skips the lock cleanup.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                var suffix = ""
                if (!isMainProcess) {
                    WebView.setDataDirectorySuffix(processName!!)
                    suffix = "_$processName"
                }
                clearWebViewLock(suffix)
            } catch (e: Exception) {
            }
        }
        lifecycleCallbacks = LocaleActivityCallbacks()
        try {
            // Creating a WebView and destroying it at once loads the WebView provider during
            // startup; any failure, such as no provider being available, is ignored.
            WebView(this@SmartAppBase).destroy()
        } catch (e: Exception) {
        }
        if (isMainProcess) {
            // Main process only: moves the IMPORTANT and MISC SharedPreferences files into
            // encrypted MMKV storage. The dark-mode read above runs before this step.
            EncryptedMmkvStorage.Companion.migrateFromSharedPreferences(
                this@SmartAppBase, "IMPORTANT"
            )
            EncryptedMmkvStorage.Companion.migrateFromSharedPreferences(
                this@SmartAppBase, "MISC"
            )
        }

        // 应用语言设置
        val languages = com.zenreno.smart.utils.AppUiUtils.getLanguageOptions(this@SmartAppBase)
        // The saved option index, default 0, selects an entry from getLanguageOptions and must lie
        // within that list. An entry equal to the text null passes a null locale to applyLocale;
        // any other entry is parsed as a BCP 47 language tag.
        val savedLangOption = com.zenreno.smart.utils.AppPreferences.getImportantInt(this@SmartAppBase, 0, "language")
        val savedLanguageTag = languages[savedLangOption]
        Logger2.info("SmartApp", "启动时的Locale: $savedLanguageTag")
        com.zenreno.smart.utils.AppUiUtils.applyLocale(
            null, if (savedLanguageTag == "null") {
                null
            } else {
                Locale.forLanguageTag(savedLanguageTag)
            }
        )
        if (isMainProcess) {
            registerActivityLifecycleCallbacks(lifecycleCallbacks)
            registerActivityLifecycleCallbacks(
                org.wonday.orientation.OrientationActivityLifecycle.getInstance()
            )
            // The callback named networkExecutor is registered for Wi-Fi (transport 1) and
            // Ethernet (transport 3), and backgroundExecutor for cellular (transport 0). The
            // legacy CONNECTIVITY_CHANGE broadcast receiver is registered as well.
            val cellularCallback = NetworkUtil.backgroundExecutor
            val wifiCallback = NetworkUtil.networkExecutor
            applicationContext.registerReceiver(
                NetworkUtil.networkReceiver,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
            NetworkUtil.connectivityManager = getSystemService("connectivity") as ConnectivityManager?
            try {
                // A registration that throws is not retried. The catch only tries to unregister
                // the same callback and ignores any error from that.
                val builder = NetworkRequest.Builder()
                builder.addTransportType(3).addTransportType(1)
                NetworkUtil.connectivityManager.registerNetworkCallback(builder.build(), wifiCallback)
            } catch (e: Exception) {
                try {
                    NetworkUtil.connectivityManager.unregisterNetworkCallback(wifiCallback)
                } catch (ignored: Exception) {
                }
            }
            try {
                val builder = NetworkRequest.Builder()
                builder.addTransportType(0)
                NetworkUtil.connectivityManager.registerNetworkCallback(builder.build(), cellularCallback)
            } catch (e: Exception) {
                try {
                    NetworkUtil.connectivityManager.unregisterNetworkCallback(cellularCallback)
                } catch (ignored: Exception) {
                }
            }
            // The returned helper is not kept; the call only makes Hilt provide it during startup.
            EarlyEntryPoints.get(this@SmartAppBase, FixedInjectEntryPoint::class.java).getNetworkHelper()
            PosixTimeZone.context = applicationContext
            // 取消小组件数据更新任务
            WorkManager.getInstance(this@SmartAppBase).cancelUniqueWork("widgetsUpdateData")

            // 初始化FaceBook的SoLoader
            try {
                // An IOException here returns from onCreate at once, skipping everything below,
                // including SDK setup, receivers and font scaling.
                SoLoader.init(this@SmartAppBase, 2)

                // If you opted-in for the New Architecture, we load the native entry point for this app.
                DefaultNewArchitectureEntryPoint.load()
            } catch (he: IOException) {
                LogUtil.printError(he)
                return
            }
        }
        if (isMainProcess) {
            Log.d("RockSdk", "init -- denyDeviceId: false")
            SdkUtils.appContext = applicationContext
            ApiRequest.clientId = SdkUtils.getDeviceId(this@SmartAppBase)
            // The device locale is read after applyLocale above has run.
            SdkUtils.language = SdkUtils.matchLanguage(SdkUtils.appContext.resources.configuration.locale)
            Logger2.info("RockSdk", "适配的语言: " + SdkUtils.language)
            // The same Wi-Fi/Ethernet and cellular pairing as above, this time for
            // NetworkMonitor's callbacks on its own manager field.
            val cellularCallback = NetworkMonitor.cellularCallback
            val wifiCallback = NetworkMonitor.wifiCallback
            NetworkMonitor.manager = getSystemService("connectivity") as ConnectivityManager
            try {
                val builder = NetworkRequest.Builder()
                builder.addTransportType(3).addTransportType(1)
                NetworkMonitor.manager.registerNetworkCallback(builder.build(), wifiCallback)
            } catch (e: Exception) {
                try {
                    NetworkMonitor.manager.unregisterNetworkCallback(wifiCallback)
                } catch (ignored: Exception) {
                }
            }
            try {
                val builder = NetworkRequest.Builder()
                builder.addTransportType(0)
                NetworkMonitor.manager.registerNetworkCallback(builder.build(), cellularCallback)
            } catch (e: Exception) {
                try {
                    NetworkMonitor.manager.unregisterNetworkCallback(cellularCallback)
                } catch (ignored: Exception) {
                }
            }
            // The usage tracker's own view of the network (the online flag and Wi-Fi or mobile of its events).
            NetworkHolder.connectivityManager = NetworkMonitor.manager
            // Unlike the pairs above, these two registrations have no try/catch, so an exception
            // here leaves onCreate.
            NetworkMonitor.manager.registerNetworkCallback(NetworkRequest.Builder().addTransportType(3).addTransportType(1).build(), NetworkHolder.pool5)
            NetworkMonitor.manager.registerNetworkCallback(NetworkRequest.Builder().addTransportType(0).build(), NetworkHolder.pool4)
            // Empties EventBus's static subscriber-method caches before a new bus is built.
            org.greenrobot.eventbus.EventBus.clearCaches()
            // Keeps 4 core threads and allows up to 16, with extra threads ending after 30 s idle.
            // Because the queue is bounded at 128, threads beyond the 4 core ones start only once
            // 128 tasks are waiting. With 16 threads busy and the queue full, the default policy
            // rejects the task with an exception.
            SdkUtils.executor = ThreadPoolExecutor(
                4, 16, 30L, TimeUnit.SECONDS,
                LinkedBlockingDeque<Runnable>(128)
            )
            val eventBusBuilder = org.greenrobot.eventbus.EventBus.builder()
            eventBusBuilder.executorService(SdkUtils.executor)
            eventBusBuilder.logNoSubscriberMessages(false)
            // Background and async events are delivered on SdkUtils.executor, and posting an event
            // with no subscriber logs nothing.
            SdkUtils.eventBus = eventBusBuilder.build()
            com.zenreno.smart.sdk.EventBusHelper.eventBus = com.zenreno.smart.sdk.EventBusHolder.eventBus
            ApiRequest.appVersion = "4.76.08"
            ApiRequest.userAgent = SdkUtils.buildUserAgent(this@SmartAppBase)
            SdkUtils.sdkHandler = android.os.Handler(android.os.Looper.getMainLooper())
            // If reading or setting the keys throws, only a warning is logged, and RRHomeSdk.init
            // still runs afterwards.
            runCatching {
            RRHomeSdk.setAppKey(SdkKeys.decode(SdkKeys.encodedAppKey))
            RRHomeSdk.setAppSecret(SdkKeys.decode(SdkKeys.encodedAppSecret))
            }.onFailure { Logger2.warn("RockSdk", "SDK keys not available: ${it.message}") }
            RRHomeSdk.init(this@SmartAppBase)
        }
        // Runs in every process. It restarts the push-token timer and clears the tracked flag
        // under the manager's monitor, so code synchronizing on the same instance sees both fields
        // change together.
        val pushManager = PushRegisterManager.getInstance()
        synchronized(pushManager) {
            pushManager.tokenRequestStartTime = SystemClock.elapsedRealtime()
            pushManager.tokenReadyTracked = false
        }
        if (isMainProcess) {
            // The two coroutines run concurrently on the IO dispatcher, with no order between
            // them.
            coroutineScope.launch {
                com.zenreno.smart.refactor.initRRSdkBlock(this@SmartAppBase)
            }
            coroutineScope.launch { loadCountries() }

            // Sets the handler on the thread running onCreate only, not process-wide.
            Thread.currentThread().setUncaughtExceptionHandler(ExecutorExceptionHandler.getInstance())
            // Threads the executor creates from here on come from PoolThreadFactory; threads
            // started earlier, for example during SDK init, keep the default factory.
            SdkUtils.executor.threadFactory = PoolThreadFactory()
            registerReceiver(TimeZoneReceiver(), IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
            // Any earlier receiver is unregistered before a new one replaces it, so at most one
            // locale receiver from this field stays registered.
            val receiver = localeReceiver
            if (receiver != null) {
                unregisterReceiver(receiver)
            }
            localeReceiver = LocaleReceiver()
            registerReceiver(localeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))

            markFrescoInitialized()
            Thread(androidx.camera.camera2.internal.OooOO0_2(10)).start()
            // The tracker bridge receives TrackHelper's stat buffer before dispatch is called.
            val statBuffer = TrackHelper.statBuffer
            TrackBridge.tracker = statBuffer
            TrackHelper.dispatch()
        }
        val resources = getResources()
        // Runs in every process, as long as onCreate did not return early after the SoLoader
        // failure.
        com.zenreno.smart.utils.FileUtils.disableFontScaling(resources, resources.getConfiguration())
        val metrics = getResources().getDisplayMetrics()
        Logger2.info("SmartApp", "resources scaledDensity ${metrics.scaledDensity} density ${metrics.density}")
    }

    final override fun onTerminate() {
        // Android does not call onTerminate on production devices, so this teardown runs only in
        // emulated processes. RRHomeSdk.destroy runs in every process; everything after it runs
        // only in the main process.
        super.onTerminate()
        RRHomeSdk.destroy()
        if (isMainProcess) {
            val receiver = localeReceiver
            if (receiver != null) {
                unregisterReceiver(receiver)
            }
            SdkUtils.sessionListeners.clear()
            // Cancels all queued and running calls on the long-timeout HTTP client's dispatcher.
            HttpClients.getLongTimeoutClient().dispatcher.cancelAll()

            AppContainer.getInstance().apply {
                userSession
                loginSession
            }
            val homeCache = HashHolderOne.lazyHash.value as HashHolderOne
            homeCache.countryCache.clear()
            val configCache = HashHolderTwo.lazyHashTwo.value as HashHolderTwo
            configCache.countryCache.clear()
            SdkUtils.appContext = null
            DeviceManager.deviceListeners.clear()
            // Device map values may be null and are skipped; each remaining device drops its
            // listener before onDestroy is called.
            DeviceManager.devices.values.forEach { device ->
                device?.let {
                    it.unregisterDevListener()
                    it.onDestroy()
                }
            }
            ActivityDisplayUtil.appRef = null
            NetworkUtil.connectivityManager.unregisterNetworkCallback(NetworkUtil.backgroundExecutor)
            NetworkUtil.connectivityManager.unregisterNetworkCallback(NetworkUtil.networkExecutor)
            applicationContext.unregisterReceiver(NetworkUtil.networkReceiver)
            unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
            val vm = viewModelStoreRef
            if (vm != null) {
                vm.clear()
            }
        }
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Runs only at exactly TRIM_MEMORY_MODERATE, and only once the pipeline has been
        // initialized. A match-everything predicate then empties both the bitmap and the encoded
        // memory caches.
        if (level == ComponentCallbacks2.TRIM_MEMORY_MODERATE && DraweeControllerCache.hasBeenInitialized()) {
            try {
                val cache = DraweeControllerCache.getImagePipeline()
                val predicate = Predicate<com.facebook.cache.common.CacheKey> { true }
                cache.bitmapMemoryCache.removeAll(predicate)
                DraweeControllerCache.getImagePipelineFactory().encodedMemoryCache.removeAll(predicate)
            } catch (e: NullPointerException) {
                // A NullPointerException while reading the caches leads to a fresh pipeline setup;
                // other errors are ignored.
                markFrescoInitialized()
            } catch (e: Exception) {
            }
        }
    }

    // 锁被其他进程持有时重建WebView数据目录的锁文件
    fun clearWebViewLock(processSuffix: String) {
        // Builds dataDir/app_webview plus the suffix plus /webview_data.lock; for example, the
        // suffix _x:push gives app_webview_x:push/webview_data.lock. The method returns at once
        // when no lock file exists.
        val lockPath =
            dataDir.absolutePath + "/app_webview" + processSuffix + "/webview_data.lock"
        val lockFile = File(lockPath)
        if (!(lockFile.exists())) return
        try {
            // tryLock returns a lock when no other process holds one, and that lock is released
            // immediately. A null result means another process holds it; the file is then deleted
            // and recreated empty.
            RandomAccessFile(lockFile, "rw").use { raf ->
                val lock = raf.channel.tryLock()
                if (lock != null) {
                    lock.close()
                } else {
                    if (lockFile.delete()) {
                        try {
                            if (!lockFile.exists()) {
                                lockFile.createNewFile()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            return
        } catch (e: Exception) {
        }
        // Reached only when opening or locking the file throws. In that case the file is deleted
        // and recreated without checking which process holds it.
        if (lockFile.exists()) {
            if (lockFile.delete()) {
                try {
                    if (!lockFile.exists()) {
                        lockFile.createNewFile()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    final override val viewModelStore: ViewModelStore get() {
        // Creates the store on first access and returns the same instance on every later access
        // until the process ends.
        if (viewModelStoreRef == null) {
            viewModelStoreRef = ViewModelStore()
        }
        return viewModelStoreRef!!
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
