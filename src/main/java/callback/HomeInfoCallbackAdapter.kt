package callback

import com.zenreno.smart.view.ILoading

/** Loading progress of the home's data on a screen: loading shows until the last part has come. */
object HomeInfoCallbackAdapter {
    @JvmStatic
    fun onNetworkResult(view: ILoading, current: Int, total: Int) {
        if (current < total) view.showLoading() else view.hideLoading()
    }
}
