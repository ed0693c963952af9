package presenter

import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.R
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.IHomeDetailCallback
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.RRSdkManager

/**
 * The room's new name was sent: once the cloud took it, the home's room list carries it, the checked devices
 * ([devices]) are moved into the room one after another, and the home's devices are loaded again.
 */
class RoomNameUpdateCallback(
    private val roomName: String,
    private val roomId: String,
    private val devices: List<DeviceSummary>,
    private val presenter: RoomDetailPresenter,
) : IResultDataCallback<Any?> {
    private var next = 0

    override fun onSuccess(data: Any?) {
        if (next == 0) {
            val store = RRHomeViewModel.getInstance().roomCache
            @Suppress("UNCHECKED_CAST")
            val rooms = (store.getRooms() as List<RoomBean>?).orEmpty().map {
                if (it.id == roomId) RoomBean().apply { id = roomId; name = roomName } else it
            }
            store.setRooms(ArrayList(rooms))
        }
        if (next < devices.size) {
            RRSdkManager.getRoomInstance(roomId).moveDevice(devices[next++].duid.orEmpty(), this)
            return
        }
        RRHomeViewModel.getInstance().fetchAllDevices(object : IHomeDetailCallback {
            override fun onDetailReady() {
                presenter.getView()?.let {
                    it.hideLoading()
                    it.showMessageRes(R.string.save_success)
                }
            }
        })
    }

    override fun onError(code: String?, errorMsg: String?) {
        presenter.getView()?.let {
            it.hideLoading()
            it.showMessage(errorMsg ?: code.orEmpty())
        }
    }
}
