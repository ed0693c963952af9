package errors;

import com.zenreno.smart.utils.AppUiUtils;

/** The text (a string resource) the older account screens show for a server's error code. */
public final class ErrorCodeUtil {
    private ErrorCodeUtil() {
    }

    public static int getMessage(int code) {
        return AppUiUtils.errorCodeToStringRes(code);
    }

    public static int getErrorMessage(int code) {
        return getMessage(code);
    }

    public static int getErrorMessageRes(int code) {
        return getMessage(code);
    }

    public static int getErrorText(int code) {
        return getMessage(code);
    }
}
