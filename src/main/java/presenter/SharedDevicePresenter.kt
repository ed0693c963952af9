package presenter

import com.zenreno.smart.AppContext
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.HomeFlowMapper
import com.zenreno.smart.view.IShareDeviceListView
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The share list's owner tab: the current home's devices, loaded from the cloud. */
class SharedDevicePresenter : ViewPresenter<IShareDeviceListView>() {
    fun loadDevices() {
        getView()?.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            val entry = EntryPointAccessors.fromApplication(AppContext.getApplication(), SingletonEntryPoint::class.java)
            val home = entry.homeRepository.getCurrentHomeOrNull()
            if (home != null) entry.deviceRepository.refresh(home)
            // Mode 0: every device of the home, the ones shared to the user among them.
            val devices = HomeFlowMapper(entry.devicesUseCase.observeDevices(), 0).first()
            getView()?.let {
                it.hideLoading()
                if (devices.isEmpty()) it.showEmptyView() else it.showDeviceList(devices.toMutableList())
            }
        }
    }
}
