/*
 * Holds the share page's root, its confirm button and the nested account binding, all passed in by
 * the caller through the public constructor. getRoot returns the root field.
 */
package databinding;

import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.widget.ShadowableLinearLayout;

/** View binding of the share page (activity_share.xml): the account and the confirm button. */
public final class ActivityShareBinding implements ViewBinding {
    @NonNull
    public final ShadowableLinearLayout root;
    public final Button btnConfirm;
    public final ShareUserInfoBinding userInfo;

    public ActivityShareBinding(@NonNull ShadowableLinearLayout root, Button btnConfirm, ShareUserInfoBinding userInfo) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.userInfo = userInfo;
    }

    @Override
    @NonNull
    public ShadowableLinearLayout getRoot() {
        return root;
    }
}
