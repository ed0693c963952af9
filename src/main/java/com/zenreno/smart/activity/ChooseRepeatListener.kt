/*
 * Turns the seven day choices from the repeat dialog into the timer's '0'/'1' repeat string and
 * shows it formatted; for example, checking only the first day gives "1000000".
 */
package com.zenreno.smart.activity

import com.zenreno.smart.dialog.SceneRepeatChoiceDialog
import sceneedit.RepeatDaysFormatter

class ChooseRepeatListener(private val activity: SceneEditActivity) :
    (SceneRepeatChoiceDialog, BooleanArray) -> Unit {
    override fun invoke(dialog: SceneRepeatChoiceDialog, choice: BooleanArray) {
        activity.timerState!!.repeatDays = String(CharArray(7) { i ->
            if (choice[i]) '1' else '0'
        })
        activity.view.repeatText.text = RepeatDaysFormatter.format(
            activity,
            activity.timerState!!.repeatDays
        )
    }
}
