// Cut from src/main/java/app/executor/DispatchRunnable.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package app.executor

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.camera.camera2.internal.compat.OooO_2
import androidx.camera.camera2.internal.compat.workaround.OooOO0O_2
import androidx.camera.core.impl.o0000O_2
import androidx.camera.core.impl.o000_2
import androidx.camera.core.processing.OooO0OO_2
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.o0OO00O_2
import androidx.emoji2.text.oo000o_2
import androidx.fragment.app.OooOOO0_2
import app.crashguard.CrashGuard
import app.emojiconfig.EmojiConfigFactory
import app.emojiloader.LoaderCallback
import app.imagedata.ImageData
import app.logging.Logger2
import app.util3.ArgsDialogFragment
import app.util3.BillingInvocationHandler
import app.util3.CarouselViewHolderBinder
import app.util3.DataUtils
import app.util3.KeyValueStore
import app.util3.QueryResponseHandler
import app.util3.SubscriptionQuery
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseUtils.BillingClientVersion
import com.facebook.appevents.iap.InAppPurchaseUtils.IAPProductType
import com.facebook.cache.common.CacheKey
import com.facebook.login.OooO0O0_2
import com.facebook.login.o000OOo_2
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.google.common.reflect.o0Oo0oo_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.o000000_2
import com.google.firebase.messaging.EnhancedIntentService
import com.google.protobuf.LegacyUnredactedTextFormat
import com.zenreno.smart.container.web.JsBridge
import com.zenreno.smart.refactor.ui.plugins.modules.RROmniPermissionTurboModule.RROmniPermissionTurboModule
import com.zenreno.smart.utils.FileUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

