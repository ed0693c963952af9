/*
 * Fills a dialog's view once the dialog supplies it, acting as a (View?, DialogState) function.
 * payload and extra hold different things per mode: the tips text and duid in mode 0, the map data
 * and device in mode 1, and the device and its DeviceItem otherwise. Each branch finds its child
 * views by id, throws a NullPointerException naming the first one missing, and on success wires
 * click actions to DeviceListUpdater, DismissDialogAction, DeviceShareClickHandler or
 * MultiActionFunction. A null view skips all binding and returns Unit.
 */
package com.zenreno.smart.refactor.ui.devices

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.zenreno.smart.R
import com.zenreno.smart.react.MainReactNativeHost
import com.zenreno.smart.react.ReactDialogBinding
import com.zenreno.smart.react.ReactPreLoader
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.data.repo.product.MultiActionFunction
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.widget.DayNightWebView
import com.zenreno.smart.widget.ThemedWebViewClient
import com.zenreno.smart.widget.webview.BaseJSInterface
import app.dialog2.DialogState
import executor.ShowReactViewRunnable
import kotlin.jvm.internal.Ref
import app.region.CountryData2

/**
 * Binds the content of a device dialog. [mode] selects the layout:
 * 0 = offline tips, 1 = offline map, otherwise = device item menu.
 */
