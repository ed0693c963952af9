package authlistener

import androidx.lifecycle.Observer
import com.zenreno.smart.R
import com.zenreno.smart.activity.TwoStepAuthActivity
import com.zenreno.smart.utils.ToastUtil

/** The second step's code was sent to the account: the user is told where. */
class HomeObserverB(private val activity: TwoStepAuthActivity) : Observer<String> {
    override fun onChanged(value: String) {
        ToastUtil.showLong(activity, activity.getString(R.string.code_sent, value))
        activity.codeInput?.requestFocus()
    }
}
