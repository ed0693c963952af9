package listener

import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.activity.BindThirdActivity
import com.zenreno.smart.activity.HomeManagementActivity
import com.zenreno.smart.utils.AppUiUtils
import presenter.HomeManagementPresenter

/**
 * The home row of the home screen: asks for the home's new name (at most 30 characters) and sends it. The older binding
 * screen's buttons: the send-code button asks for the code, the back button leaves.
 */
class WeekendClickListener private constructor(private val target: Any) : View.OnClickListener {
    constructor(activity: HomeManagementActivity) : this(activity as Any)

    constructor(activity: BindThirdActivity) : this(activity as Any)

    override fun onClick(v: View) {
        when (target) {
            is HomeManagementActivity -> renameHome(target)
            is BindThirdActivity -> when (v.id) {
                R.id.get_captcha_button -> target.mPresenter.sendCode(null)
                R.id.back_button -> target.finish()
            }
        }
    }

    private fun renameHome(activity: HomeManagementActivity) {
        AppUiUtils.showInputDialog(
            activity,
            activity.binding.content.name.text,
            activity.getString(R.string.home_name),
            30,
        ) { _, text ->
            val name = text.toString().trim()
            if (name.isEmpty()) {
                activity.showMessageRes(R.string.editName_false)
            } else {
                HomeManagementPresenter.renameHome(activity, name)
            }
        }
    }
}