class DevicesViewBinder(
    private val payload: Any,
    private val fragment: DevicesFragmentV2,
    private val extra: Any,
    private val mode: Int
) : Function2<View?, DialogState, Unit?> {

    /**
     * Puts the map data in payload and the device in extra, and fixes the mode at 1.
     */
    constructor(device: RRDeviceBeanV2, fragment: DevicesFragmentV2, mapData: String) :
            this(mapData, fragment, device, 1)

    override fun invoke(view: View?, holder: DialogState): Unit? {
        when (mode) {
            0 -> {
                val tips = payload as String
                val duid = extra as String
                // missingId is moved forward before each lookup so the exception names the first
                // view not found; btn_confirm, looked up first, is only set as missingId in the
                // else branch.
                if (view != null) {
                    var missingId = R.id.ivClose
                    val btnConfirm = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.btn_confirm) as Button?
                    if (btnConfirm != null) {
                        val ivClose = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ivClose) as ImageView?
                        if (ivClose != null) {
                            missingId = R.id.tvTips
                            val tvTips = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tvTips) as TextView?
                            if (tvTips != null) {
                                missingId = R.id.webview
                                val webview = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.webview) as DayNightWebView?
                                if (webview != null) {
                                    val constraintLayout = view as ConstraintLayout
                                    tvTips.text = tips

                                    // Confirm uses DeviceListUpdater in its reconnect mode, which
                                    // also closes the dialog.
                                    btnConfirm.setClickAction(DeviceListUpdater(duid, holder))

                                    ivClose.setClickAction(DismissDialogAction(holder, 0))

                                    webview.settings.apply {
                                        // 开启JavaScript
                                        javaScriptEnabled = true
                                        setUseWideViewPort(true)
                                        // 支持缩放
                                        setSupportZoom(true)
                                        // 设置显示缩放按钮
                                        setBuiltInZoomControls(true)
                                        // 隐藏缩放控件
                                        setDisplayZoomControls(false)
                                        // 文字大小
                                        setTextZoom(100)
                                    }

                                    // requireContext throws if the fragment is not attached. The
                                    // bridge object is then exposed to the page's JavaScript under
                                    // the name nativeBridge, which relies on JavaScript being
                                    // enabled above.
                                    val jsInterface = BaseJSInterface(fragment.requireContext())
                                    webview.addJavascriptInterface(jsInterface, "nativeBridge")
                                    webview.webViewClient = ThemedWebViewClient(false)
                                    webview.setWebChromeClient(WebChromeClient())
                                    // Dark mode goes into the query as true or false, next to the
                                    // locale resolved by CountryData2.
                                    val isDarkMode = AppUiUtils.isNightModeContext(fragment.requireContext())
                                    val localCode2 = CountryData2.resolveLocale(fragment.context)
                                    val url =
                                        "https://cn.app.example/outlineReason?isApp=1&isDark=${isDarkMode}&lang=${localCode2}"
                                    webview.loadUrl(url)
                                    return Unit
                                }
                            }
                        }
                    } else {
                        missingId = R.id.btn_confirm
                    }
                    // Reached when any lookup failed; the message shows the resource name held in
                    // missingId.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    return null
                }
                return Unit
            }
            1 -> {
                val device = extra as RRDeviceBeanV2
                val mapData = payload as String
                if (view != null) {
                    var missingId = R.id.ivClose
                    val ivClose = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ivClose) as ImageView?
                    if (ivClose != null) {
                        missingId = 2131297026
                        val container = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131297026) as FrameLayout?
                        if (container != null) {
                            // The binding is built from the root layout, close button and
                            // container found above.
                            val binding = ReactDialogBinding(view as ConstraintLayout, ivClose, container)
                            val summary = DeviceSummary(device)
                            // hostRef is shared with the dismiss listener and the delayed
                            // runnable, so all of them see the host chosen below.
                            val hostRef = Ref.ObjectRef<MainReactNativeHost?>()
                            // A preloaded host for this device summary is reused when one exists;
                            // getAndSet(false) reads and clears its released flag, so a pending
                            // reload of its React context happens only once. With no preloaded
                            // host, preload creates one.
                            val host = ReactPreLoader.getPreloaded(summary)
                            hostRef.element = host
                            if (host == null) {
                                hostRef.element = ReactPreLoader.preload(summary)
                            } else if (host.reloadFlag.released.getAndSet(false)) {
                                host.reloadReactContext()
                            }
                            // requireActivity throws if the fragment has no activity; Fabric is
                            // switched on before the app is started on this root view.
                            val rootView = ReactRootView(fragment.requireActivity())
                            rootView.setIsFabric(true)
                            val reactInstanceManager: ReactInstanceManager = hostRef.element!!.reactInstanceManager
                            // The props nest as initialPage{name=OffLineMapPage, data{mapData,
                            // backgroundColor{dark, light}}} and are handed to the App component.
                            val initialProps = Bundle()
                            val page = Bundle()
                            page.putString("name", "OffLineMapPage")
                            val data = Bundle()
                            data.putString("mapData", mapData)
                            val backgroundColor = Bundle()
                            backgroundColor.putString("dark", "#1C1C1CFF")
                            backgroundColor.putString("light", "#FFFFFFFF")
                            data.putBundle("backgroundColor", backgroundColor)
                            page.putBundle("data", data)
                            initialProps.putBundle("initialPage", page)
                            rootView.startReactApplication(reactInstanceManager, "App", initialProps)
                            ivClose.setClickAction(DismissDialogAction(holder, 1))
                            // On dialog dismissal this listener unmounts the root view and
                            // releases the shared host.
                            holder.device = ReactDialogDismissListener(rootView, hostRef, fragment)
                            // 延迟显示 React 视图
                            container.postDelayed(ShowReactViewRunnable(binding, rootView, hostRef, fragment, 11), 2000L)
                            return Unit
                        }
                    }
                    // missingId here is either ivClose or the container id, whichever lookup
                    // failed.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    return null
                }
                return Unit
            }
            else -> {
                // Here the device is payload and the DeviceItem is extra, the opposite of mode 1.
                val device = payload as RRDeviceBeanV2
                val item = extra as DeviceItem
                if (view != null) {
                    // Lookups run cancel, device action, edit, item action, share; missingId for
                    // the last two is only set after their lookups fail.
                    var missingId = android.R.id.button2
                    val btnCancel = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, android.R.id.button2) as TextView?
                    if (btnCancel != null) {
                        missingId = 2131297256
                        val tvDeviceAction = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131297256) as TextView?
                        if (tvDeviceAction != null) {
                            missingId = 2131297264
                            val tvEdit: View? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131297264) as TextView?
                            if (tvEdit != null) {
                                val tvItemAction: View? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131297267) as TextView?
                                if (tvItemAction != null) {
                                    val tvShareAction: View? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131297306) as TextView?
                                    if (tvShareAction != null) {
                                        val linearLayout = view as LinearLayout
                                        btnCancel.setClickAction(DismissDialogAction(holder, 2))
                                        // For devices with received set, the share and item rows
                                        // are hidden and share gets no listener.
                                        if (device.received) {
                                            tvShareAction.visibility = View.GONE
                                            tvItemAction.visibility = View.GONE
                                        } else {
                                            tvShareAction.setClickAction { DeviceShareClickHandler(device, fragment, holder).invoke(it) }
                                        }
                                        // Edit is only shown when fragment.displayMode is 1 and
                                        // then opens edit mode through DeviceListUpdater;
                                        // otherwise it is hidden and its listener cleared.
                                        if (fragment.displayMode == 1) {
                                            tvEdit.visibility = View.VISIBLE
                                            tvEdit.setClickAction(DeviceListUpdater(holder, fragment))
                                        } else {
                                            tvEdit.visibility = View.GONE
                                            tvEdit.setOnClickListener(null)
                                        }
                                        tvItemAction.setClickAction { MultiActionFunction(fragment, 2, item, holder).invoke(it) }
                                        // The share row and the device action use two different
                                        // DeviceShareClickHandler constructors, told apart by
                                        // argument order.
                                        tvDeviceAction.setClickAction { DeviceShareClickHandler(fragment, device, holder).invoke(it) }
                                        return Unit
                                    }
                                    missingId = 2131297306
                                } else {
                                    missingId = 2131297267
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    return null
                }
                return Unit
            }
        }
    }

}
