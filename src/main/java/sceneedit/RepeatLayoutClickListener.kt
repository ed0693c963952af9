package sceneedit

import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.activity.ChooseRepeatListener
import com.zenreno.smart.activity.SceneEditActivity
import com.zenreno.smart.dialog.SceneRepeatChoiceDialog

/** Opens the repeat-days choice on the timer's days; the chosen days come back to the screen (ChooseRepeatListener). */
class RepeatLayoutClickListener(private val activity: SceneEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val days = activity.timerState?.repeatDays ?: return
        val dialog = SceneRepeatChoiceDialog(activity, R.string.scene_repeat, BooleanArray(7) { days.getOrNull(it) == '1' }, ChooseRepeatListener(activity))
        dialog.dialogFragment = dialog.builder.show()
    }
}
