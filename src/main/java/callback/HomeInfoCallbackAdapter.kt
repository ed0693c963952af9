package callback

import android.content.Context
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.view.ILoading
import errors.ErrorCodeUtil

/** Loading progress of the home's data on a screen: loading shows until the last part has come. */
object HomeInfoCallbackAdapter {
    @JvmStatic
    fun onNetworkResult(view: ILoading, current: Int, total: Int) {
        if (current < total) view.showLoading() else view.hideLoading()
    }

    // The older third-party screens' messages: a step's refusal, a request that failed, a text resource.

    /** A refusal of a step of [errorType]: the text of its code. */
    @JvmStatic
    fun showInlineError(context: Context, errorType: Int, errorCode: Int) = ToastUtil.show(context, ErrorCodeUtil.getErrorText(errorCode))

    /** A request that did not reach the server: the text of its code. */
    @JvmStatic
    fun handleRequestError(context: Context, requestCode: Int) = ToastUtil.show(context, ErrorCodeUtil.getErrorText(requestCode))

    @JvmStatic
    fun showMessageRes(context: Context, resId: Int) = ToastUtil.show(context, resId)
}
