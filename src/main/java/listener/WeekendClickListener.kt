package listener

import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.activity.HomeManagementActivity
import com.zenreno.smart.utils.AppUiUtils
import presenter.HomeManagementPresenter

/** The home row of the home screen: asks for the home's new name (at most 30 characters) and sends it. */
class WeekendClickListener(private val activity: HomeManagementActivity) : View.OnClickListener {
    override fun onClick(v: View) {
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
