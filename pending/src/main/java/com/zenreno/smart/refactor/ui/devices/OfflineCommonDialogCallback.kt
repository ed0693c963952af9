/*
 * Fills in a dialog once its view exists: it finds four required children, sets the title, wires
 * the reconnect and close buttons, and loads a page with a JavaScript bridge into the web view.
 * The dialog passes its root view and itself to invoke, and a null view makes the callback do
 * nothing. Lookups run in order and stop at the first absent child, whose id is turned into a
 * resource name and thrown as a NullPointerException. The reconnect button sends an
 * OfflineReconnectRequest for did, dismisses the dialog, then records a tracking event.
 */
package com.zenreno.smart.refactor.ui.devices

import android.view.View
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import locale.LanguageUtils
import com.zenreno.smart.refactor.extensions.setSafeClickListener
import requests.OfflineReconnectRequest
import com.zenreno.smart.sdk.SdkClient
import com.zenreno.smart.sdk.track.EventTracker
import com.zenreno.smart.utils.DialogUtils
import com.zenreno.smart.widget.CustomWebViewClient
import com.zenreno.smart.widget.DayNightWebView
import com.zenreno.smart.widget.circledialog.CircleDialog
import com.zenreno.smart.widget.webview.BaseJSInterface

class OfflineCommonDialogCallback(
    private val title: String,
    private val fragment: DevicesFragmentV2,
    private val did: String,
) : Function2<View?, CircleDialog, Unit> {

    override fun invoke(p1: View?, circle: CircleDialog) {
        val bindSafe = p1 ?: return
        // Look up the required child views; the id of the first missing one is reported
        var missingId = 2131296470
        val btnReconnect = kotlin.reflect.full.OooO00o.OooOOOO(2131296470, bindSafe) as Button?
        if (btnReconnect != null) {
            missingId = 2131296820
            val ivClose = kotlin.reflect.full.OooO00o.OooOOOO(2131296820, bindSafe) as ImageView?
            if (ivClose != null) {
                missingId = 2131297423
                val tvTitle = kotlin.reflect.full.OooO00o.OooOOOO(2131297423, bindSafe) as TextView?
                if (tvTitle != null) {
                    missingId = 2131297492
                    val webview = kotlin.reflect.full.OooO00o.OooOOOO(2131297492, bindSafe) as DayNightWebView?
                    if (webview != null) {
                        // The root must be a ConstraintLayout; any other root throws
                        // ClassCastException here, before the title or listeners are set.
                        bindSafe as ConstraintLayout
                        tvTitle.text = title
                        btnReconnect.setSafeClickListener {
                            SdkClient.send(OfflineReconnectRequest(did))
                            circle.dismiss()
                            EventTracker.track("DeviceOffline", "Click_offline_reconnect")
                        }
                        ivClose.setSafeClickListener {
                            circle.dismiss()
                        }

                        val settings = webview.settings
                        // JavaScript must be on for the page and for the nativeBridge object
                        // below. Wide viewport with pinch zoom but no on-screen controls, and
                        // textZoom 100 keeps the page text at its own size regardless of the
                        // system font scale.
                        settings.javaScriptEnabled = true
                        settings.useWideViewPort = true
                        settings.setSupportZoom(true)
                        settings.builtInZoomControls = true
                        settings.displayZoomControls = false
                        settings.textZoom = 100
                        val jsInterface = BaseJSInterface(fragment.dialogContext())
                        // Page scripts reach a BaseJSInterface built on the fragment's dialog
                        // context under the name nativeBridge; it is added before loadUrl so the
                        // page loaded next can see it.
                        webview.addJavascriptInterface(jsInterface, "nativeBridge")
                        webview.webViewClient = CustomWebViewClient(false)
                        webview.webChromeClient = WebChromeClient()
                        // The page receives whether the dialog context is dark and the current
                        // language as the isDark and lang query parameters.
                        webview.loadUrl("https://cn.company.example/outlineReason?isApp=1&isDark=${DialogUtils.isDark(fragment.dialogContext())}&lang=${LanguageUtils.currentLanguage(fragment.context)}")
                        return
                    }
                }
            }
        }
        // This point is reached only after a failed lookup; getResourceName turns the numeric id
        // into a readable name for the message.
        val resourceName = bindSafe.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
