/*
 * Builds one object for a DevicesFragmentV2 each time it is invoked as a no-argument function,
 * choosing what to build by the selector fixed at construction. Selector 0 inflates the home
 * layout and assembles a HomeFragmentBinding from its child views, or returns null when a view is
 * absent. Selector 1 builds the device list adapter sized to the display width. Selector 2 builds
 * the page adapter from the fragment's repositories and view model state, and any other value
 * builds a DeviceManipulator. The branches that call requireContext or requireActivity throw if
 * the fragment is not attached, so invoke must run after attachment.
 */
package com.zenreno.smart.refactor.ui.devices

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.camera.core.OooO_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.DeviceListAdapter2
import app.ui.binding.HomeFragmentBinding
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.R
import com.zenreno.smart.model.DeviceManipulator
import com.zenreno.smart.refactor.ui.marketing.MarketingBanner
import com.zenreno.smart.refactor.ui.plugins.widget.RRFloatingTipsView
import com.zenreno.smart.widget.GradientTextView
import com.zenreno.smart.widget.HomeRefreshHeaderTransparent
import com.zenreno.smart.widget.RevealTextView
import com.zenreno.smart.widget.blurkit.BlurLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import logging.Logger2
import okio.OooO00o_2

/**
 * DevicesFragmentV2 的延迟初始化器，按 selector 构造对应的对象。
 */
