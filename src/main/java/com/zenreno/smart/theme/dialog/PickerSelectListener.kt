package com.zenreno.smart.theme.dialog

import com.aigestudio.wheelpicker.WheelPicker

/** The date picker's year ([flag] 0) or month (1) wheel: a new pick refreshes the days the month has. */
class PickerSelectListener(private val dialog: ApolloDialogWheelDatePicker, private val flag: Int) :
    WheelPicker.OnItemSelectedListener {

    override fun onItemSelected(picker: WheelPicker, data: Any?, position: Int) {
        dialog.refreshDayPicker()
    }
}
