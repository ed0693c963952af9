/*
 * Binds the personal information screen. bind looks up the header and fourteen further views by id
 * under the given root, in field order. It hands them to the private constructor only if every
 * lookup succeeded. The header is bound through LayoutProfileHeaderBinding.bind, so its own four
 * views are checked as well. The first absent view ends the chain with a NullPointerException
 * carrying that view's resource name, so a returned binding has every field non-null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for the personal information screen (personal_info): its header and the rows of the profile and
 * account, with the logout button.
 */
public final class PersonalInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LayoutProfileHeaderBinding layoutProfileHeader;
    @NonNull
    public final View containerNickName;
    @NonNull
    public final View containerName;
    @NonNull
    public final View containerGender;
    @NonNull
    public final TextView tvProfileGender;
    @NonNull
    public final View containerBirthday;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final View containerEmail;
    @NonNull
    public final View containerPassword;
    @NonNull
    public final View containerAccountInformation;
    @NonNull
    public final View layoutContainerContactNumber;
    @NonNull
    public final View layoutContainerNews;
    @NonNull
    public final View containerDeleteAccount;
    @NonNull
    public final TextView tvDeleteTheAccount;
    @NonNull
    public final Button btnLogout;

    /**
     * Private: bind is the only way to build one, and bind passes it nothing but views it has
     * already found.
     */
    private PersonalInfoBinding(@NonNull View rootView, @NonNull LayoutProfileHeaderBinding layoutProfileHeader, @NonNull View containerNickName, @NonNull View containerName, @NonNull View containerGender, @NonNull TextView tvProfileGender, @NonNull View containerBirthday, @NonNull TextView tvBirthday, @NonNull View containerEmail, @NonNull View containerPassword, @NonNull View containerAccountInformation, @NonNull View layoutContainerContactNumber, @NonNull View layoutContainerNews, @NonNull View containerDeleteAccount, @NonNull TextView tvDeleteTheAccount, @NonNull Button btnLogout) {
        this.rootView = rootView;
        this.layoutProfileHeader = layoutProfileHeader;
        this.containerNickName = containerNickName;
        this.containerName = containerName;
        this.containerGender = containerGender;
        this.tvProfileGender = tvProfileGender;
        this.containerBirthday = containerBirthday;
        this.tvBirthday = tvBirthday;
        this.containerEmail = containerEmail;
        this.containerPassword = containerPassword;
        this.containerAccountInformation = containerAccountInformation;
        this.layoutContainerContactNumber = layoutContainerContactNumber;
        this.layoutContainerNews = layoutContainerNews;
        this.containerDeleteAccount = containerDeleteAccount;
        this.tvDeleteTheAccount = tvDeleteTheAccount;
        this.btnLogout = btnLogout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view just searched
        // for. For example, if the birthday text is absent, id is R.id.tv_birthday and the message
        // below names it. Lookups run in order, so when several views are missing only the first
        // is reported.
        missingId: {
            id = R.id.layout_profile_header;
            // Found as a plain View first, so that its absence is reported under this id before
            // its subtree is bound.
            View layoutProfileHeaderView = rootView.findViewById(id);
            if (layoutProfileHeaderView == null) break missingId;
            // A missing view inside the header throws from LayoutProfileHeaderBinding.bind with
            // that child's name, for example tv_user_email, before any later lookup here runs.
            // This method's id plays no part in that message.
            LayoutProfileHeaderBinding layoutProfileHeader = LayoutProfileHeaderBinding.bind(layoutProfileHeaderView);
            id = R.id.container_nick_name;
            View containerNickName = rootView.findViewById(id);
            if (containerNickName == null) break missingId;
            id = R.id.container_name;
            View containerName = rootView.findViewById(id);
            if (containerName == null) break missingId;
            id = R.id.container_gender;
            View containerGender = rootView.findViewById(id);
            if (containerGender == null) break missingId;
            id = R.id.tv_profile_gender;
            // Assigned to a TextView, so a view with this id of another type throws
            // ClassCastException here instead of being reported as missing; the same holds for the
            // other TextView lookups and for the Button.
            TextView tvProfileGender = rootView.findViewById(id);
            if (tvProfileGender == null) break missingId;
            id = R.id.container_birthday;
            View containerBirthday = rootView.findViewById(id);
            if (containerBirthday == null) break missingId;
            id = R.id.tv_birthday;
            TextView tvBirthday = rootView.findViewById(id);
            if (tvBirthday == null) break missingId;
            id = R.id.container_email;
            View containerEmail = rootView.findViewById(id);
            if (containerEmail == null) break missingId;
            id = R.id.container_password;
            View containerPassword = rootView.findViewById(id);
            if (containerPassword == null) break missingId;
            id = R.id.container_account_information;
            View containerAccountInformation = rootView.findViewById(id);
            if (containerAccountInformation == null) break missingId;
            id = R.id.layout_container_contact_number;
            View layoutContainerContactNumber = rootView.findViewById(id);
            if (layoutContainerContactNumber == null) break missingId;
            id = R.id.layout_container_news;
            View layoutContainerNews = rootView.findViewById(id);
            if (layoutContainerNews == null) break missingId;
            id = R.id.container_delete_account;
            View containerDeleteAccount = rootView.findViewById(id);
            if (containerDeleteAccount == null) break missingId;
            id = R.id.tv_delete_the_account;
            TextView tvDeleteTheAccount = rootView.findViewById(id);
            if (tvDeleteTheAccount == null) break missingId;
            id = R.id.btn_logout;
            Button btnLogout = rootView.findViewById(id);
            if (btnLogout == null) break missingId;
            // Reached only when every lookup above found its view, so the constructor receives no
            // null.
            return new PersonalInfoBinding(rootView, layoutProfileHeader, containerNickName, containerName, containerGender, tvProfileGender, containerBirthday, tvBirthday, containerEmail, containerPassword, containerAccountInformation, layoutContainerContactNumber, layoutContainerNews, containerDeleteAccount, tvDeleteTheAccount, btnLogout);
        }
        // Only reached through a break, with id holding the failed lookup's id; getResourceName
        // gives its full package:type/entry name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
