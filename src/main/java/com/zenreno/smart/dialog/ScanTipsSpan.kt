/*
 * Opens a help sheet when the scan tip link is tapped, and styles that link text. onClick builds a
 * bottom sheet at 90% width and 80% height. It finds the close button and web view, enables
 * JavaScript with a bridge object, and loads a help page whose query carries the activity's
 * dark-mode flag and language. updateDrawState colours the link from a theme attribute, underlines
 * it and sizes it from a dimension resource. The wrapped dialog supplies the activity for all of
 * these steps.
 */
package com.zenreno.smart.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreno.smart.R
import com.zenreno.smart.widget.DayNightWebView
import com.zenreno.smart.widget.webview.BaseJSInterface
import dialog.BottomDialogBuilder
import popup.DialogView
import util.ColorResolver
import webview.HelpWebViewClient as DayNightWebViewClient
import locale.LanguageUtils as AccountTypeUtil

class ScanTipsSpan(val dialog: QRCodeScanDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        BottomDialogBuilder.DialogBuilder(dialog.activity)
            .contentView(R.layout.popup_auth_question) popup@{ view, popupController ->
                //使用if判空返回可以当新增了一个分支，避免NPE
                if (view == null) return@popup
                // A layout without this view fails at once, and the message names the missing
                // resource.
                val ivAuthHelpClose = view.findViewById<ImageView>(R.id.iv_auth_help_close)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_auth_help_close)
                    )
                val webView = view
                    .findViewById<DayNightWebView>(R.id.web_auth_help)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.web_auth_help)
                    )
                // A root that is not a ConstraintLayout throws ClassCastException here.
                val constraintLayout: ConstraintLayout = view as ConstraintLayout
                ivAuthHelpClose.setOnClickListener {
                    onTipsCloseClick(popupController, it)
                }
                //配置webview
                val settings = webView.settings
                // Page scripts can reach the object added under nativeBridge only because
                // JavaScript is enabled.
                settings.javaScriptEnabled = true                   // 是否支持JavaScript
                settings.useWideViewPort = true                     // 设置加载进来的页面自适应手机屏幕
                settings.setSupportZoom(true)                       // 是否支持缩放
                settings.builtInZoomControls = true                 // 显示原生的控制条，即底部带有+和-，以及隐藏/显示控制条
                // Built-in zoom is on while its on-screen buttons are hidden, so pinch zoom still
                // works.
                settings.displayZoomControls = false                // 显示缩放控制条
                settings.setTextZoom(100)                           // 设置文本的缩放倍数
                // Pages loaded in this view see the bridge as window.nativeBridge.
                webView.addJavascriptInterface(
                    BaseJSInterface(
                        dialog.activity
                    ),
                    "nativeBridge"
                )

                webView.webViewClient = DayNightWebViewClient(false)

                webView.webChromeClient = WebChromeClient()
                //加载url
                webView.loadUrl(
                    "https://www.vendor.example/findQrcode?isApp=1&isDark=${
                        ColorResolver.isDarkMode(
                            dialog.activity
                        )
                     }&lang=${AccountTypeUtil.getLanguage(dialog.activity)}"
                )
            }
            .widthRatio(0.9f)
            .heightRatio(0.80f)
            .margin(0)
            .gravity(Gravity.BOTTOM)
            .autoDismiss(true)
            .build()
    }

    override fun updateDrawState(ds: TextPaint) {
        // If the attribute cannot be resolved, 0 is used as the colour.
        val blackOrWhiteColor = ColorResolver.getColor(
            dialog.activity,
            R.attr.colorHighLight, 0
        )
        ds.color = blackOrWhiteColor
        ds.isUnderlineText = true
        // The dimension is returned in whole pixels and converted to float because TextPaint sizes
        // are in pixels.
        ds.textSize =
            dialog.activity.resources.getDimensionPixelSize(R.dimen.textSmallerSize).toFloat()
    }

    companion object {
        /**
         * Only the sheet is dismissed; the scan dialog beneath it stays as it is.
         */
        fun onTipsCloseClick(controller: DialogView, view: View) {
            controller.dismiss()
        }
    }
}
