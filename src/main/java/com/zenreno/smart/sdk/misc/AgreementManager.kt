/*
 * Sends the user's answer to the terms through the misc API and always calls onDone afterwards,
 * whether the request succeeds or fails. Only a success stores the answer locally as the promotion
 * flag.
 */
package com.zenreno.smart.sdk.misc

import com.zenreno.smart.AppContext
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.utils.AppPreferences
import app.sdkapi.ApiClient

/** The user's answer to the recommendations' terms, sent to the app server and kept once it took it. */
object AgreementManager {
    @JvmStatic
    fun updateTAndC(status: Status, onDone: () -> Unit) {
        NetworkManager.INSTANCE.request(
            ApiClient.getMiscApi().updateAgreementStatus(status.status ?: ""),
            Void::class.java,
            object : ICallback<Void> {
                override fun onSuccess(result: Void?) {
                    // True only for ACCEPT, so NEVER and REJECT both store false.
                    AppPreferences.setPromotionStatus(AppContext.getApplication(), status == Status.ACCEPT)
                    onDone()
                }

                override fun onError2(code: Int, msg: String?) = onDone()
            },
            "updateTAndC",
        )
    }
}
