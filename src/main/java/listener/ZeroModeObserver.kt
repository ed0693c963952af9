package listener

import android.view.View
import androidx.lifecycle.Observer
import com.zenreno.smart.R
import com.zenreno.smart.activity.HomeManagementActivity
import com.zenreno.smart.sdk.DeviceSummary

/** The home's devices: their count under the devices row, which a home with no devices (zero mode) does not show. */
class ZeroModeObserver(private val activity: HomeManagementActivity) : Observer<List<DeviceSummary>?> {
    override fun onChanged(value: List<DeviceSummary>?) {
        val count = value?.size ?: 0
        activity.binding.moreItem.visibility = if (count == 0) View.GONE else View.VISIBLE
        activity.binding.moreItem.setSubTitle(activity.resources.getQuantityString(R.plurals.home_device_count, count, count))
    }
}
