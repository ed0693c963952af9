/*
 * Static UI helpers shared by Kotlin and Java callers: dp/px conversion, one shared message or
 * loading dialog, mapping error codes and keys to text, locale switching and polling, runtime
 * permissions through a React Native permission-aware host, dialog builders, screen transitions,
 * theme and dark-mode lookups, bitmap compression to a size budget and decrypting a gzip payload.
 * Several helpers read resources from ActivityDisplayUtil.getCurrentHost() instead of a passed
 * context, so they need a current host. The shared dialog lives in three weak-reference fields.
 * The show methods reuse that dialog while it was built for the same context object, and otherwise
 * replace it. dismissDialog clears the references so the next show builds a fresh dialog.
 */
package com.zenreno.smart.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import android.util.Log
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.SupportedLocales
import android.content.DialogInterface.OnClickListener as DialogClickListener
import com.zenreno.smart.refactor.extensions.BridgeExtensions
import com.zenreno.smart.refactor.ui.settings.DarkMode
import com.zenreno.smart.widget.CompoundEditText
import com.zenreno.smart.refactor.usecase.LanguageSetConsumer

import app.decode.AbstractDecoder
import app.crypto2.DilithiumPolyCodec as MessageDialog
import app.dialog2.DialogState
import app.dialog2.DismissibleDialogState
import app.dialog.MessageDialog as LoadingDialog
import app.style.ButtonStyle

