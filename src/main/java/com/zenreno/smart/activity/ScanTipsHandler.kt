/*
 * Fills the scan help tips dialog once its root view exists. It binds the dialog layout, wires the
 * close and retry buttons, configures the web view and loads a help page whose query carries the
 * current language and whether dark mode is on. The handler is a two-argument function, so it can
 * be passed wherever a view-and-dialog callback is expected. A null root makes it return without
 * doing anything.
 */
package com.zenreno.smart.activity

import android.view.View
import android.webkit.WebChromeClient
import com.zenreno.smart.widget.webview.BaseJSInterface
import databinding.DialogScanTipsBinding
import dialog.TipsDialog
import events.ReloadEvent
import locale.LanguageUtils
import com.zenreno.smart.sdk.EventBusHolder
import uikit.ThemeUtils
import webview.HelpWebViewClient

/**
 * 配网辅助工具，实现webview加载和提示弹窗
 *
 * @property activity AddDeviceScanQRCodeActivity
 */
class ScanTipsHandler(private val activity: AddDeviceScanQRCodeActivity) :
    Function2<View?, TipsDialog, kotlin.Unit> {

    override fun invoke(root: View?, function: TipsDialog) {
        if (root == null) return
        val binding = DialogScanTipsBinding.bind(root)
        binding.retryButton.setOnClickListener { retry(binding, it) }
        binding.closeButton.setOnClickListener {
            onDismissClick(function, it)
        }
        binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            setSupportZoom(true) // 支持缩放
            builtInZoomControls = true //设置内置的缩放控件。 若为false,则该WebView不可缩放
            displayZoomControls = false //隐藏原生的缩放控件
            textZoom = 100
        }
        // Pages loaded here can call into the activity through the nativeBridge object, which is
        // why JavaScript is enabled above.
        binding.webView.addJavascriptInterface(BaseJSInterface(activity), "nativeBridge")
        binding.webView.webViewClient = HelpWebViewClient(false)
        binding.webView.webChromeClient = WebChromeClient()
        val language = LanguageUtils.getLanguage(activity)
        val isDark = ThemeUtils.isDarkMode(activity)
        val api = "https://www.vacuum-vendor.example/connectNetworkHelp?isApp=1&isDark=${isDark}&lang=${language}"
        binding.webView.loadUrl(api)
        binding.retryButton.visibility = View.GONE
    }

    private fun retry(binding: DialogScanTipsBinding, view: View) {
        // Posts a reload event on the shared bus, then closes the dialog by clicking the close
        // button, which reuses its dismiss path.
        EventBusHolder.bus.post(ReloadEvent())
        binding.closeButton.performClick()
    }

    private fun onDismissClick(dialog: TipsDialog, view: View) {
        dialog.dismiss()
    }
}
