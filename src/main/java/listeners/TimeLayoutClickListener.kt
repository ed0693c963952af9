package listeners

import android.view.View
import bottomdialog.BottomDialog
import com.zenreno.smart.R
import com.zenreno.smart.activity.SceneEditActivity
import com.zenreno.smart.activity.TimePickerLambda

/** Opens the timer's hour and minute wheels at the bottom of the screen (TimePickerLambda wires them). */
class TimeLayoutClickListener(private val activity: SceneEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.timerState == null) return
        BottomDialog.Builder(activity).bindLayout(R.layout.dialog_time_picker, TimePickerLambda(activity)).show()
    }
}
