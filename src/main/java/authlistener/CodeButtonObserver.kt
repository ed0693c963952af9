package authlistener

import androidx.lifecycle.Observer
import com.zenreno.smart.R
import com.zenreno.smart.activity.TwoStepAuthActivity

/** The resend view by the code's state: 1 ready, 2 sending, 3 counting down (seconds left), 4 ready again, 5 not sent. */
class CodeButtonObserver(private val activity: TwoStepAuthActivity) : Observer<Pair<Int, Any?>> {
    override fun onChanged(value: Pair<Int, Any?>) {
        val resend = activity.resendView ?: return
        when (value.first) {
            2 -> resend.isEnabled = false
            3 -> {
                resend.isEnabled = false
                resend.text = activity.getString(R.string.sms_rest_time, value.second as Int)
            }
            else -> {
                resend.isEnabled = true
                resend.setText(R.string.ty_plug_timer_get_code)
            }
        }
    }
}
