/*
 * Wires up the offline-help dialog: an action button, a close image and a day/night web view,
 * found in that order. If any lookup fails it throws NullPointerException naming that view. The
 * button posts an add-device event for this device id and then closes the dialog through the close
 * view. The web view gets JavaScript, wide viewport and pinch zoom, a native bridge and web
 * clients, and then loads a help page whose query carries the current dark-mode flag and language.
 */
package com.zenreno.smart.fragment

import locale.LanguageUtils
import android.view.View
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.OfflineCommonBinding
import com.zenreno.smart.widget.DayNightWebView
import com.zenreno.smart.widget.webview.BaseJSInterface
import com.zenreno.smart.sdk.EventBusHolder
import popup.DialogView
import event.AddDeviceEvent as ProductAddEvent
import com.zenreno.smart.utils.AppUiUtils
import viewlookup.ViewLookup as ChildViewFinder
import com.zenreno.smart.widget.ThemedWebViewClient as NativeWebViewClient

/**
 * did is the device id carried by the add-device event when the button is tapped.
 */
class OfflineCommonDialogCallback(
    private val fragment: DevicesFragment,
    private val did: String
) : (View?, DialogView) -> Unit {
    override fun invoke(view: View?, p2: DialogView) {
        val nonNullView = view ?: return
        // id of the first child view that could not be found
        var missingId = 2131296445
        val button = ChildViewFinder.findChildViewById(nonNullView, 2131296445) as Button?
        if (button != null) {
            missingId = 2131296764
            val closeView = ChildViewFinder.findChildViewById(nonNullView, 2131296764) as ImageView?
            if (closeView != null) {
                missingId = 2131297542
                val webView = ChildViewFinder.findChildViewById(nonNullView, 2131297542) as DayNightWebView?
                if (webView != null) {
                    val binding = OfflineCommonBinding(nonNullView as ConstraintLayout, button, closeView, webView)
                    button.setOnClickListener {
                        EventBusHolder.eventBus.post(ProductAddEvent(did))
                        // performClick routes through the close listener, so dismissal happens in
                        // one place; that listener is set before any click can occur.
                        binding.ivClose.performClick()
                    }
                    closeView.setOnClickListener {
                        p2.dismiss()
                    }
                    webView.settings.apply {
                        javaScriptEnabled = true
                        useWideViewPort = true
                        setSupportZoom(true)
                        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
                        builtInZoomControls = true
                        displayZoomControls = false
                        // Fixing textZoom at 100 keeps the page's text size independent of the
                        // system font scale.
                        textZoom = 100
                    }
                    // The BaseJSInterface methods become callable from page scripts as
                    // window.nativeBridge, using the host activity as context.
                    webView.addJavascriptInterface(
                        BaseJSInterface(
                            fragment.hostActivity
                        ), "nativeBridge"
                    )
                    webView.webViewClient = NativeWebViewClient(false)
                    webView.webChromeClient = WebChromeClient()
                    // isDark is interpolated as "true" or "false", and both query values are read
                    // from the host activity each time the dialog is shown.
                    webView.loadUrl(
                        "https://cn.devices.example/outlineReason" +
                                "?isApp=1" +
                                "&isDark=${AppUiUtils.isNightModeContext(fragment.hostActivity)}" +
                                "&lang=${LanguageUtils.getLanguage(fragment.hostActivity)}"
                    )
                    return
                }
            }
        }
        // Reached only when one of the three lookups returned null; missingId names that view.
        throw NullPointerException("Missing required view with ID: " + nonNullView.resources.getResourceName(missingId))
    }
}
