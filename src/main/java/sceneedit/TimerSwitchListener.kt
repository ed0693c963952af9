package sceneedit

import android.view.View
import android.widget.CompoundButton
import com.zenreno.smart.activity.SceneEditActivity

/** Switching the timer on gives the scene a timer (from now, every day, unless it had one) and shows its time and days. */
class TimerSwitchListener(private val activity: SceneEditActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) activity.updateTimer(true) else activity.timerState = null
        val visibility = if (isChecked) View.VISIBLE else View.GONE
        activity.view.timeLayout.visibility = visibility
        activity.view.repeatLayout.visibility = visibility
    }
}
