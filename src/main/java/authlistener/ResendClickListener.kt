package authlistener

import android.view.View
import com.zenreno.smart.activity.TwoStepAuthActivity

/** The second step's resend view: a code is sent to the account (by SMS or email, as the step's type). */
class ResendClickListener(private val activity: TwoStepAuthActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            mViewModel.sendAuthCode(countryCode, countryIso, userName, authType, null)
        }
    }
}
