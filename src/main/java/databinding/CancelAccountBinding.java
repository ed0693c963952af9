/*
 * Holds four views handed to its constructor; it has no inflate or bind of its own.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the account deletion's explanation (layout activity_cancel_account.xml); the screen looks its views up. */
public final class CancelAccountBinding implements ViewBinding {
    /**
     * Public, and the same object getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button btnCancelAccount;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvDescription;

    public CancelAccountBinding(@NonNull ConstraintLayout root, @NonNull Button btnCancelAccount, @NonNull TextView textView,
            @NonNull TextView tvDescription) {
        this.root = root;
        this.btnCancelAccount = btnCancelAccount;
        this.textView = textView;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