import app.logging.Logger2

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AppUiUtils {
    /**
     * Context the shared dialog was built for, compared by identity (!==) to decide reuse; held
     * weakly so the dialog holder does not keep an activity alive.
     */
    @JvmField
    var dialogContextRef: WeakReference<Context?>? = null

    /**
     * Set only when showLoadingDialog builds a new dialog and cleared by dismissDialog; a reused
     * dialog keeps the listener from its first creation.
     */
    @JvmField
    var dialogListenerRef: WeakReference<DialogInterface.OnCancelListener?>? = null

    /**
     * Installed on every dialog createMessageDialog builds, so a back-press cancel goes here and
     * not to any caller's listener.
     */
    @JvmField
    val dismissCancelListener: DialogInterface.OnCancelListener = DialogCancelListener()

    /**
     * The single shared dialog; once the referent is collected, get() returns null and the next
     * show call builds a new one.
     */
    @JvmField
    var dialogRef: WeakReference<Dialog?>? = null

    @Throws(Exception::class)
    @JvmStatic
    fun copyAsset(assetManager: AssetManager, source: String?, destination: File?) {
        // The asset opens before the destination is touched, so a missing asset throws without
        // deleting anything; `use` closes both streams even when the copy fails, and a null source
        // or destination throws NullPointerException.
        assetManager.open(source!!).use { `in` ->
            if (destination!!.exists() && !destination.delete()) {
                throw Exception("Tried to overwrite the destination, but failed to delete it.")
            }
            // The mkdirs result is ignored; if the folders can't be made, FileOutputStream throws
            // instead.
            destination.parentFile?.mkdirs()
            FileOutputStream(destination).use { out ->
                `in`.copyTo(out)
            }
        }
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel, using the current host's
        // density: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, so 26.
        return (dp * ActivityDisplayUtil.getCurrentHost().resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Unrounded, with the given context's density: 10 dp at 2.625 gives 26.25f.
     */
    @JvmStatic
    fun dp2Px(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    /** Play-services availability code, checked once per process; -1 until then. */
    @JvmField
    var googleAvailableCode = -1

    @JvmStatic
    fun pxToDp(px: Int): Int {
        // Inverse of dpToPx with the same rounding: 27 px at density 2.625 gives 10.29 + 0.5, so
        // 10.
        return (px / ActivityDisplayUtil.getCurrentHost().resources.displayMetrics.density + 0.5f).toInt()
    }

    @Volatile
    @JvmField
    var systemPropertyGetter: Method? = null

    @JvmStatic
    fun getSystemProperty(key: String?): String? {
        try {
            // First check skips the lock on every call after the first; the second check inside
            // the lock stops two threads both doing the lookup.
            if (systemPropertyGetter == null) {
                synchronized(AppUiUtils::class.java) {
                    if (systemPropertyGetter == null) {
                        val spClz: Class<*> = Class.forName("android.os.SystemProperties")
                        systemPropertyGetter = spClz.getDeclaredMethod("get", String::class.java, String::class.java)
                    }
                }
            }
            // Static method, so the receiver is null; "" is the default the platform returns for
            // an unset key.
            val value: Any? = systemPropertyGetter!!.invoke(null, key, "")
            return value as String?
        } catch (throwable: Throwable) {
            // Any failure (lookup, access, invocation) also yields "", so callers cannot tell a
            // failure from an unset property.
            return ""
        }
    }

    @StringRes
    @JvmStatic
    fun errorCodeToStringRes(code: Int): Int {
        // Numeric codes map to string resource ids; several codes share one id (400 and 502, or
        // 2004 and 2009), and any unlisted code falls to the same id as 9000.
        when (code) {
            200 -> return 2131820703
            400, 502 -> return 2131820951
            401, 403, 404 -> return 2131820735
            1000 -> return 2131820702
            1001, 1002, 1003 -> return 2131820737
            2002 -> return 2131820704
            2003 -> return 2131820705
            2004, 2009 -> return 2131820704
            2005 -> return 2131820706
            2006 -> return 2131820707
            2007 -> return 2131820708
            2008 -> return 2131820709
            2010, 2011 -> return 2131820775
            2012 -> return 2131820710
            2016 -> return 2131820711
            2017 -> return 2131820712
            2018 -> return 2131820706
            2020, 3023 -> return 2131820713
            2021, 3024 -> return 2131820714
            2022 -> return 2131820715
            2023 -> return 2131820716
            2025 -> return 2131820717
            2026 -> return 2131820718
            2028 -> return 2131821257
            2029 -> return 2131821291
            2030 -> return 2131820719
            2032 -> return 2131820720
            3009 -> return 2131820721
            3010, 3011 -> return 2131820722
            3012 -> return 2131820723
            3013 -> return 2131820724
            3014 -> return 2131820725
            3015 -> return 2131820726
            3016 -> return 2131820727
            3017 -> return 2131820728
            3018 -> return 2131820729
            3030 -> return 2131820730
            3034 -> return 2131820731
            3035 -> return 2131820732
            3037 -> return 2131820733
            3038 -> return 2131820734
            9000 -> return 2131820736
            9001 -> return 2131820737
            9002 -> return 2131820738
            else -> return 2131820736
        }
    }

    @JvmStatic
    fun showMessageDialog(context: Context?, msg: String?) {
        // Null when no dialog was ever stored or it has been collected.
        val messageDialog = if ((dialogRef == null)) null else dialogRef!!.get()
        var dialog: Dialog? = messageDialog
        // Rebuilds when there is no live dialog or it belongs to another context; a dialog that is
        // showing is dismissed first so two never stack.
        if (messageDialog == null || dialogContextRef == null || dialogContextRef!!.get() !== context) {
            if (isDialogShowing()) {
                dismissDialog()
            }

            val created = createMessageDialog(context, msg)
            dialog = created
            // Both references are replaced together so the next call compares against this
            // dialog's context.
            dialogRef = WeakReference<Dialog?>(created)
            dialogContextRef = WeakReference(context)
        } else {
            // Reuse path only refreshes the text; a null or empty msg hides the view, the same
            // rule createMessageDialog applies.
            messageDialog.findViewById<TextView>(2131297012)?.let { messageView ->
                messageView.visibility = if (TextUtils.isEmpty(msg)) View.GONE else View.VISIBLE
                messageView.text = msg
            }
        }
        // isDialogShowing reads dialogRef, which now points at `dialog`, so a dialog already on
        // screen isn't shown again.
        if (!isDialogShowing()) dialog?.show()
    }

    @JvmStatic
    fun showLoadingDialog(context: Context?, cancelListener: DialogInterface.OnCancelListener?) {
        // A finishing activity gets no dialog; contexts that aren't activities skip this check.
        if (context is Activity && context.isFinishing()) return

        var loadingDialog = if ((dialogRef == null)) null else dialogRef!!.get()
        // Same reuse test as showMessageDialog; on reuse the stored cancel listener is not
        // replaced.
        if (loadingDialog == null || dialogContextRef == null || dialogContextRef!!.get() !== context) {
            if (isDialogShowing()) {
                dismissDialog()
            }

            // Built with an empty message, so the text view is hidden and only the layout's own
            // content shows.
            loadingDialog = createMessageDialog(context, "")
            dialogRef = WeakReference<Dialog?>(loadingDialog)
            dialogContextRef = WeakReference(context)
            dialogListenerRef = WeakReference(cancelListener)
        }
        if (!isDialogShowing()) loadingDialog?.show()
    }

    @JvmStatic
    fun createMessageDialog(context: Context?, string: String?): Dialog {
        // context is force-unwrapped, so null throws; the theme and layout ids are fixed and the
        // layout must contain the message view or the `!!` below throws.
        val dialog = Dialog(context!!, 2131886751)
        dialog.setContentView(2131493103)
        val messageView: TextView = dialog.findViewById<TextView>(2131297012)!!
        // Null or empty text hides the message view rather than leaving an empty gap.
        if (!TextUtils.isEmpty(string)) {
            messageView.visibility = View.VISIBLE
            messageView.text = string
        } else {
            messageView.visibility = View.GONE
        }

        // Back cancels the dialog but a touch outside does not; either way the cancel goes to
        // dismissCancelListener.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelListener(dismissCancelListener)

        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        // A transparent window background leaves only the layout's own drawing visible, centered
        // by the gravity set above.
        window.setBackgroundDrawableResource(android.R.color.transparent)

        return dialog
    }

    @JvmStatic
    fun isDialogShowing(): Boolean {
        // False when the reference is unset, collected, or the dialog is hidden.
        return dialogRef != null && dialogRef!!.get() != null && dialogRef!!.get()!!.isShowing
    }

    @JvmStatic
    fun dismissDialog() {
        if (dialogRef == null) return
        // If the dialog was already collected, this returns without clearing the references; get()
        // stays null, so the next show still rebuilds.
        val dialog = dialogRef!!.get() ?: return
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            // A failed dismiss (for example, its window already gone) is printed and swallowed,
            // and the references are still cleared.
            e.printStackTrace()
        }
        // dialogContextRef is left as is; with dialogRef null the next show call rebuilds
        // regardless.
        dialogRef = null
        dialogListenerRef = null
    }

    @JvmStatic
    fun getPrimaryLocale(config: Configuration): Locale {
        // The first locale in the configuration's list is the highest-priority one.
        return config.locales.get(0)!!
    }

    @JvmStatic
    fun getPrimaryLocale(context: Context): Locale = getPrimaryLocale(context.resources.configuration)

    /**
     * Calls accept exactly once: true when the language and country read from the current host
     * match the target, false after 20 retries; script and variant are not compared.
     */
    @JvmStatic
    fun pollLocaleApplied(locale: Locale, count: Int, accept: androidx.core.util.Consumer<in Boolean>) {
        val res = ActivityDisplayUtil.getCurrentHost().resources
        val config: Configuration = res.configuration
        // Read before the write below, so each check sees what the previous pass left in effect.
        val appLocal = getPrimaryLocale(config)
        Logger2.info(
            "LanguageUtils",
            "pollCheckAppContextLocal: appLocal = $appLocal, destLocale = $locale"
        )

        // The target is written on every pass, so a configuration reset between frames gets the
        // locale reapplied.
        config.setLocale(locale)
        ActivityDisplayUtil.getCurrentHost().resources.updateConfiguration(config, res.displayMetrics)
        if (TextUtils.equals(appLocal.language, locale.language) && TextUtils.equals(
                locale.country,
                appLocal.country
            )
        ) {
            accept.accept(true)
            return
        }
        // Retry on the next frames until the app resources report the new locale
        if (count < 20) {
            // Retries are spaced 16 ms apart on the main looper; starting at count 0, a
            // never-matching locale is checked 21 times, roughly 320 ms, before false.
            Handler(Looper.getMainLooper()).postDelayed({
                pollLocaleApplied(
                    locale,
                    count + 1,
                    accept
                )
            }, 16)
            return
        }
        accept.accept(false)
    }

    @JvmStatic
    fun getLanguageOptions(context: Context): Array<String> {
        // Entries are indexed by the saved "language" preference: the resource array first, then
        // the region locales appended after it.
        val res: Array<String> = context.resources.getStringArray(2130903044)
        val localOptions = res.size
        // Grows the array by exactly 26; arraycopy throws if LOCALES_WITH_REGION has fewer than 26
        // entries.
        val locals = Arrays.copyOf(res, localOptions + 26)
        System.arraycopy(
            SupportedLocales.LOCALES_WITH_REGION, 0,
            locals, localOptions, 26
        )
        return locals
    }

    @JvmStatic
    fun getSavedLocale(context: Context): Locale {
        val locales = getLanguageOptions(context)
        // Default index 0 when nothing is saved; an index beyond the options throws
        // ArrayIndexOutOfBoundsException.
        val locale = AppPreferences.getImportantInt(context, 0, "language")
        val country = locales[locale]
        // An entry equal to the text "null" means following the system; any other entry is parsed
        // as a BCP 47 language tag.
        if (country != "null") {
            return Locale.forLanguageTag(country)
        } else {
            // System resources give the device locale, ignoring any locale applied to the app's
            // own resources.
            return getPrimaryLocale(Resources.getSystem().configuration)
        }
    }

    @JvmStatic
    fun getAppString(@StringRes id: Int): String {
        // Resolved against the current host, so the text follows that host's locale, not
        // necessarily the caller's.
        return ActivityDisplayUtil.getCurrentHost().getString(id)
    }

    @JvmStatic
    fun resolveErrorMessage(code: String): String {
        // Keys map to localized text; a few keys (auth.err.register.failed and several nc.err
        // keys) return the key itself, and an unknown key gets the same resource as
        // auth.err.invalid.request.
        when (code) {
            "payload.err.bad.payload" -> return getAppString(2131820951)
            "payload.err.unsupported.pv" -> return getAppString(2131820951)
            "payload.err.checksum" -> return getAppString(2131820951)
            "payload.err.encryption" -> return getAppString(2131820951)
            "payload.err.decryption" -> return getAppString(2131820951)
            "http.err.cancel" -> return getAppString(2131820702)
            "http.err.timeout" -> return getAppString(2131821032)
            "auth.err.no.auth.info" -> return getAppString(2131820775)
            "auth.err.invalid.request" -> return getAppString(2131820737)
            "auth.err.invalid.credential" -> return getAppString(2131820737)
            "auth.err.save" -> return getAppString(2131820775)
            "auth.err.register.failed" -> return code
            "auth.err.invalid.token" -> return getAppString(2131820775)
            "auth.err" -> return getAppString(2131820775)
            "product.err", "product.err.invalid.product" -> return getAppString(2131820951)
            "product.err.invalid.category" -> return getAppString(2131820951)
            "err.network" -> return getAppString(2131820951)
            "om.err.device.name" -> return getAppString(2131820695)
            "om.err.shared.device.rename" -> return getAppString(2131820702)
            "om.err.shared.device.delete" -> return getAppString(2131820687)
            "om.err.device.removed" -> return getAppString(2131820702)
            "ota.err.server" -> return getAppString(2131820951)
            "ota.err.device.offline" -> return getAppString(2131820951)
            "ota.err.upgrade.lock" -> return getAppString(2131820951)
            "ota.err.invalid.duid" -> return getAppString(2131820951)
            "ota.err" -> return getAppString(2131820951)
            "ota.err.timeout" -> return getAppString(2131821032)
            "ota.err.no.available.upgrade.status" -> return getAppString(2131820951)
            "nc.err.illegal.home" -> return code
            "nc.err.timeout" -> return getAppString(2131821032)
            "nc.err.invalid.session.token" -> return code
            "nc.err" -> return code
            "nc.err.invalid.product.model" -> return code
            "userinfo.err.duplicate.name" -> return getAppString(2131820973)
            "userinfo.err.invalid.home" -> return getAppString(2131821031)
            "userinfo.err.room.exceed.limit" -> return getAppString(2131820975)
            "userinfo.err" -> return getAppString(2131821031)
            "userinfo.err.invalid.device" -> return getAppString(2131820741)
            "userinfo.err.name.exceed.limit" -> return getAppString(2131821031)
            "userinfo.err.device.share.expired" -> return getAppString(2131820741)
            "userinfo.err.delete.used.home" -> return getAppString(2131820741)
            "userinfo.err.input.contains.illegal.info" -> return getAppString(2131820734)
            "userinfo.err.device.share.exceed.limit" -> return getAppString(2131820741)
            "userinfo.err.room.not.exist" -> return getAppString(2131820974)
            "scene.err.count.exceed.limit" -> return getAppString(2131821265)
            "scene.err.name.exceed.limit" -> return getAppString(2131821031)
            "mqtt.err.device.offline" -> return getAppString(2131821034)
            "mqtt.err.dp.validation" -> return getAppString(2131821034)
            "prc.locale.limit.error" -> return getAppString(2131820733)
            else -> return getAppString(2131820737)
        }
    }

    @JvmStatic
    fun hideKeyboard(inputTextView: View?) {
        if (inputTextView != null) {
            // Uses the view's window token, so the view must be attached; a null view does
            // nothing.
            val imm = inputTextView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With HIDE_NOT_ALWAYS, a keyboard opened with SHOW_FORCED stays open.
            imm.hideSoftInputFromWindow(inputTextView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    @JvmStatic
    fun getColorCompat(context: Context, @ColorRes id: Int): Int {
        var color: Int? = null
        // A failed lookup, such as an id of 0 passed in from getThemeColor, is swallowed and the
        // result becomes black.
        try {
            color = ContextCompat.getColor(context, id)
        } catch (e: Exception) {
        }
        return color ?: Color.BLACK
    }

    @JvmStatic
    fun requestPermissions2(permission: String, activity: Activity, result: (Int) -> Unit) {
        // Result codes passed to `result`: -1 for an unknown name, a host that isn't
        // permission-aware or another request code; 2 when every permission is granted; 1
        // otherwise.
        val permissions = permissionCodesOf(permission)
        if (permissions.isEmpty()) {
            result.invoke(-1)
            return
        }
        // Filled with placeholders, then each slot is overwritten with the platform permission
        // string at that code's index.
        val permissionsStr = Array(permissions.size) { "" }
        permissions.indices.forEach { i ->
            permissionsStr[i] = PermissionHelper.PERMISSIONS[permissions[i]]
        }

        // The callback path needs React Native's PermissionAwareActivity; other activities get -1
        // with no prompt.
        if (activity !is PermissionAwareActivity) {
            result.invoke(-1)
            return
        }
        activity.requestPermissions(permissionsStr,
            1000,
            PermissionListener { requestCode, _, _ ->
                if (requestCode == 1000) {
                    // Answers from PermissionHelper's check of the activity rather than from the
                    // grant array in the callback.
                    if (PermissionHelper.hasAllPermissions(activity, permissions)) {
                        result.invoke(2)
                    } else result.invoke(1)

                } else result.invoke(-1)

                // Answered: the host drops the listener (true), so a later result can't answer again.
                return@PermissionListener true
            })
    }

    @JvmStatic
    fun checkPermission(activity: Activity, permission: String): Int {
        // An empty code list means an unknown name, reported as -1.
        val permissions = permissionCodesOf(permission)
        if (permissions.isEmpty()) return -1

        for (p in permissions) {
            // Stops at the first code that is out of range or not reported granted; then the
            // activity-level check decides 0 (all held) or -1.
            if (p < 0 || p >= PermissionHelper.PERMISSIONS.size || !PermissionHelper.isPermissionGranted(
                    p
                )
            ) {
                // Example: "bluetooth" gives codes 8 and 9; if code 8 fails isPermissionGranted
                // but the activity holds both, the result is 0.
                return if (PermissionHelper.hasAllPermissions(
                        activity,
                        permissions
                    )
                ) 0 else -1
            }
        }
        // Reached only when every code passed the check above.
        return 1
    }

    @JvmStatic
    fun permissionCodesOf(permission: String): IntArray {
        // Codes index PermissionHelper.PERMISSIONS; "bluetooth" needs two entries, and any other
        // name yields an empty array, which both callers treat as -1.
        return when (permission) {
            "camera" -> intArrayOf(3)
            "location" -> intArrayOf(1)
            "image" -> intArrayOf(4)
            "bluetooth" -> intArrayOf(8, 9)

            else -> intArrayOf()

        }
    }

    /**
     * Builds the dialog without showing it; the close icon always dismisses, and when closeButton
     * > 0 it becomes visible and clickListener wraps the caller's listener.
     */
    @JvmStatic
    fun createLoadingDialog(
        activity: FragmentActivity,
        message: String?,
        closeButton: Int,
        listener: DialogClickListener?
    ): LoadingDialog {
        val loadingDialog = LoadingDialog(activity, 2131886479)
        loadingDialog.setContentView(2131493104)
        // May be null if the layout lacks the icon; the visibility change below checks for that.
        val closeView = loadingDialog.findViewById<ImageView>(2131296422)
        loadingDialog.iconView = closeView
        loadingDialog.messageView = loadingDialog.findViewById<TextView>(2131297012)
        BridgeExtensions.setClickAction(closeView) { loadingDialog.dismiss() }
        // A null or empty message leaves the layout's default text untouched.
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message)
        }
        if (closeButton > 0) {
            loadingDialog.clickListener = ProgressCloseListener(listener)
            if (closeView != null) {
                closeView.visibility = View.VISIBLE
            }
        }
        // Neither back nor an outside touch closes it; only the close icon or code can.
        loadingDialog.setCancelable(false)
        val window = loadingDialog.window
        if (window != null) {
            val attributes = window.attributes
            attributes.gravity = Gravity.CENTER
            val metrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(metrics)
            // 92% of the display width: a 1080 px wide display gives 1080 × 0.92 = 993.6,
            // truncated to 993.
            attributes.width = (metrics.widthPixels * 0.92f).toInt()
            window.attributes = attributes
        }
        return loadingDialog
    }

    @JvmStatic
    fun showConfirmDialog(
        activity: FragmentActivity,
        @StringRes resId: Int,
        listener: DialogInterface.OnClickListener?
    ) {
        // Title and both button labels are fixed resources; only the message comes from resId.
        val title = activity.getString(2131820692)
        val message = activity.getString(resId)
        val negativeButton: CharSequence = activity.getString(2131820681)
        val positiveButton: CharSequence = activity.getString(2131820601)

        val messageDialog = MessageDialog(activity)
        messageDialog.setContentText(message)
        messageDialog.setTitleText(title)
        (messageDialog.third as DismissibleDialogState).lineStyle.showHorizontalLine = false

        val padding = intArrayOf(
            activity.resources.getDimension(2131165394).toInt(),
            activity.resources.getDimension(2131165403).toInt(),
            activity.resources.getDimension(2131165394).toInt(),
            activity.resources.getDimension(2131165475).toInt()
        )
        messageDialog.ensureDefaultTitleStyle()
        (messageDialog.third as DismissibleDialogState).inputStyle?.margins = padding
        messageDialog.setTitlePadding(
            intArrayOf(
                activity.resources.getDimension(2131165394).toInt(),
                activity.resources.getDimension(2131165369).toInt(),
                activity.resources.getDimension(2131165394).toInt(),
                activity.resources.getDimension(2131165403).toInt()
            )
        )
        messageDialog.ensureDefaultLabelStyle()
        (messageDialog.third as DismissibleDialogState).fillStyle?.gravity = Gravity.START
        messageDialog.ensureDefaultTitleStyle()
        (messageDialog.third as DismissibleDialogState).inputStyle?.gravity = Gravity.CENTER
        // The label size is the dimension value multiplied by 10.
        messageDialog.setLabelSize(activity.resources.getDimension(2131166179) * 10.0f)

        // Both buttons share one listener; the adapter index tells them apart, 0 for negative and
        // 1 for positive.
        messageDialog.setNegativeButton(negativeButton.toString(), DialogClickAdapter(listener, 0))
        messageDialog.setPositiveButton(positiveButton.toString(), DialogClickAdapter(listener, 1))

        messageDialog.ensureDefaultStyle()
        (messageDialog.third as DismissibleDialogState).titleStyle.backgroundColor = 2130970229
        val state: DialogState = messageDialog.third as DismissibleDialogState
        // A shadow style is created only when the state has none, then stored before its colour is
        // set.
        if (state.shadowStyle == null) {
            val shadowStyle = ButtonStyle()
            if (messageDialog.first != null) {
                shadowStyle.backgroundColor = 2130970229
            }
            state.shadowStyle = shadowStyle
        }
        // Applies to both a newly made and an existing shadow style.
        state.shadowStyle.backgroundColor = 2130970233
        messageDialog.showDialogFragment()
    }

    @JvmStatic
    fun showInputDialog(
        activity: FragmentActivity?,
        message: CharSequence?,
        hint: String?,
        dialogInputMaxLen: Int,
        sidi: DialogUtil.SimpleInputDialogInterface?
    ) {
        // A null activity does nothing, so no dialog and no callback.
        if (activity == null) {
            return
        }
        // One AtomicReference goes to the view binder and both button listeners, so all three
        // share whatever edit text is stored in it; it holds null until something sets it.
        val dialogRef = AtomicReference<CompoundEditText>()
        val messageDialog = MessageDialog(activity)
        messageDialog.setCustomViewBuilder(EditTextBinder(dialogRef, hint, message, dialogInputMaxLen), 2131493102)
        messageDialog.setNegativeButton(
            activity.getString(2131820681),
            InputDialogClickListener(sidi, dialogRef, 0)
        )
        // This dialog shows the horizontal divider and hides the vertical one between buttons.
        val lineStyle = (messageDialog.third as DismissibleDialogState).lineStyle
        lineStyle.showHorizontalLine = true
        lineStyle.showVerticalLine = false
        messageDialog.setPositiveButton(
            activity.getString(2131820601),
            InputDialogClickListener(sidi, dialogRef, 1)
        )

        // The shadow and title styles are turned off for this dialog.
        messageDialog.ensureDefaultStyle()
        (messageDialog.third as DismissibleDialogState).shadowStyle.enabled = false
        messageDialog.ensureDefaultStyle()
        (messageDialog.third as DismissibleDialogState).titleStyle.enabled = false
        messageDialog.showDialogFragment()
    }

    // Starts the screen with the default slide-in transition.
    @JvmStatic
    fun startActivityWithTransition(activity: Activity?, intent: Intent) {
        activity ?: return
        activity.startActivity(intent)
        overrideTransition(activity, 0)
    }

    @JvmStatic
    fun overrideTransition(activity: Activity?, type: Int) {
        // Types: 0 slides by layout direction, 1 is the same pair with the direction flipped, 2 to
        // 7 are fixed pairs, -1 leaves the system default, and any other value uses the fallback
        // pair.
        if (type == 0) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; on LTR, type 0 uses enter
            // 2130772077 and exit 2130772082.
            val isRtl = activity!!.resources.configuration.layoutDirection == 1
            activity.overridePendingTransition(
                if (isRtl) 2130772075 else 2130772077,
                if (isRtl) 2130772083 else 2130772082
            )
        } else if (type == 1) {
            var isRtl = activity!!.resources.configuration.layoutDirection == 1
            // Flipping the flag makes type 1 on an LTR screen play the RTL pair, and the reverse.
            isRtl = !isRtl
            activity.overridePendingTransition(
                if (isRtl) 2130772075 else 2130772077,
                if (isRtl) 2130772083 else 2130772082
            )
        } else if (type == 2) {
            // From here on activity is force-unwrapped, so a null activity throws for every type
            // except -1.
            activity!!.overridePendingTransition(2130772004, 2130772005)
        } else if (type == 3) {
            activity!!.overridePendingTransition(2130772072, 2130772080)
        } else if (type == 4) {
            activity!!.overridePendingTransition(2130772080, 2130772087)
        } else if (type == 5) {
            activity!!.overridePendingTransition(2130772034, 2130772079)
        } else if (type == 6) {
            activity!!.overridePendingTransition(2130772079, 2130772035)
        } else if (type == 7) {
            activity!!.overridePendingTransition(2130772006, 2130772022)
        } else if (type != -1) {
            activity!!.overridePendingTransition(2130772021, 2130772007)
        }
    }

    @JvmField
    var lastState: Int = -1

    @JvmStatic
    fun isNightModeContext(context: Context): Boolean {
        return isNightModeResources(context.resources)
    }

    @JvmStatic
    fun isNightModeResources(res: Resources): Boolean {
        // Only the night bits of uiMode are compared, so a night-mode "undefined" counts as not
        // night.
        return (res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isDarkModeEnabled(host: ContextWrapper): Boolean {
        // Stored value is compared with DarkMode modes; FOLLOW_SYSTEM defers to the host's night
        // flag, and any value other than DARK_MODE or FOLLOW_SYSTEM means light.
        val darkMode = AppPreferences.getImportantInt(host, DarkMode.DEFAULT.mode, "dark-mode")

        return if (darkMode == DarkMode.DARK_MODE.mode) {
            true
        } else if (darkMode == DarkMode.FOLLOW_SYSTEM.mode) {
            isNightModeResources(host.resources)
        } else {
            false
        }
    }

    @JvmStatic
    fun getThemeColor(context: Context, attributeId: Int, defaultColor: Int): Int {
        val value = TypedValue()
        // resolveAttribute follows references (the `true`); an attribute missing from the theme
        // returns defaultColor.
        if (context.theme.resolveAttribute(attributeId, value, true)) {
            // A colour written inline has no resource id and its value is already the ARGB int.
            if (value.resourceId == 0 && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data
            }
            // Otherwise the resource is looked up; a resource id of 0 or a non-colour resource
            // makes getColorCompat return black.
            return getColorCompat(context, value.resourceId)
        } else {
            return defaultColor
        }
    }

    /** A theme colour for a view (MemberCenterBlock's title), the theme's primary text colour where the theme has none. */
    @JvmStatic
    fun getThemeColor(view: android.view.View, attributeId: Int): Int =
        getThemeColor(view.context, attributeId, getThemeColor(view.context, android.R.attr.textColorPrimary, android.graphics.Color.BLACK))

    /** Rounds a view's corners by [radiusPx] (its outline clips it). */
    @JvmStatic
    fun setCornerRadius(view: android.view.View, radiusPx: Int) {
        // getOutline runs with the view's current size, so the rounding follows later resizes.
        view.outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(v: android.view.View, outline: android.graphics.Outline) =
                outline.setRoundRect(0, 0, v.width, v.height, radiusPx.toFloat())
        }
        // Without clipping, the outline would only shape the shadow, not the drawn content.
        view.clipToOutline = true
    }

    @JvmStatic
    fun getThemeColorFromBinding(binding: ViewBinding, attributeId: Int): Int {
        // Default is 0, so an unresolved attribute yields 0 (fully transparent), unlike the view
        // overload's primary text colour.
        return getThemeColor(binding.getRoot().context, attributeId, 0)
    }

    /**
     * Center-crops to the width/height ratio originalRatio, flattens onto white, then fits under
     * maxSizeKB by JPEG quality first and by downscaling second; the result can still exceed the
     * limit.
     */
    @JvmStatic
    fun compressBitmapToKb(src: Bitmap, maxSizeKB: Int, originalRatio: Float): ByteArray {
        var src = src
        val originalWidth = src.width.toFloat()
        val originalHeight = src.height.toFloat()

        val targetWidth: Int
        val targetHeight: Int
        // A source wider than the ratio keeps its height and narrows; otherwise it keeps its width
        // and shortens. Example: 1200×800 with ratio 1.0 gives 1.5 > 1, so 800×800.
        if (originalWidth / originalHeight > originalRatio) {
            targetHeight = originalHeight.toInt()
            targetWidth = AbstractDecoder.roundFloatToInt(targetHeight * originalRatio)
        } else {
            targetWidth = originalWidth.toInt()
            targetHeight = AbstractDecoder.roundFloatToInt(targetWidth / originalRatio)
        }

        // Offsets center the crop: for 1200×800 to 800×800, x = 200 and y = 0.
        val x = ((originalWidth - targetWidth) / 2).toInt()
        val y = ((originalHeight - targetHeight) / 2).toInt()
        val cropWidth = Math.min(targetWidth, originalWidth.toInt() - x)
        val cropHeight = Math.min(targetHeight, originalHeight.toInt() - y)

        // Clamps keep createBitmap's arguments in range when rounding makes the target slightly
        // exceed the source.
        val safeX = if (x < 0) 0 else x
        val safeY = if (y < 0) 0 else y
        val safeWidth = if (cropWidth < 1) 1 else cropWidth
        val safeHeight = if (cropHeight < 1) 1 else cropHeight
        src = Bitmap.createBitmap(src, safeX, safeY, safeWidth, safeHeight)


        // Scaling runs only when the clamps shrank the crop below the target size.
        if (src.width != targetWidth || src.height != targetHeight) {
            src = Bitmap.createScaledBitmap(src, targetWidth, targetHeight, true)
        }


        val baos = ByteArrayOutputStream()
        val background = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(background)
        // JPEG has no alpha, so transparent pixels are painted white first instead of coming out
        // black.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(src, 0f, 0f, null)

        var quality = 90
        background.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        var imageBytes = baos.toByteArray()


        // Integer division floors, so 1023 bytes counts as 0 KB and a result up to 1023 bytes past
        // the limit still passes.
        var size: Int = imageBytes.size / 1024
        if (size <= maxSizeKB) {
            return imageBytes
        }


        // Binary search for a JPEG quality that lands between 90% and 100% of the limit
        var min = 10
        var max = 90
        var best: ByteArray? = null
        // Example for a 100 KB limit: quality 50 gives 120 KB so max = 49; quality 29 gives 85 KB,
        // kept as best, min = 30; quality 39 gives 95 KB, inside the band, so stop.
        while (min <= max) {
            quality = (min + max) / 2

            baos.reset()
            background.compress(Bitmap.CompressFormat.JPEG, quality, baos)

            imageBytes = baos.toByteArray()
            size = imageBytes.size / 1024

            if (size > maxSizeKB) {
                max = quality - 1
            } else if (size < maxSizeKB * 0.9) {
                best = imageBytes
                min = quality + 1
            } else {
                break
            }
        }
        // After the loop imageBytes is the last attempt; if that one overshot, the best under-band
        // result replaces it.
        if (imageBytes.size / 1024 > maxSizeKB && best != null) {
            imageBytes = best
        }


        // Still too large: shrink the image step by step
        if (imageBytes.size / 1024 > maxSizeKB) {
            // Each pass rescales the full white-backed image (not the previous result) at quality
            // 80, with scales 1.0, 0.8, 0.64 and so on.
            val scaleReductionFactor = 0.8f
            var currentScale = 1.0f

            val scaledOutputStream = ByteArrayOutputStream()
            do {
                scaledOutputStream.reset()
                val scaledBitmap = Bitmap.createScaledBitmap(
                    background,
                    (background.width * currentScale).toInt(),
                    (background.height * currentScale).toInt(),
                    true
                )
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, scaledOutputStream)
                imageBytes = scaledOutputStream.toByteArray()

                currentScale *= scaleReductionFactor
            } while (imageBytes.size / 1024 > maxSizeKB && currentScale > 0.1f)
        }

        return imageBytes
    }

    @JvmStatic
    fun decryptAndUnzip(decodeKey: String, encrypted: ByteArray): ByteArray? {
        try {
            // The key is the string's bytes in the platform default charset; AES needs 16, 24 or
            // 32 bytes, and any other length makes init throw, so null is returned.
            val keyBytes = decodeKey.toByteArray()
            val key = SecretKeySpec(keyBytes, "AES")
            val cipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key)
            // Decryption or padding errors land in the outer catch and give null.
            val decrypted = cipher.doFinal(encrypted)

            val baos = ByteArrayOutputStream(2048)
            var result: ByteArray? = null
            try {
                // Gunzips the decrypted bytes with a 10 KB stream buffer, copying 1 KB at a time.
                GZIPInputStream(ByteArrayInputStream(decrypted), 10240).use { gis ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    while ((gis.read(buffer).also { bytesRead = it }) != -1) {
                        baos.write(buffer, 0, bytesRead)
                    }
                    result = baos.toByteArray()
                }
            } catch (e: IOException) {
                Logger2.error("OfflineMapUtil", "unzip error: " + e.message)
            }
            return result
        } catch (e: Exception) {
            Log.e("OfflineMapUtil", "parse map error: ${e.message}")
        }
        return null
    }

    @Throws(IOException::class)
    @JvmStatic
    fun readAssetText(assets: AssetManager, fileName: String): String {
        val sb = StringBuilder()
        val inputStream = assets.open(fileName)
        // Decodes with the platform default charset, UTF-8 on Android.
        val reader: Reader = BufferedReader(InputStreamReader(inputStream))
        val buffer = CharArray(1024)
        var n: Int
        while ((reader.read(buffer).also { n = it }) != -1) {
            sb.append(buffer, 0, n)
        }
        inputStream.close()
        return sb.toString()
    }

    @JvmStatic
    fun launchActivity(activity: Activity?, intent: Intent?) {
        if (activity == null) {
            return
        }
        activity.startActivity(intent)
        // Type -1 makes overrideTransition return without changes, so the system's default
        // animation plays.
        overrideTransition(activity, -1)
    }

    @JvmStatic
    fun applyLocale(host: Activity?, arg: Locale?) {

        var locale = arg
        // A null locale means the device's primary locale.
        if (locale == null) {
            val c = Resources.getSystem().configuration
            locale = getPrimaryLocale(c)
        }

        if (host != null) {
            val res = host.resources
            val config = res.configuration

            // Each resources object is rewritten only when its primary locale differs, so repeated
            // calls do nothing.
            if (getPrimaryLocale(config) != locale) {

                config.setLocale(locale)
                res.updateConfiguration(config, res.displayMetrics)
            }
        }


        // The current host is updated too; when it is the same object as `host`, the check below
        // returns early.
        val host2 = ActivityDisplayUtil.getCurrentHost()
        val res2 = host2.resources
        val config2 = res2.configuration

        if (getPrimaryLocale(config2) == locale) {
            return
        }

        config2.setLocale(locale)
        res2.updateConfiguration(config2, res2.displayMetrics)
    }

    // The older screens' analytics calls (their AnalyticsConfig): crash reports go out only while the user lets the
    // app collect (the experience programme's switch, TrackHelper.enabled); a screen's page view; the events so far.
    @JvmStatic
    val crashReportingEnabled: Boolean
        get() = com.zenreno.smart.sdk.track.TrackHelper.enabled.get()

    @JvmStatic
    fun attach(activity: Activity) {
        // Only activities that implement ITrack report a page view; others are ignored.
        if (activity is com.zenreno.smart.sdk.track.inter.ITrack) com.zenreno.smart.sdk.track.TrackHelper.trackViewChange(activity)
    }

    @JvmStatic
    fun onResume() = com.zenreno.smart.sdk.track.TrackHelper.dispatch()
}
