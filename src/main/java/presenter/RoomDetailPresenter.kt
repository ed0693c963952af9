package presenter

import com.zenreno.smart.sdk.IHomeDetailCallback
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.view.IRoomDetailView
import presenters.RoomManagementPresenter

/** A room's screen's presenter: the home's rooms and devices are loaded as it attaches. */
class RoomDetailPresenter : ViewPresenter<IRoomDetailView>() {
    override fun attachView(view: IRoomDetailView) {
        super.attachView(view)
        RoomManagementPresenter.loadRooms(null)
        RRHomeViewModel.getInstance().fetchAllDevices(IHomeDetailCallback { })
    }
}
