/*
 * Opens a device's plugin from the device lists. Each entry point checks the network, the product
 * match and the plugin version, creates the device's data folder under filesDir, and then starts
 * AppPackageManager.register in the host activity's lifecycleScope. The class implements
 * IPackageListener. Download progress reaches onProgress and shows in one reused MessageDialog,
 * failures reach onEvent, and onComplete2 turns the temporary version records in AppPreferences
 * into the lasting ones, tracks the timed download and calls jumpToPlugin. Every failure or
 * missing resource goes to the loadingView given with the host activity.
 */
package com.zenreno.smart.model

import android.os.Bundle
import android.os.SystemClock
import android.text.BidiFormatter
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.R
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.react.RNActivity
import com.zenreno.smart.refactor.data.models.ProductEntity
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.service.IPackageListener
import com.zenreno.smart.service.PackageDownloadListener
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.NetworkUtil
import com.zenreno.smart.utils.download.DownloadCacheUtil
import com.zenreno.smart.view.ILoading
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.dialog.MessageDialog
import extras.MessageBinder
import android.content.DialogInterface.OnClickListener as DialogClickListener

/**
 * 设备操作类
 * manipulator：操纵者
 */
class DeviceManipulator(val hostActivity: FragmentActivity, val loadingView: ILoading) :
    IPackageListener {

    /**
     * When true, the next onComplete2 reports the time since downloadStartTime and then clears
     * this flag, so each timing start is reported at most once.
     */
    @JvmField
    var isDownloadTiming = false

    /**下载耗时统计*/
    @JvmField
    var downloadStartTime = 0L

    /**
     * Sent as the "version" property of the download-duration event, then reset to 0 after that
     * event.
     */
    @JvmField
    var pluginVersion = 0

    /**
     * One dialog is created lazily and reused for every download; a negative progress dismisses
     * it, and so does a progress of 100 or more.
     */
    @JvmField
    var progressDialog: MessageDialog? = null

    /**
     *  开始操作设备（跳转插件）
     */
    fun clickDevice(
        deviceBean: DeviceItem,
        optExtras: Bundle? = null,
        host: String,
        optMaxVersion: Int?,
        reactCode: Int? = null,
        outOfReach: Boolean = false,
    ) {
        // The instance entry point checks version match first and network second, and the
        // companion clickDevice uses the reverse order, so the same failing device can show a
        // different error depending on the path.
        val device = deviceBean.device
        val product = deviceBean.product
        val matchDeviceMinVersion = device.matchDeviceMinVersion(product)
        if (!matchDeviceMinVersion) {
            loadingView.onLoadingError(R.string.plugin_is_not_updated)
            return
        }
        // For isButchart devices the version passed to register is always 200; otherwise it is
        // optMaxVersion, which may be null.
        val finalVersion = if (device.isButchart) {
            200
        } else {
            optMaxVersion
        }
        Logger2.i(
            "DeviceManipulator",
            "clickDevice: [${device.model}] [$optMaxVersion]->[$finalVersion]"
        )
        // 当前设备在前，其余配对设备在后
        val args = buildList {
            add(device)
            // The current device is removed from the paired list so it is not added twice. For
            // example, device A with pairs [A, B] gives [A, B], not [A, A, B].
            val collect = deviceBean.pairDevices.filter {
                it.duid != device.duid
            }
            addAll(collect)
        }
        val bundle = MessageBinder.putDevices(optExtras, args)
        // The network is checked only after the bundle is built, so a failure here discards that
        // bundle.
        if (!NetworkUtil.isNetworkConnected()) {
            loadingView.onLoadingError(R.string.plugin_network_error)
            return
        }
        // 未上线，无法操纵
        if (outOfReach) {
            if (!device.online) {
                loadingView.onLoadingError(R.string.device_not_online)
                return
            }
        }

        // Both the device model and the product model must be non-empty, and the product must not
        // be the DEFAULT placeholder. A failure goes to onLoadingProgress with a code rather than
        // to onLoadingError.
        if (TextUtils.isEmpty(device.model) || product == ProductEntity.DEFAULT || TextUtils.isEmpty(
                product.model
            )
        ) {
            loadingView.onLoadingProgress(
                R.string.plugin_missing_resources,
                -21020
            )
            return
        }

        val absolutePath = hostActivity.filesDir.absolutePath
        // A per-device folder is made under filesDir before register runs; the result of mkdirs is
        // not checked.
        File("$absolutePath/data/${device.duid}").let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }

        Logger2.i("DeviceManipulator", "准备打开插件(${product.model})")

        // Because register runs in the activity's lifecycleScope, it is cancelled if the host
        // activity is destroyed first.
        hostActivity.lifecycleScope.launch {
            AppPackageManager.register(
                this@DeviceManipulator,
                product,
                device,
                bundle,
                host,
                absolutePath,
                finalVersion,
                reactCode
            )
        }
    }

    fun showDownloadProgress(
        progress: Int,
        cancelable: Boolean,
        modelKey: String,
    ) {
        // A negative progress closes an existing dialog. If no dialog exists yet, the call goes
        // on, builds one, and leaves it hidden, because the show branch below needs progress >= 0.
        if (progress < 0 && progressDialog != null) {
            progressDialog?.dismiss()
            return
        }
        if (hostActivity.isFinishing) {
            return
        }
        if (progressDialog == null) {
            // Cancelling pauses the download tracked under modelKey and reports a loading error
            // with no message resource.
            val clickListener = DialogClickListener { _, _ ->
                cancelDownload(modelKey)
                loadingView.onLoadingError()
            }
            progressDialog = AppUiUtils.createLoadingDialog(
                hostActivity,
                "",
                R.string.cancel,
                clickListener
            )
        } else {
            // On reuse, the cancel listener is rebound so cancel targets the latest modelKey, not
            // the one the dialog was first built with.
            val clickListener = DialogClickListener { _, _ ->
                cancelDownload(modelKey)
                loadingView.onLoadingError()
            }
            progressDialog!!.clickListener = clickListener
            progressDialog!!.iconView?.visibility = View.VISIBLE
        }

        if (progress < 100) {
            // The dialog opens only for a cancelable call. onProgress always passes false, so
            // download progress only updates the text of a dialog that some other call has already
            // opened.
            if (progress >= 0 && !progressDialog!!.isShowing && cancelable) {
                loadingView.showLoading()
                progressDialog!!.show()
            }

            // The message is Unicode-wrapped so the percentage keeps its place in right-to-left
            // locales. For example, progress 45 gives "<downloading text> (45%)".
            val bf = BidiFormatter.getInstance()
            progressDialog!!.setMessage(
                bf.unicodeWrap(
                    String.format(
                        "%s (%s)",
                        hostActivity.getString(R.string.plugin_is_downloading),
                        "$progress%"
                    )
                )
            )
        } else {
            progressDialog!!.dismiss()
        }
    }

    override fun onProgress(per: Int, notYet: Boolean, with: String) {
        // Progress flagged notYet is ignored and does not touch the dialog.
        if (!notYet)
            showDownloadProgress(per, false, with)
    }

    override fun onEvent(code: Int, arg0: Any?, with: Boolean) {
        if (arg0 == null) return
        // arg0 is expected to be a Pair whose first item is a DeviceSummary or an RRDeviceBeanV2.
        // Any other first item leaves the model empty, so the key becomes just "_tmp".
        val resource = arg0 as? Pair<*, *>
        val model =
            when (val bean = resource?.first) {
                is DeviceSummary -> {
                    bean.findProduct()?.model
                }

                is RRDeviceBeanV2 -> {
                    bean.model
                }

                else -> {
                    ""
                }
            } + "_tmp"
        // The temporary version record is dropped on every event, even when with is true.
        AppPreferences.removeMiscKey(hostActivity, model)

        if (with) return
        showDownloadProgress(-1, false, "")
        // A negative code is passed on to onLoadingProgress as is; any other code becomes a plain
        // missing-resources error.
        if (code < 0) {
            loadingView.onLoadingProgress(R.string.plugin_missing_resources, code)
        } else {
            loadingView.onLoadingError(R.string.plugin_missing_resources)
        }
    }

    override fun onComplete2(arg0: Any?, with: Boolean) {
        // A null arg0 ends the call at once. The Pair's second item, when it is a Bundle, becomes
        // the extras for the plugin launch.
        val resource = arg0 as Pair<*, *>?
        resource ?: return
        val bean = resource.first
        val args = resource.second as? Bundle
        val model = when (bean) {
            is DeviceSummary -> {
                bean.findProduct()?.model ?: ""
            }

            is RRDeviceBeanV2 -> {
                bean.model
            }

            else -> {
                ""
            }
        }
        // 下载成功后，把临时记录转为正式记录
        val version = AppPreferences.getMiscInt(
            ActivityDisplayUtil.getCurrentHost(),
            "${model}_tmp"
        )
        // The temporary records are promoted. For model "X", the values under "X_tmp" and
        // "X_pl_tmp" are written to "X" and "X_pl", and only then are the temporaries removed.
        val plVersion = AppPreferences.getMiscInt(
            ActivityDisplayUtil.getCurrentHost(),
            "${model}_pl_tmp"
        )
        AppPreferences.setMiscInt(
            ActivityDisplayUtil.getCurrentHost(),
            version, key = model
        )
        AppPreferences.setMiscInt(
            ActivityDisplayUtil.getCurrentHost(),
            plVersion,
            key = "${model}_pl"
        )

        AppPreferences.removeMiscKey(ActivityDisplayUtil.getCurrentHost(), "${model}_tmp")
        AppPreferences.removeMiscKey(ActivityDisplayUtil.getCurrentHost(), "${model}_pl_tmp")

        // 统计插件下载耗时
        if (isDownloadTiming) {
            isDownloadTiming = false
            // elapsedRealtime counts milliseconds since boot, so a start at 10000 and completion
            // at 13500 reports a duration of 3500.
            val downloadDuration = SystemClock.elapsedRealtime() - downloadStartTime
            Logger2.i(
                "DeviceManipulator",
                "RRPluginDownloadDuration model $model pluginVersion $pluginVersion duration $downloadDuration"
            )
            val map = HashMap<String, String>()
            map["model"] = model
            map["version"] = pluginVersion.toString()
            map["duration"] = downloadDuration.toString()
            TrackHelper.trackActProps(
                "RRAppDuration", "RRPluginDownloadDurationV2",
                map, true
            )
            pluginVersion = 0
        }
        // When with is true, the records are saved and the timing is reported, but no plugin is
        // launched.
        if (with) {
            return
        }
        // 下载成功后，启动下载好的插件
        hostActivity.lifecycleScope.launch(Dispatchers.Main) {
            // Only DeviceSummary beans launch a plugin; an RRDeviceBeanV2 completion only updates
            // the records.
            if (bean is DeviceSummary) {
                jumpToPlugin(this@DeviceManipulator, bean, args)
            }
        }
    }

    /**
     * 打开插件的智能指令列表页
     */
    fun openSceneCommandList(
        deviceBean: DeviceItem,
        optMaxVersion: Int, reactCode: Int?,
    ) {
        // Builds initialPage = {name: "SmartCommandList", data: {templateId}}. The templateId is
        // set only for values above -1, so -1 opens the bare list.
        val router = Bundle()
        val args = Bundle()
        args.putString("name", "SmartCommandList")
        val kitty = Bundle()
        if (optMaxVersion > -1) {
            kitty.putInt("templateId", optMaxVersion)
        }
        args.putBundle("data", kitty)
        router.putBundle("initialPage", args)
        // Passes host "Scene_CommandList" with version 2000, which isButchart devices still
        // replace with 200, and outOfReach true, so offline devices are rejected.
        clickDevice(
            deviceBean, router,
            "Scene_CommandList",
            2000,
            reactCode,
            true
        )
    }


    /**
     * The older device page's plugin entry (fragment/DevicesFragment*), for a device of the SDK's list: plainly
     * ([templateId] null), or on the plugin's command list (its scene template [templateId], -1 the list itself),
     * with the plugin level the scene needs; the entry is tracked as [msg].
     */
    fun openPlugin(device: DeviceSummary, templateId: Int? = null, extras: Bundle? = null, pluginLevel: Int? = null, msg: String = "Click_device_enter_plugin") {
        TrackHelper.trackSimpleEvent("Device", msg)
        // A given extras Bundle is changed in place: initialPage is written into the caller's own
        // object.
        val options = extras ?: Bundle()
        if (templateId != null) {
            val page = Bundle()
            page.putString("name", "SmartCommandList")
            val data = Bundle()
            if (templateId > -1) {
                data.putInt("templateId", templateId)
            }
            page.putBundle("data", data)
            options.putBundle("initialPage", page)
        }
        // Goes through the companion clickDevice, which takes a DeviceSummary instead of a
        // DeviceItem.
        clickDevice(this, device, options, pluginLevel)
    }

    companion object {
        /**
         * 跳转--插件
         */
        @JvmStatic
        fun jumpToPlugin(
            manipulator: DeviceManipulator,
            summary: DeviceSummary,
            optExtras: Bundle?,
        ) {
            // The launch action is built up front so it can run either at once or later from the
            // lifecycle observer.
            val jumpPluginNow = LaunchRnActivityAction(
                manipulator,
                summary,
                optExtras
            )
            // Walks the activity stack from newest to oldest. It prunes cleared references and
            // skips live activities that are not an RNActivity.
            val iterator = ActivityDisplayUtil.activities.descendingIterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity.get() == null) {
                    iterator.remove()
                } else if (RNActivity::class.java.isAssignableFrom(
                        activity.get()!!::class.java
                    )
                ) {
                    // This reference is searched for from the other end of the list, so it can be
                    // a different RNActivity than the one that stopped the walk.
                    val pluginReference =
                        ActivityDisplayUtil.activities.firstOrNull { it.get() is RNActivity }
                    if (pluginReference?.get() != null) {
                        Logger2.i(
                            "DeviceManipulator",
                            "需要等待跳转插件(${summary.duid})"
                        )
                        // The loading view is hidden, and jumpPluginNow is handed to a
                        // PendingPluginJumpObserver on that activity's lifecycle instead of being
                        // run here.
                        manipulator.loadingView.hideLoading()
                        (pluginReference.get() as RNActivity).lifecycle.addObserver(
                            PendingPluginJumpObserver(
                                summary,
                                jumpPluginNow, manipulator
                            )
                        )
                    }
                    // The stack is cleared down to HomeActivity whether or not an observer was
                    // attached, and the method returns without launching.
                    ActivityDisplayUtil.finishActivitiesExcept(arrayOf(HomeActivity::class.java))
                    return
                }
            }
            Logger2.i(
                "DeviceManipulator",
                "直接准备跳转插件(${summary.duid})"
            )
            // Reached only when no RNActivity was found on the stack.
            jumpPluginNow.invoke()
        }

        /**
         * 启动插件
         */
        @JvmStatic
        @JvmOverloads
        fun clickDevice(
            manipulator: DeviceManipulator, summary: DeviceSummary,
            optExtras: Bundle?,
            minPluginLevel: Int? = null,
        ) {
            val activity = manipulator.hostActivity
            val loadingView = manipulator.loadingView
            if (!NetworkUtil.isNetworkConnected()) {
                loadingView.onLoadingError(R.string.plugin_network_error)
                return
            }
            // 匹配检测
            val product = summary.findProduct()
            // A product that cannot be found counts as a version mismatch, so it is reported as
            // "not updated" and never reaches the empty check below.
            val matchDeviceMinVersion = if (product == null) {
                Logger2.w(
                    "RRDeviceBean",
                    "matchDeviceMinVersion product is null, did: ${summary.duid}"
                )
                false
            } else {
                product.appMatchMinVersion()
            }
            if (!matchDeviceMinVersion) {
                loadingView.onLoadingError(R.string.plugin_is_not_updated)
                return
            }
            // 空检测
            val matchProduct = summary.findProduct()
            if (TextUtils.isEmpty(summary.model) || matchProduct == null
                || TextUtils.isEmpty(matchProduct.model)
            ) {
                loadingView.onLoadingProgress(
                    R.string.plugin_missing_resources,
                    -21020
                )
                return
            }
            val absolutePath = activity.filesDir.absolutePath
            File("$absolutePath/data/${summary.duid}").let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }

            // 匹配成功
            val matchModel = matchProduct.model
            Logger2.i(
                "DeviceManipulator",
                "准备打开插件(${matchModel})"
            )
            activity.lifecycleScope.launch {
                // This register overload takes the summary first, a fixed tracking name, and a
                // null version in place of the instance path's version.
                AppPackageManager.register(
                    summary,
                    manipulator,
                    optExtras,
                    "Click_bind_device_enter_plugin",
                    absolutePath,
                    null,
                    minPluginLevel,
                    matchProduct
                )
            }
        }

        /**
         * 取消插件下载
         */
        @JvmStatic
        fun cancelDownload(key: String) {
            Logger2.d("DeviceManipulator", "cancelDownload: ")
            val downloadCacheUtil = DownloadCacheUtil.getInstance()
            Logger2.d("DownloadCacheUtil", "------pause----->$key")
            // Locking on the interned key means that callers passing equal key strings share one
            // lock, even if they hold different String objects.
            synchronized(key.intern()) {
                // An unknown key does nothing. Otherwise the task is paused, its listeners are
                // dropped so no further callbacks reach the UI, its call is cancelled and its
                // database row is updated.
                val entity = downloadCacheUtil.tasks[key]
                if (entity != null) {
                    entity.isPause = true
                    entity.listeners.clear()
                    entity.call?.cancel()
                    downloadCacheUtil.updateDatabase(key, -1L, 2)
                }
            }
        }

    }

    /**
     * Creates on first use a PackageDownloadListener wrapping this manipulator.
     * LazyThreadSafetyMode.NONE adds no locking, so first access must come from one thread.
     */
    private val device by lazy(LazyThreadSafetyMode.NONE) { PackageDownloadListener(this) }
}
