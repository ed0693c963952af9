package presenters

import com.zenreno.smart.view.IReceivedDeviceListView
import presenter.ViewPresenter

/** The share list's received tab: the devices offered to the user come back to it (RoomOrderCallback kind 5). */
class ReceivedDevicePresenter : ViewPresenter<IReceivedDeviceListView>()