class NpsArgInitializer(
    val fragment: DevicesFragmentV2,
    val selector: Int
) : () -> Any? {
    /**
     * The result is typed Any?, so the caller must cast it to whatever type its selector produces,
     * and selector 0 can yield null.
     */
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                // With a null parent and attachToRoot false, the inflated root is not added to any
                // container; it is cast to ConstraintLayout only when the binding is built.
                val root = fragment.layoutInflater.inflate(R.layout.fragment_device_home_nps, null, false)
                // 记录当前查找的 id，缺失时用于报错
                var missingId = R.id.blurLayout
                // Each step sets missingId before its lookup, and a null result leaves the
                // labelled block through return@lookup, which skips the remaining lookups. For
                // example, if containerRn is absent, control reaches the error line with missingId
                // equal to R.id.containerRn.
                run lookup@{
                    val blurLayout = OooO_2.OooOO0o(R.id.blurLayout, root) as BlurLayout? ?: return@lookup
                    missingId = R.id.btnAddDevice
                    // Neither this result nor ivNotchBg's is cast; each is passed to the binding
                    // as returned.
                    val btnAddDevice = OooO_2.OooOO0o(R.id.btnAddDevice, root) ?: return@lookup
                    missingId = R.id.containerHomeMain
                    val containerHomeMain = OooO_2.OooOO0o(R.id.containerHomeMain, root) as FrameLayout? ?: return@lookup
                    missingId = R.id.containerRn
                    val containerRn = OooO_2.OooOO0o(R.id.containerRn, root) as RelativeLayout? ?: return@lookup
                    missingId = R.id.emptyTextView
                    val emptyTextView = OooO_2.OooOO0o(R.id.emptyTextView, root) as TextView? ?: return@lookup
                    missingId = R.id.emptyView
                    // emptyView and header are only checked for presence; their results are not
                    // kept or passed to the binding.
                    OooO_2.OooOO0o(R.id.emptyView, root) as ConstraintLayout? ?: return@lookup
                    missingId = R.id.floatingTips
                    val floatingTips = OooO_2.OooOO0o(R.id.floatingTips, root) as RRFloatingTipsView? ?: return@lookup
                    missingId = R.id.header
                    OooO_2.OooOO0o(R.id.header, root) as HomeRefreshHeaderTransparent? ?: return@lookup
                    missingId = R.id.ivBanner
                    val ivBanner = OooO_2.OooOO0o(R.id.ivBanner, root) as AppCompatImageButton? ?: return@lookup
                    missingId = R.id.ivEmpty
                    val ivEmpty = OooO_2.OooOO0o(R.id.ivEmpty, root) as ImageView? ?: return@lookup
                    missingId = R.id.ivHomeAdd
                    val ivHomeAdd = OooO_2.OooOO0o(R.id.ivHomeAdd, root) as AppCompatImageButton? ?: return@lookup
                    missingId = R.id.ivHomeMe
                    val ivHomeMe = OooO_2.OooOO0o(R.id.ivHomeMe, root) as AppCompatImageButton? ?: return@lookup
                    missingId = R.id.ivNotchBg
                    val ivNotchBg = OooO_2.OooOO0o(R.id.ivNotchBg, root) ?: return@lookup
                    missingId = R.id.ivPlaceholder
                    val ivPlaceholder = OooO_2.OooOO0o(R.id.ivPlaceholder, root) as ImageView? ?: return@lookup
                    missingId = R.id.marketingBanner
                    val marketingBanner = OooO_2.OooOO0o(R.id.marketingBanner, root) as MarketingBanner? ?: return@lookup
                    missingId = R.id.refreshLayout
                    val refreshLayout = OooO_2.OooOO0o(R.id.refreshLayout, root) as SmartRefreshLayout? ?: return@lookup
                    missingId = R.id.rootHomeMain
                    val rootHomeMain = OooO_2.OooOO0o(R.id.rootHomeMain, root) as ConstraintLayout? ?: return@lookup
                    missingId = R.id.rootView
                    val rootView = OooO_2.OooOO0o(R.id.rootView, root) as ConstraintLayout? ?: return@lookup
                    missingId = R.id.tvAddDevice
                    val tvAddDevice = OooO_2.OooOO0o(R.id.tvAddDevice, root) as RevealTextView? ?: return@lookup
                    missingId = R.id.tvAddDeviceRoom
                    val tvAddDeviceRoom = OooO_2.OooOO0o(R.id.tvAddDeviceRoom, root) as TextView? ?: return@lookup
                    missingId = R.id.tvRoomName
                    val tvRoomName = OooO_2.OooOO0o(R.id.tvRoomName, root) as GradientTextView? ?: return@lookup
                    missingId = R.id.tvUserName
                    val tvUserName = OooO_2.OooOO0o(R.id.tvUserName, root) as TextView? ?: return@lookup
                    // This is a non-local return from invoke, so the error path below runs only
                    // when some lookup came back null.
                    return HomeFragmentBinding(
                        root as ConstraintLayout, blurLayout, btnAddDevice, containerHomeMain, containerRn,
                        emptyTextView, floatingTips, ivBanner, ivEmpty, ivHomeAdd, ivHomeMe, ivNotchBg,
                        ivPlaceholder, marketingBanner, refreshLayout, rootHomeMain, rootView, tvAddDevice,
                        tvAddDeviceRoom, tvRoomName, tvUserName
                    )
                }
                // The message names the first view that was not found, using the resource name of
                // missingId.
                OooO00o_2.OooOO0("Missing required view with ID: " + root.resources.getResourceName(missingId))
                // Selector 0 yields null whenever the preceding call returns normally.
                null
            }
            // The display width is read once, when the adapter is created.
            1 -> DeviceListAdapter2(
                fragment.requireContext(),
                ActivityDisplayUtil.getDisplayWidth()
            )
            2 -> {
                Logger2.log("DevicesFragment", "BigCardAdapter create")
                // The safe-area update runs before the adapter exists, and the string identifies
                // this caller.
                fragment.updateCardSafeArea("BigCardAdapter lazy init")
                DevicesPageAdapter(
                    rnCardRepository = fragment.rnCardRepository,
                    deviceItemUIState = fragment.devicesViewModel.deviceItemUIState,
                    rnCardPluginFileRepo = fragment.rnCardPluginFileRepo
                )
            }
            else -> DeviceManipulator(fragment.requireActivity(), fragment)
        }
    }
}
