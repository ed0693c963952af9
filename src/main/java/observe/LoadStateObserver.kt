package observe

import androidx.lifecycle.Observer
import com.zenreno.smart.fragment.DevicesFragment
import ui.UiEvent

/** The view model's events that end a load (4: the devices are loaded, 3: nothing more): the pull-to-refresh stops. */
class LoadStateObserver(private val fragment: DevicesFragment) : Observer<UiEvent> {
    override fun onChanged(value: UiEvent) {
        if (value is UiEvent.Change && (value.kind == 4 || value.kind == 3)) {
            fragment.homeBinding.refreshLayout.finishRefresh()
        }
    }
}
