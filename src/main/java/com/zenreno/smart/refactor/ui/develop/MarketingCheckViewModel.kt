/*
 * Backs a marketing check screen. onRefreshClick asks MarketingUseCase for the current banner and
 * stores it in state, raising isLoading during the request. The click handlers build banners with
 * a fixed jump type and target and pass them, like a tapped banner, to jump, which turns the
 * banner's jumpInfo into a MarketingEvent sent to the screen. preload fills the device list that
 * the plugin jump searches; it runs asynchronously, so until it finishes that list is empty and
 * plugin jumps carry no product.
 */
package com.zenreno.smart.refactor.ui.develop

import androidx.lifecycle.MutableLiveData
import com.zenreno.smart.refactor.ui.EventViewModel
import com.zenreno.smart.refactor.ui.plugins.modules.HttpModuleBridge
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModuleImpl
import com.zenreno.smart.refactor.ui.plugins.modules.PluginFileModule
import com.zenreno.smart.refactor.ui.plugins.modules.RRAppSysModuleImpl
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.refactor.usecase.MarketingUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.marketing.UIJumpParam
import app.marketing.UIMarketingBean
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.usecase.AppJumpInfo
import com.zenreno.smart.refactor.usecase.H5JumpInfo
import com.zenreno.smart.refactor.usecase.MallJumpInfo
import com.zenreno.smart.refactor.usecase.MarketingEvent
import com.zenreno.smart.refactor.usecase.PluginJumpInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class MarketingCheckViewModel @Inject constructor(
    private val devicesUseCase: DevicesUseCase,
    private val marketingUseCase: MarketingUseCase,
    private val httpModule: HttpModuleBridge,
    private val intelligentModule: IntelligentModuleImpl,
    private val appSysModule: RRAppSysModuleImpl,
    private val fileModule: PluginFileModule,
) : EventViewModel<MarketingCheckUiState>(MarketingCheckUiState(false)) {
    val liveData = MutableLiveData<Any>()

    /** The user's devices, for the plugin jump (read by [preload]). */
    private var devices: List<DeviceItem> = emptyList()

    /** Reads the user's devices, whose plugins the plugin jump opens. */
    fun preload() {
        viewModelScope.launch {
            // first() takes one emission; any failure, including an empty flow, leaves an empty
            // list.
            devices = runCatching { devicesUseCase.observeDevices().first() }.getOrDefault(emptyList())
        }
    }

    /** Asks the cloud for the current marketing banner, loading meanwhile. */
    fun onRefreshClick() {
        // Set before the launch so the screen shows loading at once.
        setState { copy(isLoading = true) }
        viewModelScope.launch {
            // A failed request gives null, which replaces any banner shown before.
            val banner = marketingUseCase.getCurrentActivity().getOrNull()
            setState { copy(isLoading = false, marketingBanner = banner) }
        }
    }

    /** The banner was tapped: its jump (the banner shown when the tap names none). */
    fun onBannerJump(banner: Any?) {
        (banner as? UIMarketingBean ?: state.value.marketingBanner)?.let(::jump)
    }

    fun onJumpNativeClick() = jump(testBanner("APP", "messageCenter"))

    /**
     * With no devices loaded the target is an empty string.
     */
    fun onJumpPluginClick() = jump(testBanner("PLUGIN", devices.firstOrNull()?.product?.model ?: ""))

    fun onJumpH5Click() = jump(testBanner("OTHER", "https://www.vendor.example/supportInfo?id=498"))

    fun onJumpProductClick() = jump(testBanner("APP", "productDetail"))

    fun onJumpMallClick() = jump(testBanner("CN_MALL", "/pages/index/index"))

    fun onJumpMiniProgramClick() = jump(testBanner("APP", "miniProgram"))

    fun onJumpSchemeClick() = jump(testBanner("APP", "scheme"))

    fun onJumpDeepLinkClick() = jump(testBanner("APP", "deepLink"))

    fun onJumpWebClick(url: String) = jump(testBanner("OTHER", url))

    /** Sends the event of the banner's jump: an app page, a device plugin (with its product) or a web page. */
    private fun jump(banner: UIMarketingBean) {
        // Only these four jumpInfo kinds send an event; any other kind, null included, returns
        // without sending anything. A mall jump keeps the banner's jumpType, an H5 jump passes
        // null, and a plugin jump gets the product of the first device whose model equals the
        // target, or null if none does.
        val event = when (val info = banner.jumpInfo) {
            is AppJumpInfo -> MarketingEvent.JumpNative(info)
            is PluginJumpInfo -> MarketingEvent.JumpPlugin(info.target, devices.firstOrNull { it.product.model == info.target }?.product)
            is H5JumpInfo -> MarketingEvent.JumpH5(info.targetUrl, null)
            is MallJumpInfo -> MarketingEvent.JumpH5(info.target, banner.jumpType)
            else -> return
        }
        viewModelScope.launch { sendEvent(event) }
    }

    /** A banner made here for a jump of [jumpType] to [target]. */
    private fun testBanner(jumpType: String, target: String) = UIMarketingBean(
        0L, "", "BANNER", "0", "0", 0, "", emptyList(), 0, 0, "", "", "", jumpType, target, UIJumpParam()
    )
}
