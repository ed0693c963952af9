package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the account a device is about to be shared with: its picture, nickname and login name. */
public final class ShareUserInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final LinearLayout layout;
    public final ImageView avatar;
    public final TextView nickname;
    public final TextView userName;
    public final TextView hint;

    public ShareUserInfoBinding(@NonNull LinearLayout root, LinearLayout layout, ImageView avatar, TextView nickname, TextView userName, TextView hint) {
        this.root = root;
        this.layout = layout;
        this.avatar = avatar;
        this.nickname = nickname;
        this.userName = userName;
        this.hint = hint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
