package com.zenreno.smart.activity

/** The add-room screen takes a selected preset name as the room's name ("" when cleared). */
class AddRoomSelectListener(private val activity: AddRoomActivity) : RoomNameAdapter.SelectChangeListener {
    override fun onSelectChange(name: String) {
        activity.mBinding.contentBinding.tvRoomName.text = name
        activity.updateSaveButtonState()
    }
}
