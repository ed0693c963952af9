// Cut from src/main/java/androidx/room/Oooo000_2.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package androidx.room

import android.bluetooth.BluetoothManager
import android.widget.FrameLayout
import androidx.camera.core.OooO_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.sqlite.db.framework.OooOO0O_2
import androidx.sqlite.db.framework.OooOO0_2
import attachment.AttachmentState
import app.ui.binding.WebContainerBinding
import callbacks.ActionCallbacks
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.R
import com.zenreno.smart.container.web.MallJsInterface
import com.zenreno.smart.container.web.SmartWebView
import com.zenreno.smart.container.web.WebFragment
import com.zenreno.smart.model.DeviceManipulator
import com.zenreno.smart.react.webview.RREnhancedWebViewManager
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueRemoterRepository2
import com.zenreno.smart.refactor.data.repo.plugins.MessageCenterFeature
import com.zenreno.smart.refactor.data.repo.plugins.PersonalCenterFeature
import com.zenreno.smart.refactor.ui.inbox.MessageCenterFragment
import com.zenreno.smart.refactor.ui.inbox.MessageCenterReactNativeHost
import com.zenreno.smart.refactor.ui.personal.PersonalCenterFragment
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactHost
import com.zenreno.smart.refactor.ui.plugins.modules.RRAppSysModule
import com.zenreno.smart.refactor.ui.plugins.modules.RRAuthTurboModule
import com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation
import com.zenreno.smart.refactor.ui.plugins.modules.RROmniAppSysTurboModule
import com.zenreno.smart.refactor.ui.plugins.modules.RRPluginRuntimeTurboModule
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.RROmniFileTurboModule
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import com.zenreno.smart.sdk.track.AppDatabase_Impl
import com.zenreno.smart.sdk.track.EventDaoImpl
import com.zenreno.smart.service.PackageDownloadListener
import com.zenreno.smart.utils.download.DownloadCacheUtil
import com.zenreno.smart.utils.download.ProgressInterceptor
import com.zenreno.smart.widget.HomeRefreshHeaderTransparent
import com.zenreno.smart.widget.ShadowConstraintLayout
import com.zenreno.smart.widget.ShadowHelper
import mqtt.dedup.BoundedQueue
import info.mqtt.android.service.room.MqMessageDatabase_Impl
import app.interceptor.RequestInterceptor
import java.io.File
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okio.OooO00o_2
import org.greenrobot.eventbus.OooOOO0_2
import app.crypto3.EncryptedMmkvStorage

// --- was lines 71-149: kinds no project code builds (kept: 11 AppSettingsRepository, 13 MessageCenterActivity)
        0 -> {
            // Kind 0 reads the database held by the target. In compatibility mode the result is
            // whether that database is open; otherwise the result is true.
            val db = (target as Oooo0_2).OooO00o
            if (db.inCompatibilityMode()) db.isOpenInternal() else true
        }
        /**
         * Kinds 1 and 2 only run the target. Runnable.run yields Unit, while the Callable's return
         * value becomes the result.
         */
        1 -> (target as Runnable).run()
        2 -> (target as Callable<*>).call()
        3 -> {
            val host = target as o000O0o_2
            // The SQL text comes from the host's OooO0O0, and the result is whatever
            // compileStatement returns for it on OooO00o.
            host.OooO00o.compileStatement(host.OooO0O0())
        }
        /**
         * The literal ":memory:" is passed as the name to open.
         */
        4 -> (target as BoundedQueue).open(":memory:")
        5 -> {
            val host = target as androidx.room.coroutines.o0OoOo0_2
            host.Ooooooo.OooOO0(host.o0OoOo0)
        }
        6 -> {
            val cfg = target as OooOO0O_2
            val base = cfg.Ooooooo
            val name = cfg.o0OoOo0
            // A path under the no-backup files directory is built only when a name exists and
            // o00O0O is set. For example, name "a.db" becomes the absolute path of that directory
            // plus "/a.db". Otherwise the raw name, which may be null, is passed through
            // unchanged.
            if (name != null && cfg.o00O0O) {
                // requireNonNull throws if getNoBackupFilesDir returns null, so a path is never
                // built from a missing directory.
                OooOO0_2(
                    base,
                    File(Objects.requireNonNull(base.getNoBackupFilesDir()), name).absolutePath,
                    OooOOO0_2(9),
                    cfg.ooOO,
                    cfg.o00Oo0,
                ).apply { setWriteAheadLoggingEnabled(cfg.o00o0O) }
            } else {
                // Apart from the name, this branch uses the same constructor arguments as the
                // file-backed branch, and both apply o00o0O as the write-ahead-logging setting.
                OooOO0_2(base, name, OooOOO0_2(9), cfg.ooOO, cfg.o00Oo0).apply {
                    setWriteAheadLoggingEnabled(cfg.o00o0O)
                }
            }
        }
        7 -> MallJsInterface.resolveDiscoverMallUseCase(target as MallJsInterface)
        8 -> {
            val host = target as WebFragment
            // The layout is inflated with no parent and attachToRoot false. The root must be a
            // FrameLayout, or the cast in the binding branch throws ClassCastException.
            val rootView = host.layoutInflater.inflate(R.layout.web_container, null, false)
            // Each required child is looked up by its ID, and any of the four lookups may come
            // back null.
            val mainContainer = OooO_2.OooOO0o(R.id.mainContainer, rootView) as FrameLayout?
            val toolbar = OooO_2.OooOO0o(R.id.toolbar, rootView) as ConstraintLayout?
            val refreshView = OooO_2.OooOO0o(R.id.refreshView, rootView)
            val webView = OooO_2.OooOO0o(R.id.webView, rootView) as SmartWebView?
            if (
                mainContainer != null && toolbar != null && refreshView != null && webView != null
            ) {
                // The binding is built only when all four views were found.
                WebContainerBinding(
                    rootView as FrameLayout,
                    mainContainer,
                    toolbar,
                    refreshView,
                    webView,
                )
            } else {
                // Only the first missing view is reported, checked in the order mainContainer,
                // toolbar, refreshView, webView. For example, if both toolbar and webView are
                // absent, only toolbar's resource name appears in the message.
                val missingId =
                    when {
                        mainContainer == null -> R.id.mainContainer
                        toolbar == null -> R.id.toolbar
                        refreshView == null -> R.id.refreshView
                        else -> R.id.webView
                    }
                // The message carries the full resource name from getResourceName. If the call
                // returns normally, this kind yields null, and the caller gets no binding.
                OooO00o_2.OooOO0(
                    "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
                )
                null
            }
        }
        /**
         * Kinds 7, 9, 10 and 16 to 23 delegate to a single call or constructor on the cast target,
         * so a target of the wrong type throws ClassCastException.
         */
        9 -> PackageDownloadListener(target as DeviceManipulator)
        10 -> RREnhancedWebViewManager.getContextSourceUrl(target as ThemedReactContext)

