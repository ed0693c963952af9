/*
 * Binds the profile header's four views under one root and refuses to build a partial set. bind
 * looks them up one by one, and the first null stops the chain and throws with that view's
 * resource name. The constructor is private, so every instance comes through bind and every field
 * is non-null. PersonalInfoBinding.bind calls this for its included header.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for the personal information screen's header (layout_profile_header): the user's name and email, the
 * badge and the edit-profile entry.
 */
public final class LayoutProfileHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView shotBadge;
    @NonNull
    public final TextView settingProfile;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserEmail;

    private LayoutProfileHeaderBinding(@NonNull View rootView, @NonNull ImageView shotBadge, @NonNull TextView settingProfile,
            @NonNull TextView tvUserName, @NonNull TextView tvUserEmail) {
        this.rootView = rootView;
        this.shotBadge = shotBadge;
        this.settingProfile = settingProfile;
        this.tvUserName = tvUserName;
        this.tvUserEmail = tvUserEmail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProfileHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block serves as a jump target: each break leaves it with id still naming
        // the lookup that failed, so the code below needs no separate record of which view was
        // missing. For example, if the edit-profile entry is absent, id is R.id.setting_profile on
        // exit.
        missingId: {
            id = R.id.shot_badge;
            ImageView shotBadge = rootView.findViewById(id);
            if (shotBadge == null) break missingId;
            id = R.id.setting_profile;
            TextView settingProfile = rootView.findViewById(id);
            if (settingProfile == null) break missingId;
            id = R.id.tv_user_name;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) break missingId;
            id = R.id.tv_user_email;
            TextView tvUserEmail = rootView.findViewById(id);
            if (tvUserEmail == null) break missingId;
            return new LayoutProfileHeaderBinding(rootView, shotBadge, settingProfile, tvUserName, tvUserEmail);
        }
        // Only reached through a break; getResourceName turns the failed id into its full
        // package:type/entry name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
