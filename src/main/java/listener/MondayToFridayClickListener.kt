package listener

import android.content.Intent
import android.view.View
import com.zenreno.smart.activity.HomeManagementActivity
import com.zenreno.smart.activity.RoomManagementActivity

/** The home screen's room entry: opens the home's rooms. */
class MondayToFridayClickListener(private val activity: HomeManagementActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, RoomManagementActivity::class.java))
    }
}