// --- was lines 155-161: kinds no project code builds (kept: 11 AppSettingsRepository, 13 MessageCenterActivity)
        12 -> {
            val host = target as BlueRemoterRepository2
            // getSystemService is a platform call, so if it returns null, reading adapter throws
            // NullPointerException instead of producing a null result.
            host.scanConfig.context
                .getSystemService(BluetoothManager::class.java)
                .adapter
        }

// --- was lines 185-231: kinds no project code builds (kept: 11 AppSettingsRepository, 13 MessageCenterActivity)
        14 -> {
            val host = target as MessageCenterFragment
            // The host passed in comes from ActivityDisplayUtil.getCurrentHost, not from the
            // fragment itself. Only the plugin resource repository is taken from the fragment,
            // alongside the message-center feature constant.
            MessageCenterReactNativeHost(
                ActivityDisplayUtil.getCurrentHost(),
                MessageCenterFeature.MESSAGE_CENTER,
                host.pluginResourceRepository,
            )
        }
        15 -> {
            val host = target as PersonalCenterFragment
            // Built the same way as kind 14, but with the personal-center feature constant and
            // this fragment's repository.
            PersonalCenterReactHost(
                ActivityDisplayUtil.getCurrentHost(),
                PersonalCenterFeature.PERSONAL_CENTER,
                host.pluginResourceRepository,
            )
        }
        16 -> RRAppSysModule.createTelephonyManager(target as RRAppSysModule)
        17 -> RRAuthTurboModule.getRecaptchaHelper(target as RRAuthTurboModule)
        18 -> AttachmentState.create((target as RRGeolocation.AndroidLocationManagerImpl).context)
        19 -> RROmniAppSysTurboModule.createDelegate(target as ReactApplicationContext)
        20 -> RROmniAppSysTurboModule.createInsetsListener(target as RROmniAppSysTurboModule)
        21 -> RRPluginRuntimeTurboModule.createRuntimeDelegate(target as RRPluginRuntimeTurboModule)
        22 -> RROmniFileTurboModule.getActivity(target as RROmniFileTurboModule)
        23 -> GeneralBrowserActivity.MallJSInterface.resolveDiscoverMallUseCase(
            target as GeneralBrowserActivity.MallJSInterface
        )
        /**
         * The DAO is built directly over the generated database instance given as the target.
         */
        24 -> EventDaoImpl(target as AppDatabase_Impl)
        25 -> {
            val host = target as ActionCallbacks
            // host.key must be a String. Any other type throws ClassCastException, and a null key
            // throws NullPointerException from the Kotlin cast.
            EncryptedMmkvStorage.getStorage(ActivityDisplayUtil.getCurrentHost(), host.key as String)
        }
        26 -> {
            val host = target as DownloadCacheUtil
            // The read, connect and write timeouts are each 60 seconds. ProgressInterceptor is
            // added as a network interceptor and RequestInterceptor as an application interceptor,
            // so for each call OkHttp runs RequestInterceptor first and ProgressInterceptor closer
            // to the network.
            OkHttpClient.Builder()
                .readTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addNetworkInterceptor(ProgressInterceptor(host))
                .addInterceptor(RequestInterceptor())
                .build()
        }
        27 -> HomeRefreshHeaderTransparent.inflateBinding(target as HomeRefreshHeaderTransparent)
        /**
         * The helper is built around the shadow layout passed as the target. Any kind not listed
         * falls through to the message database branch after this one.
         */
        28 -> ShadowHelper(target as ShadowConstraintLayout)
        else -> MqMessageDatabase_Impl.OooO0O0(target as MqMessageDatabase_Impl)
