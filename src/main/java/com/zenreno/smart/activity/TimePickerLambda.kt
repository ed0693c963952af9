/*
 * Binds the bottom popup's time picker: the two wheels start at the timer's hour and minute, and
 * confirming writes the chosen values back and shows them as "HH:mm". It relies on timerState
 * being set, with an hour of 0–23 and a minute of 0–59, because wheel indexes equal those values.
 */
package com.zenreno.smart.activity

import android.view.View
import binding.DialogTimePickerBinding
import popup.DialogView as BottomPopup
import java.util.Locale

/**
 * 计时器
 */
class TimePickerLambda(private val activity: SceneEditActivity) :
    (View?, BottomPopup) -> Unit {
    override fun invoke(view: View?, p: BottomPopup) {
        // Without an inflated view there is nothing to bind.
        if (view == null) {
            return
        }

        val binding = DialogTimePickerBinding.bind(view)

        binding.hourWheel.setAdapter(HourWheelAdapter())
        binding.hourWheel.currentItem = activity.timerState!!.hour
        binding.minuteWheel.setAdapter(MinuteWheelAdapter())
        binding.minuteWheel.currentItem = activity.timerState!!.minute

        // The first button closes the popup without saving.
        binding.button1.setOnClickListener { p.dismiss() }
        binding.button2.setOnClickListener {
            // Because the wheel labels are zero-padded indexes, the selected index is the hour or
            // minute itself.
            activity.timerState!!.hour = binding.hourWheel.currentItem
            activity.timerState!!.minute = binding.minuteWheel.currentItem
            activity.view.timeText.text = String.format(
                Locale.US,
                "%02d:%02d",
                activity.timerState!!.hour,
                activity.timerState!!.minute
            )
            p.dismiss()
        }
    }
}
