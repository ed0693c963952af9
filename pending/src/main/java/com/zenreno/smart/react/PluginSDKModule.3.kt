package com.zenreno.smart.react

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View
import androidx.compose.ui.text.platform.OooO_2
import androidx.fragment.app.FragmentActivity
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zenreno.smart.R
import com.zenreno.smart.activity.ActivityClickListener
import com.zenreno.smart.activity.BrowserLauncher
import com.zenreno.smart.activity.DeviceSelectPictureActivity
import com.zenreno.smart.react.map.RN3DMapNewActivity
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.theme.dialog.PrivacyConsentDialog
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.BitmapFileSaver
import com.zenreno.smart.utils.ToastUtil
import com.tuya.smart.sdk.api.ITuyaDevice
import dialog.BaseDialogState
import app.dialog2.DialogState
import dialoghelper.PolyRDialogHelper
import com.zenreno.smart.react.UnsupportedCallReporter
import app.network.UserSession
import session.AppContainer
import app.style.ButtonStyle
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope

@ReactModule(name = "RRPluginSDK")
open class PluginSDKModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), PluginSDK, PluginFS, JSExecutor, LifecycleEventListener, CoroutineScope {

    private var mBackground = false
    @JvmField
    var mDevice: DeviceSummary? = null

    /**
     * Receives the filled stream on success and null when the file is rejected or reading fails.
     */
    fun interface Future<T : OutputStream?> {
        fun complete(result: T?)
    }

    private fun longScreenShotTask(
        view: View,
        module: PluginSDKModule,
        path: String,
        promise: Promise
    ) {
        try {
            val bitmap = BitmapFileSaver.captureView(view)
            val localFilePathName = module.getPathName(path)
            // A null capture and a failed save both reject with code "-1". Exceptions also use
            // "-1", with the exception text as the message.
            if (bitmap != null &&
                BitmapFileSaver.saveBitmap(bitmap, File(localFilePathName), 90)
            ) {
                promise.resolve(localFilePathName)
            } else {
                promise.reject("-1", "save bitmap fail")
            }
        } catch (e: Exception) {
            promise.reject("-1", e.toString())
        }
    }

    internal fun notifyDevice(duid: String, name: String) {
        val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter =
            reactApplicationContext.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        val params: WritableMap = Arguments.createMap().also {
            it.putString("newName", name);
        }
        // The event payload carries only newName; duid is not included.
        eventEmitter.emit("deviceNameChange", params)
    }


    private fun open3DMapTestPageAction(
        module: PluginSDKModule,
        data: ReadableMap,
    ) {
        // Nothing opens when no activity is attached.
        val mActivity: Activity = module.currentActivity ?: return

        data.toHashMap()
        val mIntent = Intent(mActivity, RN3DMapNewActivity::class.java)
        mActivity.startActivity(mIntent)
        AppUiUtils.overrideTransition(mActivity, 0)
    }

    private fun changeDeviceNameAction(
        module: PluginSDKModule,
    ) {
        val currentActivity = module.currentActivity
        // Rename applies only inside an RNActivity, and that activity must already hold a device.
        val mActivity = currentActivity as? RNActivity ?: return
        val device = mActivity.device!!
        AppUiUtils.showInputDialog(
            mActivity,
            device.name,
            mActivity.getString(R.string.rr_device_config_rename),
            25,
            { dialog: DialogInterface, result: Editable ->
                changeDeviceNameConfirmed(mActivity, module, dialog, result)
            },
        )
    }

    private fun changeDeviceNameConfirmed(
        mActivity: RNActivity,
        module: PluginSDKModule,
        dialog: DialogInterface,
        result: Editable,
    ) {
        val maxLength = mActivity.resources.getInteger(R.integer.max_device_name_length)
        // trim with it <= ' ' drops spaces and ASCII control characters from both ends. An
        // all-blank entry is rejected as empty.
        val name = result.toString().trim { it <= ' ' }
        if (name.isEmpty()) {
            ToastUtil.showLongToast(mActivity, R.string.rr_device_rename_empty_error)
            return
        }
        // The length limit is checked against the trimmed name, using the max_device_name_length
        // resource.
        if (name.length > maxLength) {
            ToastUtil.showLongToast(mActivity, R.string.device_rename_numbers_of_words)
            return
        }
        module.renameToServer(mActivity, name)
    }

