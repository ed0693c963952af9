/*
 * Lists the accounts a device is shared with and ends one of those shares, both through the
 * home-share API of RRHomeSdk. loadDevice checks the view, the device and the network before it
 * shows loading and asks the cloud. unshare shows loading and asks the cloud to remove the share.
 * Each callback looks up the view again with getView(), since it may be gone by then, hides
 * loading and shows the result or the error.
 */
package presenter

import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.smart.activity.SharedDeviceDetailInformationActivity
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo
import com.zenreno.smart.utils.NetworkUtil
import com.zenreno.smart.view.ISharedDeviceDetailInformationView

/** A device's share page: the accounts the device is shared with, from the cloud, and a share ended. */
class DevicePresenter : ViewPresenter<ISharedDeviceDetailInformationView>() {
    fun loadDevice(device: DeviceSummary?) {
        // With no view attached, nothing is shown and no request is made.
        val view = getView() ?: return
        // A null device skips the cloud and shows only the device info.
        if (device == null) {
            view.showDeviceInfo()
            return
        }
        if (!NetworkUtil.isNetworkConnected()) {
            (view as? SharedDeviceDetailInformationActivity)?.showNetworkError()
            return
        }
        view.showLoading()
        RRHomeSdk.getHomeShare().getSharedUsers(device.duid, object : IResultDataCallback<ApiReturn<List<ApiUserQueryInfoVo>>> {
            override fun onSuccess(data: ApiReturn<List<ApiUserQueryInfoVo>>?) {
                // A null answer or a null result counts as empty, so the empty state is shown.
                val users = data?.result.orEmpty()
                getView()?.let {
                    it.hideLoading()
                    if (users.isEmpty()) it.showEmptyState() else it.showSharedUsers(users)
                }
            }

            override fun onError(code: String?, errorMsg: String?) {
                getView()?.let {
                    it.hideLoading()
                    // The message is used first, then the code; when both are null, an empty
                    // string is shown.
                    it.showErrorMessage(errorMsg ?: code.orEmpty())
                }
            }
        })
    }

    /** Ends the device's share with [user] at the cloud (the device and the account's IoT user named); the page then drops the account. */
    fun unshare(device: DeviceSummary, user: ApiUserQueryInfoVo) {
        getView()?.showLoading()
        // The list holds the device's did, then the user's rriotUuid, with an absent uuid sent as
        // an empty string.
        RRHomeSdk.getHomeShare().removeReceivedDevice(listOf(device.did, user.rriotUuid.orEmpty()), object : IResultDataCallback<Void> {
            override fun onSuccess(data: Void?) {
                getView()?.let {
                    it.hideLoading()
                    (it as? SharedDeviceDetailInformationActivity)?.disableDevSuccess(user.rruid)
                }
            }

            override fun onError(code: String?, errorMsg: String?) {
                getView()?.let {
                    it.hideLoading()
                    it.showErrorMessage(errorMsg ?: code.orEmpty())
                }
            }
        })
    }
}
