package product

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zenreno.smart.bind.ui.AddDeviceManualDirectActivity
import com.zenreno.smart.sdk.bean.ProductSimple
import scan.ScanDevice

/** A product's "other way" to add, by [kind]: 1 its device's steps by hand (the reset check, then the search for its AP). */
class ProductClickListener(private val kind: Int, private val activity: Activity, private val product: ProductSimple?) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind != 1) return
        val device = ScanDevice().apply {
            model = product?.model
            name = product?.name
            imageUrl = product?.picUrl
        }
        activity.startActivity(
            Intent(activity, AddDeviceManualDirectActivity::class.java).putExtra("product", product).putExtra("device", device)
        )
    }
}
