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

/**
 * It starts not loading. Hilt must be able to provide every constructor dependency, or creating
 * this ViewModel fails.
 */
@HiltViewModel
class MarketingCheckViewModel @Inject constructor(
    private val devicesUseCase: DevicesUseCase,
    private val marketingUseCase: MarketingUseCase,
    private val httpModule: HttpModuleBridge,
    private val intelligentModule: IntelligentModuleImpl,
    private val appSysModule: RRAppSysModuleImpl,
    private val fileModule: PluginFileModule,
) : EventViewModel<MarketingCheckUiState>(MarketingCheckUiState(false)) {
    /**
     * The element type is Any, so observers must cast what they receive.
     */
    val liveData = MutableLiveData<Any>()
}
