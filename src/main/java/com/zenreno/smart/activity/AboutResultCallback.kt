package com.zenreno.smart.activity

import about.AboutPresenter
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.AppVersion
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.utils.AppUiUtils

/**
 * The about screen's answers (kind): 1 the newest app version, shown when it is newer than this app's
 * (ApiRequest.appVersion), else "this is the newest"; 3 the withdrawal of consent, after which the screen refreshes.
 * A failure shows its message.
 */
class AboutResultCallback(private val presenter: AboutPresenter, private val kind: Int) : ICallback<Any?> {

    override fun onSuccess(data: Any?) {
        when (kind) {
            1 -> {
                val version = data as AppVersion?
                val latest = version?.version
                if (latest != null && AppVersion.isBigger(latest, ApiRequest.appVersion ?: "")) {
                    presenter.appVersion = version
                    presenter.viewHandler.showVersion(version)
                } else {
                    presenter.viewHandler.showVersion(null)
                }
            }
            else -> presenter.viewHandler.refresh()
        }
    }

    override fun onError2(code: Int, message: String?) = onError(code, message)

    fun onError(code: Int, message: String?) {
        presenter.viewHandler.showError(message.takeUnless { it.isNullOrEmpty() } ?: AppUiUtils.getAppString(AppUiUtils.errorCodeToStringRes(code)))
    }
}
