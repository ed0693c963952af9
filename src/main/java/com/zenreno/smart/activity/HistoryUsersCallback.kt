package com.zenreno.smart.activity

import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo
import presenter.SharedDeviceToUserPresenter

/** The accounts the home's devices were shared with before: the share-to-user page lists them to pick from. */
class HistoryUsersCallback(private val presenter: SharedDeviceToUserPresenter) : ICallback<List<ApiUserQueryInfoVo>> {
    override fun onSuccess(users: List<ApiUserQueryInfoVo>?) {
        val view = presenter.getView() ?: return
        view.hideLoading()
        if (!users.isNullOrEmpty()) view.showUserList(users)
    }

    override fun onError2(code: Int, msg: String?) {
        presenter.getView()?.hideLoading()
    }
}