// --- was lines 84-295: run() branches of taskTypes no project code posts (used: 18, 24)
            0 -> {
                // Exactly one of the two runnables runs: onStopped when the state reports
                // isStopped, otherwise action.
                val state = target as DiscoverMallState
                val onStopped = value as Runnable
                val action = extra as Runnable
                if (state.isStopped) {
                    onStopped.run()
                } else {
                    action.run()
                }
            }
            1 -> {
                (target as OooO_2).OooO00o.onSurfacePrepared(value as CameraCaptureSession, extra as Surface)
            }
            2 -> {
                val monitor = target as OooOO0O_2
                val request = value as androidx.camera.camera2.internal.OooOo00_2
                val future = extra as ListenableFuture<*>
                // The finished request is logged first, and then its future is removed from the
                // monitor's OooO0OO list.
                Log.d("RequestMonitor", "RequestListener ${request} done ${target}")
                (monitor.OooO0OO as MutableList<Any?>).remove(future)
            }
            3 -> {
                val added = value as o0000O_2?
                val removed = extra as o0000O_2
                val state = (target as o000_2).OooO00o
                // added may be null and is then skipped, but removed is always passed to OooO0o.
                // When both are present, OooO receives added before OooO0o receives removed.
                if (added != null) {
                    state.OooO(added)
                }
                state.OooO0o(removed)
            }
            4 -> {
                val processor = target as OooO0OO_2
                val onReleased = value as Runnable
                val action = extra as Runnable
                // o00oO0o chooses between the two runnables: when it is true only onReleased runs,
                // otherwise only action runs.
                if (processor.o00oO0o) {
                    onReleased.run()
                } else {
                    action.run()
                }
            }
            5 -> {
                (target as o0Oo0oo_2).OooO(value as androidx.camera.core.processing.OooOo00_2, extra as Map.Entry<*, *>)
            }
            6 -> {
                val loader = target as oo000o_2
                val callback = value as LoaderCallback
                val executor = extra as ThreadPoolExecutor
                try {
                    // A null config is turned into a RuntimeException inside the try, so a missing
                    // font provider reaches callback.onFailed the same way as any other failure.
                    val config = EmojiConfigFactory.create(loader.OooO00o as Context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = config.OooO0O0 as o0OO00O_2
                    // The executor is stored while holding the monitor of fontLoader.OooO0Oo. The
                    // repo loader is started only afterwards, with a wrapper built from the
                    // callback and the executor.
                    synchronized(fontLoader.OooO0Oo) {
                        fontLoader.OooO0o = executor
                    }
                    (config.OooO0O0 as EmojiCompat.MetadataRepoLoader).OooO00o(androidx.emoji2.text.o000oOoO_2(callback, executor))
                } catch (t: Throwable) {
                    // Any throwable from building the config, storing the executor or starting the
                    // loader reports failure to the callback and then shuts the executor down.
                    callback.onFailed(t)
                    executor.shutdown()
                }
            }
            7 -> {
                val oooo000 = target as androidx.fragment.app.Oooo000_2
                val view = value as View
                val operation = extra as OooOOO0_2
                // The view transition is ended on the container before operation.OooO00o() is
                // called.
                oooo000.OooO00o.endViewTransition(view)
                operation.OooO00o()
            }
            8 -> {
                val cache = target as com.facebook.imagepipeline.cache.OooO0OO_2
                val cacheKey = value as CacheKey
                val dataSource = extra as ImageData
                val stagingArea = cache.OooO0oO
                try {
                    // The finally block runs whether OooO0Oo succeeds or throws. The staging area
                    // then receives the same key and data, after which dataSource is closed.
                    cache.OooO0Oo(cacheKey, dataSource)
                } finally {
                    stagingArea.OooO0Oo(cacheKey, dataSource)
                    dataSource.close()
                }
            }
            9 -> {
                val request = value as com.facebook.login.o000oOoO_2
                val item = extra as Bundle
                val oooO0O0 = target as OooO0O0_2
                try {
                    // On success both calls receive the bundle and OooOOO gets a null error. A
                    // FacebookException from the calls leads to OooOOO with a null bundle and the
                    // exception.
                    oooO0O0.OooO(request, item)
                    oooO0O0.OooOOO(request, item, null)
                } catch (e: FacebookException) {
                    oooO0O0.OooOOO(request, null, e)
                }
            }
            10 -> {
                val request = value as com.facebook.login.o000oOoO_2
                val token = extra as Bundle
                val oooO0O0 = target as o000OOo_2
                try {
                    oooO0O0.OooO(request, token)
                    oooO0O0.OooOOOO(request, token)
                } catch (e: FacebookServiceException) {
                    val requestError = e.getRequestError()
                    oooO0O0.OooOOO(request, requestError.o00O0O, requestError.OooO00o(), requestError.o0OoOo0.toString())
                } catch (e: FacebookException) {
                    oooO0O0.OooOOO(request, null, e.message, null)
                }
            }
            11 -> {
                ReactInstanceManager.OooO0o(target as ReactInstanceManager, value as Array<ReactInstanceEventListener>, extra as ReactApplicationContext)
            }
            12 -> {
                val callable = target as com.google.firebase.crashlytics.internal.common.Oooo000_2
                val exec = value as Executor
                val task = extra as com.google.android.gms.tasks.OooO0O0_2
                try {
                    (callable.call() as com.google.android.gms.tasks.OooO00o_2).OooO0OO(exec, o000000_2(2, task))
                } catch (e: Exception) {
                    task.OooO00o(e)
                }

            }
            13 -> {
                val enhancedIntentService = target as EnhancedIntentService
                val intent = value as Intent
                val oooO0O0 = extra as com.google.android.gms.tasks.OooO0O0_2
                try {
                    enhancedIntentService.OooO0OO(intent)
                } finally {
                    oooO0O0.OooO0O0(null)
                }

            }
            14 -> {
                LegacyUnredactedTextFormat.OooO0O0(target as Array<String>, value as String, extra as Array<out Any?>)
            }
            15 -> {
                val eventName = target as String
                val data = value as JSONObject
                val jsBridge = extra as JsBridge
                // JSONObject.quote wraps and escapes eventName as a string literal, and data is
                // inserted as its JSON text. For example, eventName ready with data {"a":1} gives
                // window._handleCallback("ready", {"a":1});.
                val script = "window._handleCallback(${JSONObject.quote(eventName)}, $data);"
                Logger2.debug("JsBridge", "scripts:${script}")
                // Passing a null result callback means the script's return value is discarded.
                jsBridge.webView.evaluateJavascript(script, null)
            }
            16 -> {
                val zipFile = target as File
                val success = value as Ref.BooleanRef
                val destinationDir = extra as String

                // success is only ever set to false in this branch, so it ends true only if it
                // started true and no entry was rejected. The use block closes the zip stream when
                // the loop ends or throws.
                ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zis ->
                    var entry: ZipEntry? = null

                    // Each pass stores the next entry in entry, and the loop stops when nextEntry
                    // returns null.
                    while (null != zis.nextEntry.also { entry = it }) {
                        // Entries without a name or with a path traversal are skipped and mark the extraction as failed
                        val originFile = entry?.name
                        // The test is a plain substring match, so both a/../b and a..b are
                        // rejected.
                        if (originFile == null || originFile.contains("..")) {
                            success.element = false
                            continue
                        }

                        // Each entry name is appended to destinationDir with the platform
                        // separator, so entry a/b.txt under dest becomes dest/a/b.txt.
                        val file = File(destinationDir + File.separator + entry?.name)
                        if (entry!!.isDirectory) {
                            file.mkdirs()
                        } else {
                            file.parentFile?.mkdirs()
                            // Parent directories are created first so that createNewFile succeeds
                            // for nested entries. zis and bos are then handed to OooOOO0_2.OooO0o,
                            // and bos is flushed before use closes it.
                            file.createNewFile()
                            BufferedOutputStream(FileOutputStream(file)).use { bos ->
                                com.th3rdwave.safeareacontext.OooOOO0_2.OooO0o(zis, bos)
                                bos.flush()
                            }
                        }
                    }
                }
            }
            17 -> {
                val destinationDir = target as File
                val tempDir = value as File
                val file = extra as File

                // destinationDir is deleted, tempDir is renamed into its place, and if that works,
                // file takes tempDir's name. If the second rename fails, destinationDir is renamed
                // back to tempDir. destinationDir is deleted again at the end, so after a full
                // success only file remains, now under tempDir's name.
                FileUtils.delete(destinationDir, true)
                if (tempDir.renameTo(destinationDir)) {
                    if (!file.renameTo(tempDir)) {
                        destinationDir.renameTo(tempDir)
                    }
                }

                FileUtils.delete(destinationDir, true)
            }

