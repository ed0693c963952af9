// Cut from src/main/java/com/google/firebase/components/OooO_2.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package com.google.firebase.components

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.o00OOO00_2
import androidx.core.view.o00OOO0O_2
import androidx.core.view.o00OOO0_2
import androidx.fragment.app.o0000O00_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.o0ooOOo_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.concurrent.OooOO0O_2
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.Oooo0_2
import com.google.protobuf.LegacyUnredactedTextFormat
import com.zenreno.homesec.StatsTimerTask
import com.zenreno.smart.container.web.MallJsInterface
import com.zenreno.smart.refactor.ui.plugins.modules.RRAppSysModule
import com.zenreno.smart.refactor.usecase.JumpInfo
import com.zenreno.smart.theme.dialog.NpsDialogFragment
import com.zenreno.smart.theme.dialog.NpsReasonDialogFragment
import app.compat.ComponentContainerBinding
import views.MapClearAction
import appevent.AppEventLogger
import com.facebook.appevents.AppEventQueue
import appevent.SessionEventStore
import appevent.TrackerHolder
import indexing.BindPhoneDialogFragment
import indexing.EventLogBridge
import indexing.PasswordTextBehavior
import keyvalue.KeyValueStore
import keyvalue.KeyValueWriter
import app.gms.util.MathImageUtils
import logging.LogBuffer
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import worker.WorkerTags
import kotlin.oo000o_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.selects.SelectInstance

