package callback

import com.zenreno.sdk.api.IResultCallback
import com.zenreno.smart.R
import com.zenreno.smart.fragment.DeviceMenuHost
import com.zenreno.smart.utils.ToastUtil

/** A device's removal from the older device page: the home's devices are refreshed, or the failure is told. */
class UnbindCallback(private val fragment: DeviceMenuHost) : IResultCallback {
    override fun onSuccess() {
        fragment.hideLoading()
        fragment.viewModel.getDataFromServer()
    }

    override fun onError(code: String?, errorMsg: String?) {
        fragment.hideLoading()
        ToastUtil.show(fragment.deviceManipulator.hostActivity, R.string.request_error)
    }
}
