/*
 * Gathers static helpers used across the app: index and range checks that build error messages,
 * clamping and fixed-point rounding, log tags, JSON-to-Bundle conversion, a cached ColorStateList
 * lookup, a hex fingerprint of DH values, preference access, coroutine start-up shims, two device
 * dialogs, and URL routing to screens or system settings. Shared state lives in the companion:
 * appContext must be assigned before getPrefs runs, because getPrefs opens and caches the prefs
 * field from it. The color cache sits in ColorStateListCache and is read and written only under
 * its lock. routeUri acts on a URL, while isRoute, isAppRoute and resolveAppPage only classify one
 * or map it to a page object.
 */
package com.zenreno.internal.common.util.store

import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import androidx.core.net.toUri
import app.camera.callbacks.CallbackLauncher
import app.crypto2.DilithiumPolyCodec
import app.dialog2.DismissibleDialogState
import app.guide.TimedTag
import app.marketing.UIJumpParam
import app.messaging.MessagingFactoryImpl
import app.ui.ColorStateListCache
import app.ui.ColorStateListCacheEntry
import app.ui.ColorStateListCacheKey
import androidx.core.content.res.ResourcesCompat as ColorStateListFallback
import androidx.core.content.res.ColorStateListInflaterCompat as ColorStateListInflater
import bounds.BoundsErrors
import com.badlogic.gdx.backends.android.AndroidApplicationBase
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.zenreno.smart.R
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.container.web.AppRoute
import com.zenreno.smart.container.web.NoticeSettingRoute
import com.zenreno.smart.container.web.RouteEntry
import com.zenreno.smart.container.web.Router
import com.zenreno.smart.container.web.SharedEventHub
import com.zenreno.smart.container.web.SystemSettingsRoute
import com.zenreno.smart.react.module.PromiseListener
import com.zenreno.smart.refactor.ui.devices.DeviceDialogClickListener
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.devices.DevicesViewBinder
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.refactor.ui.plugins.modules.CnMallRegion
import com.zenreno.smart.refactor.ui.plugins.modules.UndefinedType
import com.zenreno.smart.refactor.usecase.AddDeviceScan
import com.zenreno.smart.refactor.usecase.AppPage
import com.zenreno.smart.refactor.usecase.DeviceHomeTabUseCase
import com.zenreno.smart.refactor.usecase.FeedbackPageUseCase
import com.zenreno.smart.refactor.usecase.FirmwareUpgradeUseCase
import com.zenreno.smart.refactor.usecase.HomeIntelligentJump
import com.zenreno.smart.refactor.usecase.HomeTabPersonalJump
import com.zenreno.smart.refactor.usecase.MallHomeTabUseCase
import com.zenreno.smart.refactor.usecase.MessageEntryUseCase
import com.zenreno.smart.refactor.usecase.MessageSettingsUseCase
import com.zenreno.smart.refactor.usecase.PersonalInfoUseCase
import com.zenreno.smart.refactor.usecase.ShareDeviceUseCase
import com.zenreno.smart.refactor.usecase.TabConstants
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.MapTypeReference
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.DialogClickAdapter
import datetime.DateTimeUtils
import org.bouncycastle.crypto.digests.SHAKEDigest as DigestAccumulator
import errors.ArgumentErrors
import immersive.KeyValueStore
import layout.AnalyticsKitBindingModule
import app.logging.Logger2
import measure.MeasureConstraints
import org.bouncycastle.math.ec.ECConstants
import zendesk.guidekit.android.exception.InvalidGuideArticleUrl
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Holds no instance state; every helper is in the companion, so callers never need an instance.
 */
abstract class StoreUtils : Router {

