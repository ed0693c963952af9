/*
 * Holds the password step of the account deletion. It is built only through its public constructor
 * from views found elsewhere, and getRoot returns the same ConstraintLayout held in the public
 * root field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the account deletion's password step (layout activity_cancel_account_confirm.xml); the screen looks its views up. */
public final class ActivityCancelAccountConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button btnCancelAccount;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final ImageButton passwordSwitch;

    /**
     * This field is typed as a plain View, so callers see only View methods on the hint.
     */
    @NonNull
    public final View passwordHint;

    /**
     * The arguments are stored as given, and nothing checks them for null.
     */
    public ActivityCancelAccountConfirmBinding(@NonNull ConstraintLayout root, @NonNull Button btnCancelAccount, @NonNull EditText passwordInput,
            @NonNull ImageButton passwordSwitch, @NonNull View passwordHint) {
        this.root = root;
        this.btnCancelAccount = btnCancelAccount;
        this.passwordInput = passwordInput;
        this.passwordSwitch = passwordSwitch;
        this.passwordHint = passwordHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
