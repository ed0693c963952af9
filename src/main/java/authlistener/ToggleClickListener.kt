package authlistener

import android.view.View
import com.zenreno.smart.activity.TwoStepAuthActivity

/** The second step's confirm button: the code typed is checked, which signs the account in. */
class ToggleClickListener(private val activity: TwoStepAuthActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            mViewModel.verifyAuthCode(countryCode, countryIso, userName, authType, codeInput?.text.toString(), "")
        }
    }
}
