/*
 * Handles the buttons of EntryActivity's agreement dialog: the positive one saves the
 * showUserAgreement flag as false and clears the activity's agreementDialog field.
 */
package common;

import android.content.DialogInterface;

import com.zenreno.smart.activity.EntryActivity;
import com.zenreno.smart.utils.SharedPrefUtil;

import appstate.ActivityStateHelper;

/** The older entry page's agreement: accepted, it is not shown again; declined, the app closes. */
public final class AgreeListener implements DialogInterface.OnClickListener {
    public final EntryActivity activity;

    public AgreeListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, negative or neutral, goes to exitApp.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SharedPrefUtil.setImportantBoolean(activity, "showUserAgreement", false);
            activity.agreementDialog = null;
        } else {
            ActivityStateHelper.exitApp();
        }
    }
}