// --- was lines 302-386: run() branches of taskTypes no project code posts (used: 18, 24)
            19 -> {
                val lock = target as ReentrantLock
                val completed = value as Ref.BooleanRef
                val condition = extra as Condition

                // The condition is signalled while the lock is held, as ReentrantLock conditions
                // require. completed makes only the first run signal; later runs change nothing.
                lock.lock()
                try {
                    if (!completed.element) {
                        completed.element = true
                        condition.signal()
                    }
                } finally {
                    lock.unlock()
                }

            }

            20 -> {
                val wrapParams = target as Ref.ObjectRef<*>
                val abstractWrapper = value as BillingClientVersion
                val interceptor = extra as Context
                // When SubscriptionQuery is listed in CrashGuard.disabledClasses, the branch
                // returns without querying. Any throwable from the query is handed to CrashGuard
                // under the same class instead of propagating.
                if (SubscriptionQuery::class.java in CrashGuard.disabledClasses) {
                    return
                }
                try {
                    (wrapParams.element as InAppPurchaseBillingClientWrapper).OooO00o(IAPProductType.SUBS, ArgsDialogFragment(abstractWrapper, interceptor, 1))
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(
                        SubscriptionQuery::class.java,
                        th
                    )
                }
            }
            21 -> {
                val weakReference = target as KeyValueStore
                val action = extra as IAPProductType
                val parcelable2 = value as Runnable
                // The same disable check and error routing apply here, keyed on KeyValueStore.
                if (KeyValueStore::class.java in CrashGuard.disabledClasses) {
                    return
                }
                try {
                    val listenerClass = weakReference.listenerClass
                    // A dynamic proxy implementing listenerClass sends its calls to a
                    // QueryResponseHandler that holds the store, the product type and the
                    // runnable. queryMethod is then invoked reflectively on the client instance
                    // with the product type's type value and the proxy.
                    val listener = java.lang.reflect.Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass), QueryResponseHandler(weakReference, action, parcelable2))
                    DataUtils.invokeMethod(weakReference.clientClass, weakReference.getClientInstance(), weakReference.queryMethod, arrayOf<Any?>(action.type, listener))
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(
                        KeyValueStore::class.java,
                        th
                    )
                }
            }
            22 -> {
                val item = target as CarouselViewHolderBinder
                val iapType = extra as IAPProductType
                val parcelable2 = value as Runnable
                if (CarouselViewHolderBinder::class.java in CrashGuard.disabledClasses) {
                    return
                }
                try {
                    val listenerClass = item.listenerClass
                    // Unlike branch 21, the handler receives the product type and the runnable as
                    // an array with code 1, and the first query argument comes from
                    // buildQueryParams(iapType).
                    val listener = java.lang.reflect.Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass), BillingInvocationHandler(item, arrayOf<Any?>(iapType, parcelable2), 1))
                    DataUtils.invokeMethod(item.clientClass, item.getClientInstance(), item.queryMethod, arrayOf<Any?>(item.buildQueryParams(iapType), listener))
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(
                        CarouselViewHolderBinder::class.java,
                        th
                    )
                }
            }

            23 -> {
                val rROmniPermissionTurboModule = target as RROmniPermissionTurboModule
                val promise = value as Promise
                val function0 = extra as Function0<*>
                // All three values are passed unchanged to the module's static
                // handlePermissionResult.
                RROmniPermissionTurboModule.handlePermissionResult(rROmniPermissionTurboModule, promise, function0)
            }

// --- was lines 417-428: run() branches of taskTypes no project code posts (used: 18, 24)
            25 -> {
                // This branch and the two after it each pass target, value and extra, cast to the
                // listed types, to a static method of the target's class.
                PAGView.OooO00o(target as PAGView, value as String, extra as PAGFile.LoadListener)
            }
            26 -> {
                EglRenderer.OooO00o(target as EglRenderer, value as EglBase.Context, extra as IntArray)
            }
            27 -> {
                EglRenderer.OooO0O0(target as EglRenderer, value as CountDownLatch, extra as EglRenderer.FrameListener)
            }
            else -> {
                // else catches every kind without its own branch and casts target to
                // VideoFileRenderer, so an unmatched kind fails with ClassCastException unless the
                // target is one.
                VideoFileRenderer.OooO00o(target as VideoFileRenderer, value as VideoFrame.I420Buffer, extra as VideoFrame)
            }

// --- was lines 432-434: run() branches of taskTypes no project code posts (used: 18, 24)
    constructor(wrapper: InAppPurchaseBillingClientWrapper, type: IAPProductType, runnable: Runnable, i: Int) : this(wrapper, i, runnable, type) {

    }
