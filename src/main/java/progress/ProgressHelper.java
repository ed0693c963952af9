package progress;

import android.app.Activity;

import com.zenreno.smart.utils.AppUiUtils;

/** The older screens' loading dialog: shown while a request runs, its progress while one uploads. */
public final class ProgressHelper {
    private ProgressHelper() {
    }

    public static void showLoadingDialog(Activity activity, int msgId) {
        AppUiUtils.showMessageDialog(activity, activity.getString(msgId));
    }

    /** Progress of [current] out of [total]: the dialog stays until the last part is done. */
    public static void updateProgress(Activity activity, int current, int total) {
        if (current >= total) {
            AppUiUtils.dismissDialog();
        } else if (!AppUiUtils.isDialogShowing()) {
            AppUiUtils.showLoadingDialog(activity, null);
        }
    }
}
