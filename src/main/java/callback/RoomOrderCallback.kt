/*
 * One callback type answers several home and room requests. The constructor's kind picks a branch
 * in both onSuccess and onError, and target is cast to the type that branch expects. Results go
 * into shared state (RRHomeViewModel's home name and room cache, RoomManagementPresenter's
 * savingStatus, a NotifyViewModel's fields), and loading is hidden on the views. A kind with no
 * branch, such as 6 or 8, does nothing on either path.
 */
package callback

import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.R
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.view.IAddRoomView
import com.zenreno.smart.view.IHomeManagementView
import com.zenreno.smart.viewmodel.NotifyViewModel
import com.zenreno.sdk.bean.MessageConfigBean
import presenters.ReceivedDevicePresenter
import presenter.AddRoomPresenter
import presenters.RoomManagementPresenter

/**
 * The answers of the home's and room's calls, by kind: 1 the home renamed (target the home screen, [extra] the
 * name), 2 the rooms loaded (target the room list's presenter, or none), 3 a room removed ([extra] its id),
 * 4 a room added (the add-room presenter), 5 the devices offered to the user (the received tab's presenter), 7 the
 * rooms' order saved, 9 the messenger config (the notification screens' model).
 */
class RoomOrderCallback<T>(private val target: Any, private val kind: Int, private val extra: String? = null) :
    IResultDataCallback<T> {

    /**
     * Every branch but kind 2 casts target with a plain cast, so a target of another type throws
     * ClassCastException.
     */
    override fun onSuccess(data: T) {
        when (kind) {
            1 -> {
                RRHomeViewModel.getInstance().homeName.value = extra
                (target as IHomeManagementView).hideLoading()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val rooms = (data as ApiReturn<List<RoomBean>>?)?.result ?: emptyList()
                RRHomeViewModel.getInstance().roomCache.setRooms(ArrayList(rooms))
                (target as? RoomManagementPresenter)?.let {
                    it.getView()?.hideLoading()
                    it.roomsLoaded.value = true
                }
            }
            3 -> (target as RoomManagementPresenter).getView()?.let {
                it.hideLoading()
                // Kind 3 needs extra; a null extra throws NullPointerException here.
                it.onRoomNameInvalid(extra!!)
            }
            4 -> {
                // The rooms are reloaded first, even when the add-room view is already gone.
                RoomManagementPresenter.loadRooms(null)
                (target as AddRoomPresenter).getView()?.let {
                    it.hideLoading()
                    it.onAddRoomSuccess()
                }
            }
            5 -> (target as ReceivedDevicePresenter).getView()?.let {
                it.hideLoading()
                it.showDeviceList((data as ApiReturn<*>?)?.result as List<*>?)
            }
            // Kind 7 ends the same way on success and on error: the saving flag drops and the
            // rooms load again.
            7 -> {
                RoomManagementPresenter.savingStatus.value = false
                RoomManagementPresenter.loadRooms(null)
            }
            9 -> (target as NotifyViewModel).let {
                @Suppress("UNCHECKED_CAST")
                it.messageConfig.value = (data as ApiReturn<MessageConfigBean>?)?.result
                it.dataRefreshed.value = true
            }
        }
    }

    override fun onError(code: String?, errorMsg: String?) {
        when (kind) {
            1 -> (target as IHomeManagementView).let {
                it.hideLoading()
                it.showMessageRes(R.string.operation_failed)
            }
            2 -> (target as? RoomManagementPresenter)?.let {
                it.getView()?.hideLoading()
                it.roomsLoaded.value = false
            }
            3 -> (target as RoomManagementPresenter).getView()?.let {
                it.hideLoading()
                it.showMessageRes(R.string.operation_failed)
            }
            4 -> (target as AddRoomPresenter).getView()?.let {
                it.hideLoading()
                it.showMessage(errorMsg)
            }
            5 -> (target as ReceivedDevicePresenter).getView()?.let {
                it.hideLoading()
                it.clearDevices()
            }
            7 -> {
                RoomManagementPresenter.savingStatus.value = false
                RoomManagementPresenter.loadRooms(null)
            }
            // On error the previous messageConfig stays, and dataRefreshed stays false, as
            // MessageConfigCallback set it before asking again.
            9 -> (target as NotifyViewModel).dataRefreshed.value = false
        }
    }
}