    companion object {

        /** [value] as JSON ([type] names its type when generic; [gson] the encoder, a plain one for null). */
        @JvmStatic
        fun toJson(value: Any?, type: java.lang.reflect.Type?, gson: com.google.gson.Gson?): String =
            (gson ?: com.google.gson.Gson()).toJson(value, type ?: (value?.javaClass ?: Any::class.java))

        /**
         * Must be set before the first getPrefs call, since getPrefs dereferences it with !! and
         * throws NullPointerException while it is null.
         */
        @JvmField
        var appContext: Application? = null

        /**
         * Cache filled lazily by getPrefs; a value assigned here beforehand is returned as is and
         * no file is opened.
         */
        @JvmField
        var prefs: SharedPreferences? = null

        /**
         * Picks one of four patterns from two tests: is the date in the current year (both read
         * through Calendar in the default time zone), and is the full month name wanted. A date in
         * the current year with isFull false gets the short month name and a two-digit day with no
         * year. A date in another year with isFull true gets the full month name, day and
         * four-digit year.
         */
        @JvmStatic
        fun formatDate(date: Date, locale: Locale, isFull: Boolean): String {
            // The year of the current moment is compared with the year of the date, so the cutoff
            // is the calendar year, not the last twelve months.
            val thisYear = Calendar.getInstance().get(Calendar.YEAR)
            val cal = Calendar.getInstance()
            cal.time = date
            val isSameYearAsToday = cal.get(Calendar.YEAR) == thisYear
            DateTimeUtils.utcFormat
            return when {
                // A new SimpleDateFormat is built on each call, so no formatter is shared between
                // threads.
                isSameYearAsToday && isFull ->
                    SimpleDateFormat("MMMM dd", locale).format(date)
                isSameYearAsToday && !isFull ->
                    SimpleDateFormat("MMM dd", locale).format(date)
                !isSameYearAsToday && isFull ->
                    SimpleDateFormat("MMMM dd, yyyy", locale).format(date)
                else ->
                    SimpleDateFormat("MMM dd, yyyy", locale).format(date)
            }
        }

        /**
         * Shows an information dialog with one button on the fragment's activity and does nothing
         * if the fragment is not attached.
         */
        @JvmStatic
        fun showDeviceDialog(fragment: DevicesFragmentV2, s: String) {
            if (fragment.activity == null) return
            // Four margins for the tip style, read from dimension resources in pixels and
            // truncated to Int.
            val topMargin = IntArray(4)
            val activity = fragment.activity!!
            val contentText = fragment.getString(R.string.rr_dialog_esn)
            val titleText = fragment.getString(R.string.rr_sdk_tips)
            val buttonText = fragment.getString(R.string._I_Know_)
            // s is passed unchanged into the click listener, which reacts to the button.
            val listener = DeviceDialogClickListener(fragment, s)
            val dialog = DilithiumPolyCodec(activity)
            dialog.setContentText(contentText)
            dialog.setTitleText(titleText)
            (dialog.third as DismissibleDialogState).params.clickable = false
            topMargin[0] = activity.resources.getDimension(R.dimen.dp_20).toInt()
            topMargin[1] = activity.resources.getDimension(R.dimen.dp_5).toInt()
            topMargin[2] = activity.resources.getDimension(R.dimen.dp_20).toInt()
            topMargin[3] = activity.resources.getDimension(R.dimen.dp_40).toInt()
            // Creates the default title style if absent so inputStyle can be read; its value is
            // null-checked anyway before use.
            dialog.ensureDefaultTitleStyle()
            val tipStyle = (dialog.third as DismissibleDialogState).inputStyle
            if (tipStyle != null) {
                tipStyle.margins = topMargin
            }
            dialog.setTitlePadding(
                intArrayOf(
                    activity.resources.getDimension(R.dimen.dp_20).toInt(),
                    activity.resources.getDimension(R.dimen.dp_10).toInt(),
                    activity.resources.getDimension(R.dimen.dp_20).toInt(),
                    activity.resources.getDimension(R.dimen.dp_5).toInt()
                )
            )
            dialog.ensureDefaultLabelStyle()
            val labelStyle = (dialog.third as DismissibleDialogState).fillStyle
            if (labelStyle != null) {
                labelStyle.gravity = Gravity.CENTER
            }
            // Runs again before the second inputStyle read, so the gravity change below finds a
            // style even if none existed at first.
            dialog.ensureDefaultTitleStyle()
            val tipStyle1 = (dialog.third as DismissibleDialogState).inputStyle
            if (tipStyle1 != null) {
                tipStyle1.gravity = Gravity.CENTER
            }
            dialog.setLabelSize(activity.resources.getDimension(R.dimen.dp_14))
            // The only button is the negative one, wired to the listener through the adapter.
            dialog.setNegativeButton(buttonText, DialogClickAdapter(listener, 2))
            dialog.showDialogFragment()
        }

        /**
         * Returns n·x divided by 2^bits and rounded to the nearest integer, halves away from zero.
         * The magnitude is computed on |x| and the sign is put back at the end. Example: bits 2, n
         * 3, x -2 gives 6 = 110b; bit 1 is set, so 6 >> 2 = 1 becomes 2, and the result is -2,
         * which is 1.5 rounded away from zero. bits must be at least 1, because
         * BigInteger.testBit(-1) throws ArithmeticException.
         */
        @JvmStatic
        fun fixedPointMultiply(bits: Int, n: BigInteger, x: BigInteger): BigInteger {
            val negative = (x.signum() < 0)
            val zeroAmp = n.multiply(x.abs())
            // The highest bit shifted out has weight one half, so testing it decides whether to
            // round up.
            val hold = zeroAmp.testBit(bits - 1)
            val ui = zeroAmp.shiftRight(bits)
            val uiAdj = if (hold) {
                ui.add(ECConstants.ONE)
            } else {
                ui
            }
            return if (negative) {
                uiAdj.negate()
            } else {
                uiAdj
            }
        }

        /**
         * Accepts 0 <= index < size, the range of an existing element. With size 3, index 3 fails
         * here but passes checkPositionIndex.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (!(index >= 0 && index < size)) {
                BoundsErrors.fail(
                    "index: " + index + ", size: " + size
                )
            }
        }

        /**
         * Accepts 0 <= fromIndex <= toIndex <= size. Range errors are reported through
         * BoundsErrors. A reversed pair inside the range is reported through ArgumentErrors.
         * Example: from 4, to 2, size 5 gives the "fromIndex: 4 > toIndex: 2" message. from 0, to
         * 6, size 5 gives the bounds message with all three values.
         */
        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex >= 0 && toIndex <= size) {
                if (fromIndex <= toIndex) return
                ArgumentErrors.raise(
                    "fromIndex: " + fromIndex + " > toIndex: " + toIndex
                )
                return
            }
            BoundsErrors.fail(
                "fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size
            )
        }

        /**
         * Accepts 0 <= index <= size, so the position just past the last element counts as valid.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (!(index >= 0 && index <= size)) {
                BoundsErrors.fail(
                    "index: " + index + ", size: " + size
                )
            }
        }

        /**
         * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. A null
         * permission throws NullPointerException.
         */
        @JvmStatic
        fun checkPermission(context: Context, permission: String?): Int {
            if (permission == null) {
                throw NullPointerException("permission must be non-null")
                return 0
            }

            // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, the answer
            // comes from whether the user has notifications enabled for the app.
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(
                    Manifest.permission.POST_NOTIFICATIONS,
                    permission
                )
            ) {
                return if (androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()
                ) {
                    PackageManager.PERMISSION_GRANTED
                } else {
                    PackageManager.PERMISSION_DENIED
                }
            }
            // Checks against this process's own pid and uid, so the result is for the app itself,
            // not for a caller.
            return context.checkPermission(permission, Process.myPid(), Process.myUid())
        }

        @JvmStatic
        fun clampFloat(value: Float, minVal: Float, maxVal: Float): Float =
            if (value < minVal) minVal else if (value > maxVal) maxVal else value

        /**
         * Closes instance the way Kotlin's use block does. Without a pending cause, close
         * exceptions propagate. With a cause, any throwable from closing is attached as
         * suppressed, so the original cause stays the one the caller sees. A null instance is
         * ignored.
         */
        @JvmStatic
        fun closeFinally(instance: AutoCloseable?, cause: Throwable?) {
            if (instance == null) {
                return
            }
            if (cause == null) {
                instance.close()
            } else {
                try {
                    GeneralUtils.closeResource(instance)
                } catch (x: Throwable) {
                    cause.addSuppressed(x)
                }
            }
        }

        /**
         * Builds a coroutine from the receiver-taking suspend function without starting it or
         * adding a dispatcher. It runs only when the returned continuation is resumed, and its
         * result or exception goes to completion.
         */
        @JvmStatic
        fun createCoroutine(
            suspendFunction: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Continuation<Unit> {
            return suspendFunction.createCoroutineUnintercepted(receiver, completion)
        }

        /**
         * Installs a visibility listener on the window's decor view. Any throwable is caught and
         * logged through the application, so failure only costs immersive mode and never crashes
         * the caller.
         */
        @JvmStatic
        fun setImmersiveListener(androidApplication: AndroidApplicationBase) {
            try {
                androidApplication
                    .getApplicationWindow().getDecorView()
                    .setOnSystemUiVisibilityChangeListener(
                        KeyValueStore(
                            androidApplication
                        )
                    )
            } catch (e: Throwable) {
                androidApplication.log(
                    "AndroidApplication",
                    "Can't create OnSystemUiVisibilityChangeListener, unable to use immersive mode.",
                    e
                )
            }
        }

        /**
         * Logs at error level only when Log.isLoggable allows it for the shortened tag.
         */
        @JvmStatic
        fun logError(tag: String, errorMessage: String, throwable: Exception) {
            val tagToPost = buildLogTag(tag)
            if (Log.isLoggable(tagToPost, Log.ERROR)) {
                Log.e(tagToPost, errorMessage, throwable)
            }
        }

        /**
         * message is a format string taking text as its single argument, and formatting happens
         * only after the loggable check passes.
         */
        @JvmStatic
        fun logDebug(text: Any?, tag: String, message: String) {
            val tagToPost = buildLogTag(tag)
            if (Log.isLoggable(tagToPost, Log.DEBUG)) {
                Log.d(tagToPost, String.format(message, text))
            }
        }

        /**
         * Builds new constraints from the input. The width ceiling is the input's maximum only
         * when width is bounded and soft is true or eco is 2, 4 or 5; otherwise it is
         * Int.MAX_VALUE. The chosen width is minLines rounded up and clamped between the minimum
         * size and that ceiling. Example: minimum 0, ceiling 100, minLines 37.2 gives 38, while
         * 150.5 gives 100.
         */
        @JvmStatic
        fun computeTextSize(constraints: Long, soft: Boolean, eco: Int, minLines: Float): Long {
            val maxWidth = when {
                MeasureConstraints.hasBoundedWidth(constraints) && (soft || eco == 2 || eco == 4 || eco == 5) -> MeasureConstraints.maxSize(
                    constraints
                )

                else -> Int.MAX_VALUE
            }
            // When the minimum equals the ceiling there is only one possible width, so the clamp
            // is skipped.
            val width =
                if (MeasureConstraints.minSize(constraints) != maxWidth) kotlin.math.ceil(
                    minLines
                ).toInt().coerceIn(
                    MeasureConstraints.minSize(constraints),
                    maxWidth
                ) else maxWidth
            // Passes 0, the chosen width, 0 and the input's maxDimension.
            return AnalyticsKitBindingModule.createConstraints(
                0,
                width,
                0,
                MeasureConstraints.maxDimension(constraints)
            )
        }

        /**
         * Takes the locale segment and the numeric id after /hc/<locale>/articles/ anywhere in
         * url. Example: a path ending /hc/en-us/articles/360012345-Title yields locale en-us and
         * id 360012345. No match throws InvalidGuideArticleUrl. A digit run too large for Long
         * makes toLong throw NumberFormatException instead.
         */
        @JvmStatic
        @Throws(InvalidGuideArticleUrl::class)
        fun parseArticleUrl(url: String): TimedTag {
            val pattern = "/hc/([a-z-]+)/articles/(\\d+)(?:[/-]?.*)?$".toRegex()
            val matchResult = pattern.find(url)

            val locale = matchResult?.groups?.get(1)?.value
            val articleId = matchResult?.groups?.get(2)?.value?.toLong()

            if (locale == null || articleId == null) {
                throw InvalidGuideArticleUrl(url)
            }

            val locales = app.guide.Tag(locale)
            return TimedTag(url, articleId, locales)
        }

        /**
         * Returns a ColorStateList for id, looking first in a cache keyed by Resources and theme,
         * then per id in a SparseArray. On a miss it inflates XML color resources itself and
         * caches them. Plain color values and failed inflations go to the fallback and are not
         * cached.
         */
        @JvmStatic
        fun getColorStateList(context: Context, id: Int): ColorStateList? {
            val res = context.resources
            val theme = context.theme
            val key = ColorStateListCacheKey(res, theme)
            var csl: ColorStateList? = null
            val cached: ColorStateList? = synchronized(ColorStateListCache.sColorStateCacheLock) {
                val cache = ColorStateListCache.sColorStateCaches[key]
                var found: ColorStateList? = null
                if (cache != null && cache.size() > 0) {
                    val entry = cache.get(id)
                    if (entry != null) {
                        // An entry counts only if it was made under the current configuration and
                        // for the same theme, tested by hash code, or 0 when there is no theme.
                        if (entry.configuration == res.configuration &&
                            (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())
                        ) {
                            found = entry.colorStateList
                        } else {
                            // A stale entry is removed so the next call does not compare it again.
                            cache.remove(id)
                        }
                    }
                }
                found
            }
            if (cached != null) return cached

            // A TypedValue is reused from the shared holder, and one is created and stored only
            // when the holder is empty.
            val holder = ColorStateListCache.sTempTypedValue
            var value: TypedValue? = holder.get()
            if (value == null) {
                value = TypedValue()
                holder.set(value)
            }
            res.getValue(id, value, true)
            // Only non-color values are inflated here, since an XML selector resolves to a file
            // reference, not a color int. Literal colors leave csl null and go to the fallback.
            if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
                val xmlParser = res.getXml(id)
                try {
                    csl = ColorStateListInflater.createFromXml(res, xmlParser, theme)
                } catch (e: Exception) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }
            if (csl != null) {
                // Lookup and insert take the lock separately, so two threads can both inflate the
                // same id; the later append simply replaces the entry.
                synchronized(ColorStateListCache.sColorStateCacheLock) {
                    val caches = ColorStateListCache.sColorStateCaches
                    var cache = caches[key]
                    if (cache == null) {
                        cache = SparseArray()
                        caches[key] = cache
                    }
                    cache.append(
                        id,
                        ColorStateListCacheEntry(csl, key.resources.configuration, theme)
                    )
                }
            } else {
                csl = ColorStateListFallback.getColorStateList(res, id, theme)
            }
            return csl
        }

        /**
         * Hashes the two's-complement bytes of value, p and g, concatenated in that order, with
         * SHAKE at 256, and reads 20 bytes of output. The result is 20 lowercase hex pairs joined
         * by colons, 59 characters in total.
         */
        @JvmStatic
        fun computeFingerprint(value: BigInteger, params: org.bouncycastle.crypto.params.DHParameters): String {
            var bArr: ByteArray =
                org.bouncycastle.util.Arrays.concatenate(
                    value.toByteArray(), params.p.toByteArray(),
                    params.g.toByteArray()
                )
            val digest = DigestAccumulator(256)
            val length = bArr.size
            digest.update(bArr, 0, length)
            bArr = ByteArray(20)
            digest.doFinal(bArr, 0, 20)
            val buffer = StringBuilder()
            for (i in 0 until 20) {
                if (i > 0) {
                    buffer.append(":")
                }
                val b: Int = bArr[i].toInt()
                val cArr: CharArray = "0123456789abcdef".toCharArray()
                // Infix calls bind left to right, so this is (b ushr 4) and 15, the high nibble.
                // For byte -1, b is -1; shifting and masking gives 15 and masking alone gives 15,
                // so the pair is "ff" even though b was sign-extended.
                buffer.append(cArr[b ushr 4 and 15])
                buffer.append(cArr[b and 15])
            }
            return buffer.toString()
        }

        @JvmStatic
        fun getPrefs(): SharedPreferences {
            if (prefs == null) {
                prefs = appContext!!.getSharedPreferences("DSSP", Context.MODE_PRIVATE)
            }
            return prefs!!
        }

        @JvmStatic
        fun getIntercepted(continuation: Continuation<Any?>): Continuation<Any?> {
            return continuation.intercepted()
        }

        /**
         * 获取 MainExecutor
         */
        @JvmStatic
        fun getMainExecutor(context: Context): Executor {
            // Context.getMainExecutor exists from API 28. Below that, a Handler on the main looper
            // posts the work instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return context.mainExecutor
            }
            val h = Handler(context.mainLooper)
            return androidx.core.os.ExecutorCompat.create(h)
        }

        /**
         * Builds a React Native map with a single "message" key.
         */
        @JvmStatic
        fun createMessageMap(message: String): WritableMap {
            val map = Arguments.createMap()
            map.putString("message", message)
            return map
        }

        @JvmStatic
        @Synchronized
        fun getSecuredPreferences(): SharedPreferences {
            return try {
                SecuredPreferenceStore.getInstance()
            } catch (e: Exception) {
                androidx.camera.core.impl.utils.AndroidLog.warn("SecuredStore", "secure degraded")
                getPrefs()
            }
        }

        @JvmStatic
        fun buildLogTag(tag: String): String {
            // Before API 26, Log.isLoggable throws IllegalArgumentException for tags over 23
            // characters, so the tag is cut there. Example: tag "VeryLongComponentName" gives a
            // 30-character "TRuntime.VeryLongComponentName", cut to its first 23 characters on
            // those versions.
            return if (Build.VERSION.SDK_INT < 26) {
                val s = "TRuntime.$tag"
                if (s.length > 23) s.substring(
                    0,
                    23
                ) else s
            } else {
                "TRuntime.$tag"
            }
        }

        /** JSON 转换专用工具方法 */
        @JvmStatic
        fun jsonToBundle(jsonMapString: String): Bundle? {
            // An empty string returns null without parsing. Parse errors and errors from
            // mapToBundle are logged, and null is returned.
            return try {
                if (jsonMapString.isEmpty()) return null
                val jsonMap = MapTypeReference.parseStringToMap(jsonMapString)
                mapToBundle(jsonMap)
            } catch (e: Exception) {
                Logger2.logError(
                    "AppRouterUseCase",
                    "jsonMapStringToBundle $e"
                )
                null
            }
        }

        /**
         * True when the bit of value 8 is clear. Example: 12 gives false, 5 gives true.
         */
        @JvmStatic
        fun isFlagClear(flags: Int): Boolean = (flags and 8) == 0


        /**
         * Map 转换成 Bundle（支持递归处理嵌套结构）
         * @param jsonMap JSON 解析后的 Map 结构
         * @return 转换后的 Bundle 对象
         */
        @JvmStatic
        fun mapToBundle(jsonMap: Map<*, *>?): Bundle {
            // Copies only String, Double, Boolean and nested Map values; nested maps become nested
            // Bundles through recursion. Nulls, lists and other number types are skipped silently.
            // A null or empty map gives an empty Bundle.
            val bundle = Bundle()
            if (jsonMap.isNullOrEmpty()) return bundle

            try {
                for ((key, value) in jsonMap) {
                    // A non-String key throws ClassCastException. It is caught below, so the
                    // Bundle comes back holding only the entries copied before that key.
                    val k = key as String // JSON 的 key 转为 String
                    when (value) {
                        is String -> bundle.putString(k, value)
                        is Double -> bundle.putDouble(k, value)
                        is Boolean -> bundle.putBoolean(k, value)
                        is Map<*, *> -> bundle.putBundle(k, mapToBundle(value)) // 递归处理嵌套
                    }
                }
            } catch (e: Exception) {
                Logger2.logError(
                    "AppRouterUseCase",
                    "jsonMapToBundle $e"
                )
            }
            return bundle
        }

        @JvmStatic
        fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                androidx.core.content.ContextCompat.registerReceiver(context, receiver, filter, null, null, 2)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidx.core.content.ContextCompat.registerReceiver(context, receiver, filter, null, null, 2)
            } else {
                context.registerReceiver(receiver, filter, null, null)
            }
        }

        /**
         * Does nothing if the fragment has no activity. Otherwise it shows a dialog with a custom
         * view built by DevicesViewBinder from model, fragment and sn, sets the size fields on the
         * dialog's params, and records the click event after the dialog is shown.
         */
        @JvmStatic
        fun showOfflineTips(devicesFragment: DevicesFragmentV2, sn: String, model: String) {
            if (devicesFragment.activity == null) return
            val dialog = DilithiumPolyCodec(devicesFragment.activity)
            dialog.setCustomViewBuilder(DevicesViewBinder(model, devicesFragment, sn, 0), R.layout.rr_offline_tips_view_summary)
            val sliderStyle = (dialog.third as DismissibleDialogState).params
            sliderStyle.styleRes = 0
            sliderStyle.ratio = 0.9f
            sliderStyle.startAngle = 0.8f
            sliderStyle.strokeWidth = 80
            dialog.enableCustomView()
            dialog.showDialogFragment()
            SdkUtils.eventBus
            TrackHelper.trackSimpleEvent(
                "DeviceOffline",
                "Click_offline_tips"
            )
        }


        /**
         * Whether url is an app route: a smart:// link to one of the route entries or to a
         * registered page path (the same test as JsBridge.isSupportRoute).
         */
        @JvmStatic
        fun isRoute(url: String): Boolean {
            val uri = url.toUri()
            if (uri.scheme != "smart") return false
            val routes = listOf(RouteEntry.bindEmail, RouteEntry.liveChat)
            return routes.any { it.category == uri.host && it.path == uri.path } ||
                uri.path?.let { AppRoute.routesByPath[it] } != null
        }

        /**
         * Acts on a URL in two steps. First it emits the URL to SharedEventHub, for any URL. Then,
         * for smart: URLs only, it opens the bind-email screen, starts live chat, or opens a
         * native settings route. Other schemes stop after the emit.
         */
        @JvmStatic
        fun routeUri(context: Context, url: String) {
            val liveChat = RouteEntry.liveChat
            val bindEmail = RouteEntry.bindEmail
            SharedEventHub.events.tryEmit(url)

            val uri = url.toUri()
            if (uri.scheme == "smart") {
                val action = uri.host
                val path = uri.path

                // Host and path must both match; a matching path under another host falls through
                // to the native routes.
                val matchedRoute = listOf(bindEmail, liveChat)
                    .firstOrNull { it.category == action && it.path == path }

                when (matchedRoute) {
                    bindEmail -> {
                        // With no activity reachable from context, the whole call returns silently
                        // after the emit.
                        val activity = com.zenreno.smart.utils.findActivity(context)
                            ?: return
                        val intent = Intent(activity, PersonalCenterReactActivity::class.java)
                        val params = Bundle()
                        params.putString("name", "RRBindEmailView")
                        // The React screen chooses what to show from the "name" entry inside
                        // "option_bundle".
                        intent.putExtra("option_bundle", params)
                        activity.startActivity(intent)
                    }

                    liveChat -> {
                        val activity = com.zenreno.smart.utils.findActivity(context)
                            ?: return
                        zendesk.android.Zendesk.Companion
                        // The application context is passed, so the initialized client does not
                        // hold on to the activity.
                        val app = activity.applicationContext
                        // the same channel key RROmniAppSysTurboModule.gotoLiveChat initializes with
                        zendesk.android.Zendesk.initialize(
                            app, "YOUR_ZENDESK_CHANNEL_KEY",
                            CallbackLauncher(19, activity, null), PromiseListener(null), MessagingFactoryImpl()
                        )
                    }

                    null -> {
                        // URL 不是 React Activity 跳转的，使用原生方式跳转
                        when (uri.path?.let { AppRoute.routesByPath[it] }) {
                            NoticeSettingRoute.noticeSetting -> {
                                // The per-app notification settings screen exists from API 26.
                                // Older versions open the app details page, addressed by a
                                // package: URI.
                                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                        putExtra(
                                            Settings.EXTRA_APP_PACKAGE,
                                            context.packageName
                                        )
                                    }
                                } else {  // < Build.VERSION_CODES.O
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    ).apply {
                                        data = "package:${context.packageName}".toUri()
                                    }
                                }
                                context.startActivity(intent)
                            }
                            SystemSettingsRoute.systemSettings -> {
                                // A missing or unknown type opens the general settings screen.
                                when (uri.getQueryParameter("type")) {
                                    "system_location" -> context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                    "app_details" -> {
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                            addCategory(Intent.CATEGORY_DEFAULT)
                                            data = "package:${context.packageName}".toUri()
                                        }
                                        context.startActivity(intent)
                                    }
                                    else -> context.startActivity(Intent(Settings.ACTION_SETTINGS))
                                }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun resolveAppPage(action: String, jsAction: UIJumpParam?, tag: String?): AppPage? {
            val ACTION_ROUTER = "AppRouterUseCase"
            val uri = action.toUri()
            val router = uri.host
            GeneralUtils.logMessageWithTwo("routeAppPage [", router.orEmpty(), "]", ACTION_ROUTER)
            return when (router) {
                "Device" -> DeviceHomeTabUseCase.INSTANCE
                "OfficialStore" -> MallHomeTabUseCase.INSTANCE
                "Profile" -> HomeTabPersonalJump(jsAction)
                "AddDevice" -> AddDeviceScan(jsAction)
                "Notifications" -> MessageEntryUseCase.INSTANCE
                "PersonalData" -> PersonalInfoUseCase.INSTANCE
                "FirmwareUpdate" -> FirmwareUpgradeUseCase.INSTANCE
                "DeviceSharing" -> ShareDeviceUseCase.INSTANCE
                "HelpFeedback" -> FeedbackPageUseCase.INSTANCE
                "MessageSettings" -> MessageSettingsUseCase.INSTANCE
                "Intelligent" -> HomeIntelligentJump(
                    if (tag == "CN_MALL") CnMallRegion.INSTANCE else UndefinedType.UNDEFINED,
                    jsAction
                )
                else -> null
            }
        }


        @JvmStatic
        fun checkIndexOrThrow(index: Int, size: Int) {
            if (index >= 0 && index < size) return
            throw IndexOutOfBoundsException(
                if (index < 0) {
                    String.format(
                        "%s (%s) must not be negative",
                        "index",
                        index
                    )
                } else if (size < 0) {
                    ArgumentErrors.raise(
                        "negative size: " + size
                    )
                    return
                } else {  // index >= size
                    String.format(
                        "%s (%s) must be less than size (%s)",
                        "index",
                        index,
                        size
                    )
                }
            )
        }

        @JvmStatic
        fun isAppRoute(url: String): Boolean =
            (if (url.startsWith("zenrenoApp://")) url.toUri().host else url) in TabConstants.TAB_NAMES

        @JvmStatic
        fun copyToFloatArray(rArray: ReadableArray, fArray: FloatArray): Int {
            for (i in 0..<minOf(rArray.size(), fArray.size)) {
                fArray[i] = rArray.getDouble(i).toFloat()
            }
            return rArray.size()
        }

        @JvmStatic
        fun clampInt(v: Int, min: Int, max: Int): Int = when {
            v < min -> min
            v > max -> max
            else -> v
        }


        @JvmStatic
        fun runSuspend(suspendFunction: suspend Any?.() -> Any?, instance: Any?, continuation: Continuation<Any?>): Any? {
            return suspendFunction.startCoroutineUninterceptedOrReturn(instance, continuation)
        }

        @JvmStatic
        fun checkBounds(start: Int, end: Int, size: Int) {
            // Valid when 0 <= start <= end <= size. The message blames start first, then end, and
            // otherwise the order. Example: start 2, end 1, size 5 gives "end index (1) must not
            // be less than start index (2)". Start 3, end 7, size 5 gives the end-index
            // greater-than-size message.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size) {
                        outOfBoundsMessage(start, size, "start index")
                    } else if (end < 0 || end > size) {
                        outOfBoundsMessage(end, size, "end index")
                    } else {
                        String.format(
                            "end index (%s) must not be less than start index (%s)",
                            end,
                            start
                        )
                    }
                )
            }
        }

        @JvmStatic
        fun outOfBoundsMessage(index: Int, size: Int, `desc`: String): String? {
            return when {
                index < 0 -> {
                    String.format("%s (%s) must not be negative", desc, index)
                }

                size < 0 -> {
                    ArgumentErrors.raise(
                        "negative size: " + size
                    )
                    null
                }

                else -> { // index > size
                    String.format(
                        "%s (%s) must not be greater than size (%s)",
                        desc,
                        index,
                        size
                    )
                }
            }


        }
    }
}
