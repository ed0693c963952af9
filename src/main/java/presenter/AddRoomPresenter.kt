package presenter

import com.zenreno.smart.view.IAddRoomView

/** The add-room screen's presenter; the room is added through the home's API (RoomOrderCallback kind 4). */
class AddRoomPresenter : ViewPresenter<IAddRoomView>()
