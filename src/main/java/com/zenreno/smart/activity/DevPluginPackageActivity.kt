/*
 * Shows the debug plugin packages installed from QR payloads, lets the user switch QR debug mode
 * on or off, clear all records or delete single packages, and can install a package straight from
 * an intent extra. onCreate wires the controls and calls refreshPluginList, which rebuilds the
 * whole list from PluginDebugPackageManager records and the stored debug flag.
 * scanPayloadFromIntent reads the extras once and posts scanPayload, which parses the payload and
 * hands it to installDebugPlugin. installDebugPlugin runs the install off the main thread, shows
 * progress through the shared progressDialog, then drops the dialog, refreshes the list and toasts
 * the result.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.react.ReactPreLoader
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager
import com.zenreno.smart.refactor.debug.PluginDebugQrPayload
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.ui.plugins.modules.PluginType
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.viewmodel.PackageNameViewModel
import debughost.DebugHostSettings as AppRuntime
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.SettingsScrollBinding
import app.dialog.MessageDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every list change goes through refreshPluginList, so the UI always reflects the manager's stored
 * records rather than any state kept here.
 */
class DevPluginPackageActivity : BaseActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; getBindingView returns this
     * same instance.
     */
    private val binding by lazy {
        SettingsScrollBinding.inflate(layoutInflater)
    }
    /**
     * NONE skips locking, which holds because refreshPluginList, its only user, runs from
     * main-thread callbacks.
     */
    private val dateFormat by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }
    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * Activity Result API requires; results go to PluginFileResultHandler, which receives this
     * activity.
     */
    @JvmField
    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PluginFileResultHandler(this),
    )
    /**
     * Created on the first showProgressDialog call, reused for later messages, and set back to
     * null after an install finishes or in onDestroy.
     */
    private var progressDialog: MessageDialog? = null
    /**
     * Set once a non-blank payload is found, so the intent is acted on at most once per instance;
     * it is not saved, so a recreated activity starts at false again.
     */
    private var autoScanHandled = false

    fun getBindingView(): SettingsScrollBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbarHeading()
        setNavigationClickListener(null)
        setToolbarTitle("RN扫码调试插件包")

        AppRuntime.prepare()
        binding.labelOne.text = PackageNameViewModel.resolvePackageName("")
        binding.labelThree.text = ".wetdryvac. --> com.zenreno.wetdryvac \n" +
                ".wm. --> com.zenreno.washer \n" +
                ".projector. --> com.zenreno.projector \n" +
                ".mower. --> com.zenreno.mower"
        // The stored value is applied before the listener is attached, so restoring the switch
        // does not call setQrDebugEnabled.
        binding.toggleSwitch.isChecked = AppPreferences.getMiscBoolean(this, "plugin_qr_debug_enabled")
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            PluginDebugPackageManager.setQrDebugEnabled(this, isChecked)
            // refreshPluginList reads the flag back from preferences, not from the switch, to
            // redraw labelFour and each status line.
            refreshPluginList()
        }
        binding.saveButton.setClickAction {
            PluginDebugPackageManager.clearAllRecords(this)
            toastString("清理完成")
            refreshPluginList()
        }
        // The list is drawn before any intent payload is handled, so existing records show while
        // an install runs.
        refreshPluginList()
        scanPayloadFromIntent()
    }

    /**
     * Dismissing before super avoids leaking the dialog window after the activity is gone.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    override fun viewName(): String {
        return "DevPluginPackageActivity"
    }

    fun refreshPluginList() {
        val qrEnabled = AppPreferences.getMiscBoolean(this, "plugin_qr_debug_enabled")
        binding.labelFour.text = if (qrEnabled) {
            "已开启。命中二维码安装的调试插件包时，会优先使用调试包。"
        } else {
            "已关闭。当前只保留安装记录，不会加载调试插件包。"
        }
        val records = PluginDebugPackageManager.getRecords(this)
        binding.labelTwo.visibility = if (records.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        // Removing every child first keeps repeated refreshes from stacking duplicate cards.
        binding.container.removeAllViews()
        records.forEachIndexed { index, record ->
            if (index > 0) {
                binding.container.addView(
                    View(this).apply {
                        // A 1-pixel line with 8dp margins; at density 2.75, 8 * 2.75 = 22 pixels,
                        // and fractions are truncated by toInt.
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1,
                        ).apply {
                            topMargin = (8 * resources.displayMetrics.density).toInt()
                            bottomMargin = (8 * resources.displayMetrics.density).toInt()
                        }
                        // ARGB black with alpha 0x14, a faint line.
                        setBackgroundColor(0x14000000)
                    },
                )
            }
            // Checked once per refresh; a later file deletion shows only on the next refresh.
            val localFileExists = File(record.localBundlePath).exists()
            // 12dp in pixels, truncated: at density 2.625, 12 * 2.625 = 31.5 gives 31.
            val padding = (12 * resources.displayMetrics.density).toInt()
            val card = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                setBackgroundColor(0x08000000)
            }
            val actionRow = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            actionRow.addView(
                TextView(this).apply {
                    // Zero width with weight 1 lets the title take the leftover space, pushing the
                    // delete button to the row's end.
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f,
                    )
                    setTextSize(15f)
                    setTextColor(0xFF111111.toInt())
                    text = "${PluginDebugPackageManager.typeLabel(record.pluginType)} / ${record.pluginKey}"
                },
            )
            actionRow.addView(
                Button(this).apply {
                    text = "删除"
                    setOnClickListener {
                        // The toast depends on uninstall's boolean, but the list is rebuilt either
                        // way, replacing this card and the record it captured.
                        val deleted = PluginDebugPackageManager.uninstall(this@DevPluginPackageActivity, record)
                        toastString(
                            if (deleted) {
                                "调试插件包已删除"
                            } else {
                                "当前保留记录"
                            },
                        )
                        refreshPluginList()
                    }
                },
            )
            card.addView(actionRow)
            card.addView(
                TextView(this).apply {
                    setTextSize(13f)
                    setTextColor(0xFF666666.toInt())
                    setText(
                        buildString {
                            appendLine("版本：v${record.version}    plugin_level：${record.pluginLevel}    api_level：${record.apiLevel}")
                            // Only device plugins get the productIds line, from pluginKey split by
                            // splitKeys.
                            if (record.pluginType == PluginType.DEVICE) {
                                appendLine("productIds：${PluginDebugPackageManager.splitKeys(record.pluginKey).joinToString(" / ")}")
                            }
                            // A missing local file wins over the debug flag when choosing the
                            // status text.
                            appendLine(
                                "状态：${
                                    when {
                                        !localFileExists -> "文件缺失"
                                        qrEnabled -> "调试开关已打开"
                                        else -> "调试开关已关闭"
                                    }
                                }",
                            )
                            // installTime is read as epoch milliseconds by Date(Long).
                            appendLine(
                                "安装时间：${
                                    dateFormat.format(
                                        Date(record.installTime),
                                    )
                                }",
                            )
                            appendLine("Bundle：${record.localBundlePath}")
                            // append, not appendLine, so the text ends without a trailing newline.
                            append("来源：${record.sourceUrl}")
                        },
                    )
                    // Selectable so the bundle path and source URL can be copied.
                    setTextIsSelectable(true)
                },
            )
            binding.container.addView(card)
        }
    }

    private fun toastString(text: String) {
        ToastUtil.show(this, text)
    }

    // The QR payload handed in by the intent, plain or Base64; null when there is none.
    fun getAutoScanPayload(): String? =
        intent.getStringExtra(EXTRA_AUTO_SCAN_QR_PAYLOAD)?.takeIf { it.isNotBlank() }
            ?: intent.getStringExtra(EXTRA_AUTO_SCAN_QR_PAYLOAD_BASE64)
                ?.takeIf { it.isNotBlank() }
                ?.let { encoded ->
                    runCatching {
                        // A malformed Base64 string makes decode throw, which runCatching turns
                        // into null; the plain extra is used first whenever it is non-blank.
                        String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)
                    }.getOrNull()
                }

    /**
     * Does nothing after a payload has been handled or when neither extra yields text.
     */
    private fun scanPayloadFromIntent() {
        if (autoScanHandled) {
            return
        }
        val payload = getAutoScanPayload()
        if (payload.isNullOrBlank()) {
            return
        }
        autoScanHandled = true
        // Posting defers the install until the main thread's queue reaches it, after onCreate has
        // returned.
        binding.root.post { scanPayload(payload) }
    }

    // Parses a scanned QR payload and installs the plugin package it describes
    private fun scanPayload(content: String) {
        // A payload that parseQrPayload rejects (null) is dropped silently, with no toast.
        PluginDebugPackageManager.parseQrPayload(content)?.let { installDebugPlugin(it) }
    }

    /**
     * Skipped while finishing or destroyed; otherwise creates one non-cancelable dialog, updates
     * its message on each call and shows it only if hidden.
     */
    fun showProgressDialog(message: String) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (progressDialog == null) {
            progressDialog = AppUiUtils.createLoadingDialog(this, message, 0, null).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
        progressDialog?.setMessage(message)
        if (progressDialog?.isShowing != true) {
            progressDialog?.show()
        }
    }

    fun installDebugPlugin(payload: PluginDebugQrPayload) {
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // getOrThrow turns a failed Result into an exception, so runCatching yields one
                // Result for both thrown and returned failures.
                runCatching {
                    PluginDebugPackageManager.installFromPayload(
                        this@DevPluginPackageActivity,
                        payload,
                    ) { message -> showProgressDialog(message) }.getOrThrow()
                }
            }
            // The dialog is closed before either outcome is reported.
            progressDialog?.dismiss()
            progressDialog = null
            // On success, ReactPreLoader's cache is cleared, then the list is rebuilt so the new
            // record appears.
            result.onSuccess { record ->
                ReactPreLoader.clearCache()
                refreshPluginList()
                ToastUtil.show(
                    this@DevPluginPackageActivity,
                    "安装成功：${PluginDebugPackageManager.typeLabel(record.pluginType)} ${record.pluginKey} v${record.version}",
                )
            }.onFailure { throwable ->
                ToastUtil.show(this@DevPluginPackageActivity, throwable.message ?: "安装调试插件包失败")
            }
        }
    }

    /**
     * Keys for the two intent extras read by getAutoScanPayload.
     */
    companion object {
        const val EXTRA_AUTO_SCAN_QR_PAYLOAD = "extra_auto_scan_qr_payload"
        const val EXTRA_AUTO_SCAN_QR_PAYLOAD_BASE64 = "extra_auto_scan_qr_payload_base64"
    }
}
