package callback;

import android.content.Context;

import com.zenreno.smart.utils.ToastUtil;

import errors.ErrorCodeUtil;

/** The older third-party screens' messages for a request's outcome (a string resource for its code). */
public final class HomeInfoCallbackAdapter {
    private HomeInfoCallbackAdapter() {
    }

    /** A refusal of a step of [errorType]: the text of its code. */
    public static void showInlineError(Context context, int errorType, int errorCode) {
        ToastUtil.show(context, ErrorCodeUtil.getErrorText(errorCode));
    }

    /** A request that did not reach the server: the text of its code. */
    public static void handleRequestError(Context context, int requestCode) {
        ToastUtil.show(context, ErrorCodeUtil.getErrorText(requestCode));
    }

    public static void showMessageRes(Context context, int resId) {
        ToastUtil.show(context, resId);
    }

    /** A step's network outcome: its code's text. */
    public static void onNetworkResult(Context context, int requestType, int errorCode) {
        ToastUtil.show(context, ErrorCodeUtil.getErrorText(errorCode));
    }
}
