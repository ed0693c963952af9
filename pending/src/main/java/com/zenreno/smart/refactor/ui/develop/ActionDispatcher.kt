/*
 * Acts as one callback whose branch is chosen by kind. Each branch casts owner, firstArg,
 * secondArg and arg to the types it expects, so an argument of the wrong type makes the cast
 * throw. Kind 0 forwards to the connect handler. Kind 1 connects the selected list device with a
 * scan result. Any other kind opens a test page and advances a shared index.
 */
package com.zenreno.smart.refactor.ui.develop

import android.bluetooth.le.ScanResult
import binding.DeviceListHolder
import com.zenreno.smart.activity.WebPageLauncher
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.utils.AppUtils
import kotlin.jvm.internal.Ref

/**
 * 调试页面共用的回调，[kind] 决定执行的动作：
 * 0 - 设备连接回调；1 - 扫描结果回调，连接当前选中的设备；其他 - 营销测试页按钮点击。
 */
class ActionDispatcher(
    val owner: Any?,
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> `BlueProxyCheckViewModel$connectDevice$1`.handleConnectParams(
            owner as BlueProxyCheckViewModel,
            firstArg as String,
            secondArg as String,
            arg as ConnectParams
        )

        1 -> {
            val holder = owner as DeviceListHolder
            val activity = secondArg as BlueProxyCheckActivity
            val result = arg as ScanResult
            val adapter = holder.deviceList.adapter as DeviceAdapter
            val selected = adapter.selectedPosition
            // A negative selectedPosition means no device is selected, so a toast asks the user to
            // pick one instead of connecting.
            val device: DeviceItem? = if (selected < 0) null else adapter.items[selected]
            if (device != null) {
                activity.viewModel.connectDevice(device, result)
            } else {
                AppUtils.showToast(activity, "请先选择一个设备")
            }
            Unit
        }

        else -> {
            val activity = owner as MarketingCheckActivity
            val index = firstArg as Ref.IntRef
            val route = secondArg as ArrayList<*>
            val nextUrl = "https://www.vendor.example/supportInfo?id=498&spuId=111"
            WebPageLauncher.launchWebView(activity, nextUrl, "测试H5页面", true, 112)
            AppUtils.launchBrowser(activity, nextUrl)

            // The index is a shared Ref.IntRef, so the caller sees each advance. With route.size 3
            // it goes 0, 1, 2 and then wraps back to 0.
            index.element++
            if (index.element >= route.size) {
                index.element = 0
            }
            Unit
        }
    }
}
