package listener

import android.content.Intent
import android.view.View
import com.zenreno.smart.activity.AddDeviceScanActivity
import com.zenreno.smart.bind.ui.AddDeviceScanMultiActivity

/** The older scan screen's toolbar "+": the add-device screen, with its products to add by hand. */
class SceneAddClickListener(private val activity: AddDeviceScanActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, AddDeviceScanMultiActivity::class.java))
    }
}
