/*
 * Lets a plain IResultCallback receive the outcome of an API call that reports a data result.
 * Errors are forwarded with their code and message, and a success is forwarded without its result.
 * A null callback turns both into no-ops. The caseIndex picks one of nine numbered branches or the
 * default; all forward the same way and differ only in whether onSuccess first casts the result to
 * ApiReturn.
 */
package app.device;

import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ApiReturn;

public final class ResultCallbackAdapter implements IResultDataCallback {

    /**
     * Any int is accepted; values outside 0 to 8, negatives included, take the default branch,
     * which behaves like cases 3 to 8.
     */
    public final int caseIndex;
    public final IResultCallback callback;
    public ResultCallbackAdapter(IResultCallback callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    /**
     * Every branch does the same thing, so the code and message reach the callback unchanged
     * whatever the index.
     */
    @Override
    public final void onError(String code, String msg) {
        switch (caseIndex) {
            case 0: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 1: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 2: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 3: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 4: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 5: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 6: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 7: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            case 8: {
                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
            default: {

                if (callback != null) {
                    callback.onError(code, msg);
                }
                break;
            }
        }
    }

    /**
     * For index 3 and above, and for any index outside 0 to 8, the result must be an ApiReturn or
     * null because the cast runs before forwarding. A String with index 5, say, throws
     * ClassCastException and the callback is never called. Indexes 0 to 2 accept any result,
     * including null.
     */
    @Override
    public final void onSuccess(Object result) {
        switch (caseIndex) {
            case 0: {
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
            case 1: {
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
            case 2: {
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
            case 3: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
            case 4: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
            case 5: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
            case 6: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
            case 7: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
            case 8: {
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
            default: {

                // Reached for any index other than 0 to 8; it has the same contract as cases 3 to
                // 8.
                ApiReturn data = (ApiReturn) result;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
    }

}
