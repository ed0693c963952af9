package presenter

import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo

/**
 * The account found for the name the user typed (kind 1): it is offered to share with; a failure's code is shown
 * (and a search too soon after the last, code 9002, holds the search back for a minute).
 */
class UserQueryCallback(
    private val presenter: SharedDeviceToUserPresenter,
    private val username: String,
    private val kind: Int,
) : ICallback<ApiUserQueryInfoVo> {
    override fun onSuccess(user: ApiUserQueryInfoVo?) {
        val view = presenter.getView() ?: return
        view.hideLoading()
        if (user != null) view.showUserInfo(user)
    }

    override fun onError2(code: Int, msg: String?) {
        val view = presenter.getView() ?: return
        view.hideLoading()
        view.onRemoveSuccess(code)
    }
}
