package listener

import androidx.lifecycle.Observer
import com.zenreno.smart.activity.HomeManagementActivity

/** Shows the current home's name on the home screen. */
class HomeListObserver(private val activity: HomeManagementActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        activity.binding.content.name.text = value
    }
}
