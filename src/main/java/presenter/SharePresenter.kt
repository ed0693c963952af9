/*
 * Shares a device with another user's IoT uuid through the home-share API and shows loading while
 * the call runs. On success the QR code is hidden. On failure, only a ShareActivity view shows a
 * toast with the message, or with the code when the message is null.
 */
package presenter

import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.smart.view.IShareView

/** The share page: offers the device to the chosen account's IoT user on the cloud. */
class SharePresenter : ViewPresenter<IShareView>() {
    fun share(duid: String, toUuid: String) {
        getView()?.showLoading()
        RRHomeSdk.getHomeShare().shareDevice(duid, toUuid, object : IResultDataCallback<Void> {
            override fun onSuccess(data: Void?) {
                getView()?.let {
                    it.hideLoading()
                    it.hideShareQrCode()
                }
            }

            override fun onError(code: String?, errorMsg: String?) {
                getView()?.hideLoading()
                (getView() as? com.zenreno.smart.activity.ShareActivity)?.showToast(errorMsg ?: code)
            }
        })
    }
}
