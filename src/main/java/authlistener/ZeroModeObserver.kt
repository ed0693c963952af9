package authlistener

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.zenreno.smart.activity.TwoStepAuthActivity
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.ToastUtil
import common.ActivityHelper

/**
 * The second step's check by state: 2 checking, 3 signed in (the home screen opens), 4 refused with the reason,
 * 5 and 6 the account server's refusals 3009 and 3006, shown in a dialog whose button leaves the step.
 */
class ZeroModeObserver(private val activity: TwoStepAuthActivity) : Observer<Pair<Int, Any?>> {
    override fun onChanged(value: Pair<Int, Any?>) {
        when (value.first) {
            1 -> Unit
            2 -> {
                activity.showLoading()
                activity.confirmButton?.isEnabled = false
            }
            3 -> {
                activity.hideLoading()
                ActivityHelper.prepareFinish(activity, null)
                activity.finish()
            }
            4 -> {
                activity.hideLoading()
                activity.confirmButton?.isEnabled = true
                (value.second as String?)?.let { ToastUtil.show(activity, it) }
            }
            else -> {
                activity.hideLoading()
                activity.confirmButton?.isEnabled = true
                AlertDialog.Builder(activity)
                    .setMessage(AppUiUtils.errorCodeToStringRes(if (value.first == 5) 3009 else 3006))
                    .setPositiveButton(android.R.string.ok, activity.dialogClickListener)
                    .show()
            }
        }
    }
}
