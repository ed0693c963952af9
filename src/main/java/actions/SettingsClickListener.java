/*
 * Opens the sign-up screen with the extra "from" set to 0 and an account "type" taken from the
 * screen that was clicked.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenreno.smart.activity.ActualLoginActivity;
import com.zenreno.smart.activity.RegisterFirstActivity;

import account.AccountTypeUtil;

/** The older account screens' link to sign-up: the sign-up screen opens for the region's account type. */
public final class SettingsClickListener implements View.OnClickListener {
    public final Activity activity;

    public SettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterFirstActivity.class);
        intent.putExtra("from", 0);
        // The login screen passes its own current account type, so sign-up keeps what the user
        // picked there; any other screen falls back to the device region's default (0, 1 or 2).
        int type = activity instanceof ActualLoginActivity ? ((ActualLoginActivity) activity).accountType : AccountTypeUtil.getDefaultType(activity);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
