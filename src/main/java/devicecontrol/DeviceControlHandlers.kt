package devicecontrol

import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.adapter.DevicePageAdapter2
import databinding.DeviceItemBinding

/** A big card's stop button: stop the device (action 3, which asks first). */
class ItemPauseHandler(private val adapter: DevicePageAdapter2, private val binding: DeviceItemBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        val device = adapter.getItem(binding.root.getTag(R.id.position) as Int)
        adapter.onSceneItemClickListener?.onAction(device, 3)
    }
}

/** A big card's scenes button: the device's scene list (or its plugin's, for a product that needs it). */
class ItemStartHandler(private val adapter: DevicePageAdapter2, private val binding: DeviceItemBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        val device = adapter.getItem(binding.root.getTag(R.id.position) as Int)
        adapter.onSceneItemClickListener?.onSceneListClick(v, device)
    }
}
