package callbacks

import android.view.View
import com.zenreno.smart.view.ILoading

/** ILoading's older calls as its screens hand them on: a loading's progress, and a loading shown with a message or hidden. */
object HomeInfoCallbackAdapter {
    @JvmStatic
    fun onSizeChange(loading: ILoading, current: Int, total: Int) {
        loading.onLoadingProgress(current, total)
    }

    @JvmStatic
    fun showLoadingDialog(loading: ILoading, textRes: Int, visibility: Int) {
        if (visibility == View.VISIBLE) loading.showLoadingDialog(textRes) else loading.hideLoading()
    }
}
