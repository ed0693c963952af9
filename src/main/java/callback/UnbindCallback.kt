package callback

import com.zenreno.sdk.api.IResultCallback
import com.zenreno.smart.R
import com.zenreno.smart.fragment.DevicesFragment
import com.zenreno.smart.utils.ToastUtil

/** A device's removal from the older device page: the home's devices are refreshed, or the failure is told. */
class UnbindCallback(private val fragment: DevicesFragment) : IResultCallback {
    override fun onSuccess() {
        fragment.hideLoading()
        fragment.viewModel.getDataFromServer()
    }

    override fun onError(code: String?, errorMsg: String?) {
        fragment.hideLoading()
        fragment.activity?.let { ToastUtil.show(it, R.string.request_error) }
    }
}
