package presenters

import android.app.Activity
import com.zenreno.smart.sdk.bean.ProductSimple
import com.zenreno.smart.view.IScanListView

/** Looks for the device of the product the screen was opened for ("product"): only APs of its model. */
class AddDeviceScanManualPresenter(activity: Activity, view: IScanListView) : AddDeviceScanPresenter(activity, view) {
    override val model: String? = activity.intent.getParcelableExtra<ProductSimple>("product")?.model
}