    private fun deleteDeviceAction(module: PluginSDKModule) {
        val currentActivity = module.currentActivity
        val mActivity = currentActivity as? RNActivity ?: return
        AppUiUtils.showConfirmDialog(
            mActivity, R.string.msg_confirm_to_delete,
            DialogInterface.OnClickListener { dialog, which ->
                deleteDeviceConfirmed(module, mActivity, dialog, which)
            }
        )
    }

    private fun deleteDeviceConfirmed(
        module: PluginSDKModule,
        mActivity: RNActivity,
        dialog: DialogInterface,
        which: Int,
    ) {
        // Only the positive button unbinds. The operation is logged with the duid before
        // unbinding.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            CryptoExecutor.submitOp4("RRPluginSDK", "deleteDevice from native dialog did:" + module.device.duid)
            module.unBindDevice(mActivity, null)
        }
    }


    private fun deviceSharePageAction(module: PluginSDKModule) {
        val currentActivity = module.currentActivity ?: return
        // Requires a FragmentActivity; any other activity is ignored silently.
        val mActivity = currentActivity as? androidx.fragment.app.FragmentActivity ?: return
        val device = module.deviceId!!
        val bundle = Bundle();
        bundle.putString("duid", device)
        // PersonalCenterReactActivity reads "option_bundle". "name" selects the page and "data"
        // carries the duid.
        val intent = Intent(mActivity, PersonalCenterReactActivity::class.java).apply {
            putExtra("option_bundle", Bundle().apply {
                putString("name", "RRDeviceShareDetail")
                putBundle("data", bundle)
            })
        }
        AppUiUtils.startActivityWithTransition(mActivity, intent)
    }


    private fun deviceUpgradePageAction(module: PluginSDKModule) {
        val currentActivity = module.currentActivity ?: return
        val mActivity = currentActivity as? androidx.fragment.app.FragmentActivity ?: return
        // Requires mDevice and its duid to be set; the !! throws otherwise.
        val device = module.mDevice!!.duid!!
        val bundle = Bundle();
        bundle.putString("duid", device)
        val intent = Intent(mActivity, PersonalCenterReactActivity::class.java).apply {
            putExtra("option_bundle", Bundle().apply {
                putString("name", "RRFirewareUpdateDetail")
                putBundle("data", bundle)
            })
        }
        AppUiUtils.startActivityWithTransition(mActivity, intent)
    }


    private fun privacyLicenseAction(
        module: PluginSDKModule,
        callback: Callback,
        mActivity: Activity,
        agreementUrl: String,
        privacyPolicyUrl: String,
    ) {
        // While the module is in the background, the prompt is declined at once without showing
        // any dialog.
        if (module.mBackground) {
            callback.invoke(false)
            return
        }

        // Users with isKorea get the separate consent dialog, which is non-cancelable and reports
        // through privacyLicenseResult.
        if ((AppContainer.currentSession().session as UserSession).user?.isKorea == true) {
            val callbackWrapper = { which: Int -> privacyLicenseResult(callback, module, which) }
            if (mActivity is FragmentActivity) {
                val dialog = PrivacyConsentDialog()
                val bundle = Bundle()
                bundle.putString("agreement_url", agreementUrl)
                bundle.putString("privacy_url", privacyPolicyUrl)
                bundle.putBoolean("cancelable", false)
                dialog.arguments = bundle
                dialog.onResult = callbackWrapper
                dialog.show(mActivity.supportFragmentManager, "agreement_update_dialog")
            } else {
                UnsupportedCallReporter.logUnsupported(
                    "show AgreementUpdateDialog must use a FragmentActivity context")
            }
            return
        }
        val agreement =
            View.OnClickListener { widget -> privacyLicenseBrowseFirst(module, agreementUrl, widget) }
        val privacy =
            View.OnClickListener { widget -> privacyLicenseBrowseSecond(module, privacyPolicyUrl, widget) }
        val listener = DialogInterface.OnClickListener { dialog, which ->
            privacyLicenseDialogClick(callback, module, dialog, which)
        }
        val message = mActivity.getString(R.string.agreement_confirm_message)
        // The index comes from the raw message. The 3 in the replace below is the length of "{0}".
        val pos = message.indexOf("{0}")
        val spannableString = SpannableStringBuilder(message)
        var span = mActivity.getString(R.string.rr_agreement)
        var mutualSpan = SpannableString(span)
        mutualSpan.setSpan(
            OooO_2(
                agreement,
                agreementUrl,
                privacyPolicyUrl,
                mActivity,
                1,
            ),
            0,
            span.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.replace(pos, pos + 3, mutualSpan)
        // Searched again after the first replacement because the inserted text shifts offsets. In
        // "Read {0} and {1}", "{1}" starts at 13. After "{0}" becomes a 9-character word it starts
        // at 19.
        val pos2 = spannableString.toString().indexOf("{1}")
        span = mActivity.getString(R.string.rr_agreement_service)
        mutualSpan = SpannableString(span)
        mutualSpan.setSpan(
            OooO_2(
                privacy,
                agreementUrl,
                privacyPolicyUrl,
                mActivity,
                2,
            ),
            0,
            span.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.replace(pos2, pos2 + 3, mutualSpan)
        if (mActivity is FragmentActivity) {
            PolyRDialogHelper(mActivity)
                .apply {
                    val options = (state as DialogState).options
                    options.cancelable = false
                    options.showAnim = false
                    setTitleText(spannableString)
                    // titleStyle is nullable; ensureTitleStyle runs before each write so the
                    // assignment is not skipped.
                    ensureTitleStyle()
                    (state as DialogState).titleStyle?.gravity = Gravity.START
                    ensureTitleStyle()
                    (state as DialogState).titleStyle?.textColorAttr = 2130970233
                    val paddingPx = intArrayOf(
                        mActivity.resources.getDimension(R.dimen.qb_px_16).toInt(),
                        mActivity.resources.getDimension(R.dimen.qb_px_10).toInt(),
                        mActivity.resources.getDimension(R.dimen.qb_px_16).toInt(),
                        mActivity.resources.getDimension(R.dimen.qb_px_20).toInt(),
                    )
                    setLabelSize(mActivity.resources.getDimension(R.dimen.rr_sp_13))
                    setLabelPadding(paddingPx)
                    setCancelText(
                        mActivity.getString(R.string.agreement_confirm_disagree),
                        ActivityClickListener(listener, 0)
                    )
                    // Create the cancel button style on first use, then apply its text color
                    val baseState = state as BaseDialogState
                    // A missing cancel style is created first. The color is then set
                    // unconditionally, so a new style and an existing one end up with the same
                    // text color.
                    if (baseState.cancelStyle == null) {
                        val buttonStyle = ButtonStyle()
                        if (activity != null) {
                            buttonStyle.textColorAttr = 2130970229
                        }
                        baseState.cancelStyle = buttonStyle
                    }
                    baseState.cancelStyle!!.textColorAttr = 2130970229
                    setConfirmText(
                        mActivity.getString(R.string.agreement_confirm_agree),
                        ActivityClickListener(listener, 1)
                    )
                    ensureConfirmStyle()
                    (state as DialogState).confirmStyle!!.textColorAttr = 2130970233
                    setContentText(mActivity.getString(R.string.rr_agreement_update))
                    val contentPadding = intArrayOf(
                        mActivity.resources.getDimension(R.dimen.qb_px_16).toInt(),
                        mActivity.resources.getDimension(R.dimen.qb_px_20).toInt(),
                        mActivity.resources.getDimension(R.dimen.qb_px_16).toInt(),
                        mActivity.resources.getDimension(2131165475).toInt(),
                    )
                    ensureContentStyle()
                    (state as DialogState).contentStyle?.padding = contentPadding
                    ensureContentStyle()
                    (state as DialogState).contentStyle?.alignment = 1
                }.showDialogFragment()
        }
    }

    private fun privacyLicenseResult(
        callback: Callback,
        module: PluginSDKModule,
        which: Int,
    ) {
        // Only the positive button counts as consent. Any other button reports false and closes
        // the current page.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
            module.closeCurrentPage()
        }
    }

    private fun privacyLicenseBrowseFirst(
        module: PluginSDKModule,
        url: String,
        widget: View,
    ) {
        BrowserLauncher.startBrowser(
            module.currentActivity!!,
            url,
            module.currentActivity!!.getString(2131821300),
            112
        )
    }

    private fun privacyLicenseBrowseSecond(
        module: PluginSDKModule,
        url: String,
        widget: View,
    ) {
        BrowserLauncher.startBrowser(
            module.currentActivity!!,
            url,
            module.currentActivity!!.getString(2131821250),
            112
        )
    }

    private fun privacyLicenseDialogClick(
        callback: Callback,
        module: PluginSDKModule,
        dialog: DialogInterface,
        which: Int,
    ) {
        // Only the positive button counts as consent. Any other button reports false and closes
        // the current page.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
            module.closeCurrentPage()
        }
    }


    private fun setDevicePictureAction(module: PluginSDKModule) {
        val currentActivity = module.currentActivity ?: return
        val intent = Intent(currentActivity, DeviceSelectPictureActivity::class.java).apply{
            putExtra("deviceId", module.mDevice!!.duid)
        }
        currentActivity.startActivity(intent);
        AppUiUtils.overrideTransition(currentActivity, 0)
    }


    private fun shareListBarAction(
        module: PluginSDKModule,
        actionId: String,
        params: String,
        share: ReadableMap,
        deviceID: String
    ) {

        var currentActivity = module.currentActivity
        val shareParams = share.getString("uri")
    }


    private fun <T : OutputStream?> readFile(file: String, outputStream: T?, after: Future<T>) {
        val path = storagePath
        // A leading slash is kept under storagePath rather than treated as absolute. "/a.txt"
        // becomes "$path//a.txt", which resolves to the same file as "a.txt".
        val f: File = if (file.startsWith("/")) {
            File("$path/$file")
        } else {
            File(path, file)
        }
        // The file must resolve inside storagePath and must exist; otherwise the callback gets
        // null at once on the calling thread. Reads that pass both checks run on the executor.
        if (!isWithinStorage(path, f) || !f.exists()) {
            after.complete(null)
            return
        }
        executor.execute { readFileTask(f, after, outputStream) }
    }

    /**
     * Both sides are canonicalized, so ".." segments and symlinks are resolved before the walk up
     * the parents. With base "/s", "a/../../x" becomes "/x", never reaches "/s", and returns
     * false. An IOException during canonicalization also counts as outside.
     */
    private fun isWithinStorage(base: String, f: File): Boolean {
        return try {
            val root = File(base, "").canonicalFile
            var current: File? = f.canonicalFile
            while (current != null) {
                if (current == root) return true
                current = current.parentFile
            }
            false
        } catch (e: IOException) {
            false
        }
    }

    private fun <T : OutputStream?> readFileTask(
        f: File,
        after: Future<T>,
        outputStream: T?
    ) {
        try {
            FileInputStream(f).use { input ->
                val buffer = ByteArray(1024)
                var len: Int
                // Copies in 1024-byte chunks and writes only the len bytes actually read, so the
                // last partial chunk carries no stale data.
                while (input.read(buffer).also { len = it } != -1) {
                    outputStream!!.write(buffer, 0, len)
                }
                // complete runs inside use, before the input stream is closed. The output stream
                // is never closed here, so the caller keeps ownership of it.
                after.complete(outputStream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            after.complete(null)
        }
    }

    private fun reloadAction(mActivity:RNActivity) {
        val reactNativeHost: ReactNativeHost = mActivity.reactNativeHost
        (reactNativeHost as PluginReactNativeHost).reactInstanceManager.devSupportManager.handleReloadJS()
    }


    /**
     * The message dialog is shown before the rename request starts, and DeviceResultCallback
     * receives the new name.
     */
    private fun renameToServer(mContext: RNActivity, titleName: String) {
        AppUiUtils.showMessageDialog(mContext, null)
        val callback = DeviceResultCallback(mContext, titleName, this)
        // The isTypeOne path requires an entry for the duid in DeviceManager.pendingRequests. The
        // cast throws if that entry is absent or not an ITuyaDevice.
        if (mContext.device!!.isTypeOne()) {
            val deviceId = mContext.device!!.duid
            val device :ITuyaDevice = DeviceManager.pendingRequests[deviceId] as ITuyaDevice
            device.renameDevice(titleName, callback)
        } else {
            DeviceManager.getDevice(mContext.device!!.duid).renameDevice(titleName, callback)
        }
    }


}
