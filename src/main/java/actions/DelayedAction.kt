package actions

import com.zenreno.smart.bind.ui.AddDeviceScanMultiActivity

/** Screen updates run once something the screen waits for has come, by [kind]: 28 the add-device screen's product list. */
class DelayedAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 28) {
            val activity = target as AddDeviceScanMultiActivity
            val adapter = activity.productAdapter
            adapter.items.clear()
            adapter.items.addAll(activity.viewModel.products)
            adapter.notifyDataSetChanged()
        }
    }
}
