package core

import com.zenreno.smart.sdk.IHomeDetailCallback
import com.zenreno.smart.sdk.RRHomeViewModel

/** The home's devices are loaded: its scenes, which the device cards show, load next. */
class HomeLoadCallback : IHomeDetailCallback {
    override fun onDetailReady() {
        RRHomeViewModel.getInstance().refreshScenes(null)
    }
}
