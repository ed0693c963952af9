package presenters

import androidx.lifecycle.MutableLiveData
import callback.RoomOrderCallback
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.RRSdkManager
import com.zenreno.smart.view.IRoomManagementView
import presenter.ViewPresenter

/**
 * The room list's presenter: loads the home's rooms into the home model's room list, removes a room, and keeps
 * whether the rooms' order is being saved.
 */
class RoomManagementPresenter : ViewPresenter<IRoomManagementView>() {
    /** Whether the last load of the rooms succeeded. */
    val roomsLoaded = MutableLiveData<Boolean>()

    override fun attachView(view: IRoomManagementView) {
        super.attachView(view)
        view.showLoading()
        loadRooms(this)
    }

    /** Removes the room on the cloud; once it is gone the screen drops it from the list. */
    fun removeRoom(roomId: String) {
        getView()?.showLoading()
        RRSdkManager.getHomeApi(RRHomeViewModel.getInstance().homeId.toString())
            .removeRoom(roomId, RoomOrderCallback(this, 3, roomId))
    }

    companion object {
        /** True while the rooms' new order is on its way to the cloud. */
        @JvmField
        val savingStatus = MutableLiveData(false)

        @JvmStatic
        fun clearState() {
            savingStatus.value = false
        }

        /** Loads the current home's rooms into the home model (RRHomeViewModel.roomCache); tells [presenter], if any. */
        @JvmStatic
        fun loadRooms(presenter: RoomManagementPresenter?) {
            RRSdkManager.getHomeApi(RRHomeViewModel.getInstance().homeId.toString())
                .getRoomList(RoomOrderCallback(presenter ?: Unit, 2))
        }
    }
}