// --- was lines 98-149: run() kinds no project code posts (kept: 5-7, 9-14, 16)
            0 -> {
                // Kind 0: o0OoOo0 holds the lazy set and ooOO the provider. Locking the set object
                // makes the null check and the add one step for any code that locks the same
                // object. While OooO0O0 is still null, the provider itself is queued in OooO00o.
                // Once it is set, provider.get() runs inside the lock and only its value is added.
                val lazySet = o0OoOo0 as OooOo_2
                val provider = ooOO as Provider<*>
                synchronized(lazySet) {
                    val set = lazySet.OooO0O0
                    if (set == null) {
                        lazySet.OooO00o.add(provider)
                    } else {
                        set.add(provider.get())
                    }
                }
            }
            1 -> {
                val task = o0OoOo0 as com.google.firebase.concurrent.OooO00o_2
                val runnable = ooOO as Runnable
                // Kind 1 changes the priority of whatever thread executes run(), and also its
                // StrictMode policy when o00O0O is non-null. Nothing here restores either after
                // the runnable returns, so both stay on that thread.
                Process.setThreadPriority(task.ooOO)
                val policy = task.o00O0O
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            2 -> {
                val callable = o0OoOo0 as Callable<*>
                val callback = ooOO as OooOO0O_2
                // Kind 2: the callable's value goes to OooO00o and any Exception goes to OooO0O0.
                // An Exception thrown by OooO00o itself is caught as well, so OooO0O0 can run
                // after OooO00o. An Error or other non-Exception Throwable is not caught and
                // leaves run().
                try {
                    callback.OooO00o(callable.call())
                } catch (ex: Exception) {
                    callback.OooO0O0(ex)
                }
            }
            3 -> {
                val provider = o0OoOo0 as Oooo0_2
                val completionSource = ooOO as com.google.android.gms.tasks.OooO0O0_2
                // Kind 3 follows the same pattern: OooO0O0 on the completion source gets the
                // provider's value and OooO00o gets any Exception, including one thrown while the
                // value is being passed on.
                try {
                    completionSource.OooO0O0(provider.OooO0O0())
                } catch (ex: Exception) {
                    completionSource.OooO00o(ex)
                }
            }
            4 -> {
                val pattern = o0OoOo0 as Array<String>
                // Kind 4 casts only o0OoOo0; ooOO goes to OooO0OO uncast.
                LegacyUnredactedTextFormat.OooO0OO(pattern, ooOO)
            }

// --- was lines 175-175: run() kinds no project code posts (kept: 5-7, 9-14, 16)
            8 -> MallJsInterface.generalJumpPageResult(o0OoOo0 as JumpInfo, ooOO as MallJsInterface)

// --- was lines 264-264: run() kinds no project code posts (kept: 5-7, 9-14, 16)
            15 -> RRAppSysModule.showJumpPage(o0OoOo0 as JumpInfo, ooOO as o0000O00_2)

// --- was lines 294-524: run() kinds no project code posts (kept: 5-7, 9-14, 16)
            17 -> {
                // Kinds 17 and 18 differ only in the dialog type and the label passed to OooO:
                // kind 17 uses nameLabel and kind 18 uses subNameLabel, with the same
                // binding.nameLayout in both. Both binding views are cast first, so a view of
                // another type throws ClassCastException before OooO runs.
                val dialog = o0OoOo0 as NpsDialogFragment
                val binding = ooOO as ComponentContainerBinding
                // Fails early when the late-initialized property is not set yet
                dialog.avatarNameAdjust
                com.facebook.imagepipeline.request.OooO0O0_2.OooO(binding.nameLayout as ConstraintLayout, binding.nameLabel as TextView)
            }
            18 -> {
                val dialog = o0OoOo0 as NpsReasonDialogFragment
                val binding = ooOO as ComponentContainerBinding
                // Fails early when the late-initialized property is not set yet
                dialog.avatarNameAdjust
                com.facebook.imagepipeline.request.OooO0O0_2.OooO(binding.nameLayout as ConstraintLayout, binding.subNameLabel as TextView)
            }
            19 -> {
                val activity = o0OoOo0 as Activity
                val mode = ooOO as String
                val decorView = activity.window.decorView
                val window = activity.window
                // Kind 19 picks the controller class by API level, with one wrapper each for 30
                // and up, 26 to 29, and below 26. All three are built around the same OooO_2(4,
                // decorView).
                val insetsController = if (Build.VERSION.SDK_INT >= 30) {
                    o00OOO0O_2(window, androidx.core.view.OooO_2(4, decorView))
                } else if (Build.VERSION.SDK_INT >= 26) {
                    o00OOO0_2(window, androidx.core.view.OooO_2(4, decorView))
                } else {
                    o00OOO00_2(window, androidx.core.view.OooO_2(4, decorView))
                }
                // The flag is true only for the exact string "dark". The comparison is
                // case-sensitive, so "Dark" and "light" both pass false. A null ooOO already fails
                // the cast to String above.
                insetsController.OooO("dark" == mode)
            }
            20 -> {
                val selectInstance = o0OoOo0 as SelectInstance<*>
                // Kind 20 hands ooOO, cast to the select clause type, and the shared
                // oo000o_2.OooO00o value to OooO0o0.
                selectInstance.OooO0o0(ooOO as kotlinx.coroutines.selects.OooO00o_2, oo000o_2.OooO00o)
            }
            21 -> {
                val worker = o0OoOo0 as ConstraintTrackingWorker
                val delegate = ooOO as ListenableFuture<*>
                // Kind 21: worker.ooOO is read under the worker.o0OoOo0 lock, so the choice and
                // the call on o00O0O happen together. When the flag is set, o00O0O gets a new
                // androidx.work.Oooo0_2 through OooO0oo and run() returns at once. Otherwise the
                // delegate future is passed to OooOO0.
                synchronized(worker.o0OoOo0) {
                    if (worker.ooOO) {
                        val tag = WorkerTags.TAG
                        worker.o00O0O.OooO0oo(androidx.work.Oooo0_2())
                        return
                    } else {
                        worker.o00O0O.OooOO0(delegate)
                    }
                }
            }
            22 -> {
                val editText = o0OoOo0 as View
                val mapClearAction = ooOO as MapClearAction
                // Kinds 22 to 24 and 26 to 28 share this guard. If CrashShieldHandler reports the
                // class as crashing, run() returns without doing any work. Any Throwable from the
                // body goes to handleThrowable instead of leaving run(). Kind 22 clears only
                // EditText views and ignores every other View.
                if (CrashShieldHandler.isObjectCrashing(MapClearAction::class.java)) {
                    return
                }
                try {
                    if (editText is EditText) {
                        mapClearAction.clear(editText)
                    }
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, MapClearAction::class.java)
                }
            }
            23 -> {
                val accessTokenAppIdPair = o0OoOo0 as AccessTokenAppIdPair
                val appEvent = ooOO as AppEvent
                if (CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    return
                }
                try {
                    // Kind 23 adds the event under the store's lock. When OooOOo returns no data
                    // store for the pair, the event is dropped without error.
                    val store = AppEventQueue.store
                    synchronized(store) {
                        val dataStore = store.OooOOo(accessTokenAppIdPair)
                        dataStore?.addEvent(appEvent)
                    }
                    val logTag = AppEventLogger.TAG
                    // An immediate flush happens only when flush behaviour is not EXPLICIT_ONLY
                    // and OooOOOo() exceeds 100: a count of 101 triggers
                    // FlushReason.EVENT_THRESHOLD, while 100 does not. Otherwise one flush is
                    // scheduled 15 seconds out, but only while flushFuture is null, so repeated
                    // events do not stack timers. Under EXPLICIT_ONLY the 15-second flush is still
                    // scheduled.
                    if (LogBuffer.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY && AppEventQueue.store.OooOOOo() > 100) {
                        AppEventQueue.flush(FlushReason.EVENT_THRESHOLD)
                    } else if (AppEventQueue.flushFuture == null) {
                        AppEventQueue.flushFuture = AppEventQueue.scheduler.schedule(AppEventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                    }
                } catch (th2: Throwable) {
                    CrashShieldHandler.handleThrowable(th2, AppEventQueue::class.java)
                }
            }
            24 -> {
                val pair = o0OoOo0 as AccessTokenAppIdPair
                val store = ooOO as SessionEventStore
                if (CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    return
                }
                try {
                    // Kind 24 only forwards the pair and the store to TrackerHolder.track inside
                    // the guard.
                    TrackerHolder.track(pair, store)
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, AppEventQueue::class.java)
                }
            }
            25 -> {
                val context = o0OoOo0 as Context
                val appEventLogger = ooOO as AppEventLogger
                val bundle = Bundle()
                // Kind 25: symbolNames and paramNames are parallel arrays of 11 entries each.
                // Index i names a class, and the bundle key at the same index is set to 1 when
                // that class loads.
                val symbolNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val paramNames = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                var kitsBitmask = 0
                for (i in symbolNames.indices) {
                    try {
                        Class.forName(symbolNames[i])
                        bundle.putInt(paramNames[i], 1)
                        // Bit i marks class i as present. For example, if only the first two
                        // classes load, the bundle holds core_lib_included and login_lib_included
                        // and the mask is 0b11 = 3.
                        kitsBitmask = kitsBitmask or (1 shl i)
                    } catch (ex: ClassNotFoundException) {
                        // Library not present
                    }
                }
                val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged and the mask saved only when the mask differs from the
                // stored one. Because the stored default is 0, a first run on which no class loads
                // saves and logs nothing.
                if (sharedPreferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    appEventLogger.logInternalEvent(bundle, "fb_sdk_initialize")
                }
            }
            26 -> {
                val eventName = o0OoOo0 as String
                val params = ooOO as Bundle
                if (CrashShieldHandler.isObjectCrashing(EventLogBridge::class.java)) {
                    return
                }
                try {
                    // Kind 26 builds a new AppEventLogger on every call, using the context that
                    // o0ooOOo_2.OooO00o() returns, and logs params under eventName.
                    val context = o0ooOOo_2.OooO00o()
                    AppEventLogger(context, null).logEvent(params, eventName)
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, EventLogBridge::class.java)
                }
            }
            27 -> {
                val dialog = (o0OoOo0 as BindPhoneDialogFragment)
                val statsTimerTask = ooOO as StatsTimerTask
                if (CrashShieldHandler.isObjectCrashing(BindPhoneDialogFragment::class.java)) {
                    return
                }
                try {
                    // Kind 27: the inner catch logs any Exception raised while rescheduling, and
                    // the outer catch routes other Throwables to CrashShieldHandler.
                    // java.util.Timer throws IllegalStateException for a TimerTask that was
                    // already scheduled or cancelled, and that exception ends in the inner catch.
                    try {
                        // Cancelling the previous timer before creating a new one keeps one
                        // running timer per dialog.
                        val timer = dialog.indexingTimer
                        if (timer != null) {
                            timer.cancel()
                        }
                        // Clearing lastHash makes the next kind 28 comparison differ, so its next
                        // request is sent. The new task then runs at once and every 1000 ms after.
                        dialog.lastHash = null
                        val timer2 = Timer()
                        timer2.scheduleAtFixedRate(statsTimerTask, 0L, 1000L)
                        dialog.indexingTimer = timer2
                    } catch (e: Exception) {
                        val tag: String = BindPhoneDialogFragment.TAG
                        Log.e(tag, "Error scheduling indexing job", e)
                    }
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, BindPhoneDialogFragment::class.java)
                }
            }
            28 -> {
                val password = o0OoOo0 as String
                val dialog = ooOO as BindPhoneDialogFragment
                if (CrashShieldHandler.isObjectCrashing(BindPhoneDialogFragment::class.java)) {
                    return
                }
                try {
                    val bytes = password.toByteArray(kotlin.text.OooO0OO_2.OooO00o)
                    var hexString: String? = null
                    try {
                        val digest = MessageDigest.getInstance("MD5").digest(bytes)
                        // Each byte becomes two lowercase hex digits, high nibble first, so a
                        // 16-byte digest gives 32 characters. For byte -1, toInt() is -1, shr 4
                        // stays -1 and and 0x0f gives 15, so the pair is "ff". Byte 10 gives "0a".
                        hexString = digest.joinToString("") { b ->
                            Integer.toHexString((b.toInt() shr 4) and 0x0f) +
                                Integer.toHexString(b.toInt() and 0x0f)
                        }
                    } catch (ignored: NoSuchAlgorithmException) {
                        // No hash; the request is sent anyway
                    }
                    val lastRefresh = com.facebook.OooO0OO_2.o0ooOO0
                    val token = MathImageUtils.getCurrentAccessToken()
                    // The request goes out when hashing failed (hexString is null) or when the
                    // hash differs from dialog.lastHash. Text that hashes the same as the last
                    // compared value is skipped. sendRequest receives the new hash with the
                    // request.
                    if (hexString == null || hexString != dialog.lastHash) {
                        val tag = BindPhoneDialogFragment.TAG
                        val req = PasswordTextBehavior.buildParams(password, token, o0ooOOo_2.OooO0O0())
                        dialog.sendRequest(req, hexString)
                    }
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, BindPhoneDialogFragment::class.java)
                }
            }
            else -> {
                // Any kind not matched above writes ooOO under the key o0OoOo0 through
                // KeyValueWriter.write. Both are cast to String, so a null in either fails before
                // the write.
                val key = o0OoOo0 as String
                val defaultVal = ooOO as String
                val keys = KeyValueStore.keySet
                KeyValueWriter.write(key, defaultVal)
            }
