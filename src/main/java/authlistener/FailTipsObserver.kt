package authlistener

import androidx.lifecycle.Observer
import com.zenreno.smart.activity.TwoStepAuthActivity
import com.zenreno.smart.utils.ToastUtil

/** The second step's code was not sent: why (a string resource). */
class FailTipsObserver(private val activity: TwoStepAuthActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        ToastUtil.show(activity, value)
    }
}
