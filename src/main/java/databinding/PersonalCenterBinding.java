/*
 * Looks up the older personal centre's views by id under a LinearLayout root, from either a
 * freshly inflated personal_center layout or a view handed to bind. Every lookup happens in the
 * private constructor, one findViewById per field. A field whose id the layout lacks is left null
 * despite its @NonNull mark. The exception is the account card's icon: IconBinding does its own
 * lookup inside that frame and fails if the frame is absent. inflate builds the layout without a
 * parent and passes it through bind, so the caller must attach the root to a container itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;
import com.zenreno.smart.widget.SimpleSettingItem;
import com.zenreno.smart.widget.apollo.MemberCenterBlock;

/** View binding of the older personal centre (layout personal_center.xml). */
public final class PersonalCenterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View editArea;
    @NonNull
    public final ConstraintLayout rlEditPerson;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final LinearLayout llCenterContainerOne;
    @NonNull
    public final LinearLayout llCenterContainerTwo;
    @NonNull
    public final MemberCenterBlock btnMemberCenter1;
    @NonNull
    public final MemberCenterBlock btnMemberCenter2;
    @NonNull
    public final MemberCenterBlock btnServiceCenter2;
    @NonNull
    public final SimpleSettingItem itemShareDevice;
    @NonNull
    public final SimpleSettingItem itemVoice;
    @NonNull
    public final SimpleSettingItem itemFeedback;
    @NonNull
    public final SimpleSettingItem itemDeviceVersion;
    @NonNull
    public final SimpleSettingItem itemMore;
    @NonNull
    public final LinearLayout llDeveloper;
    @NonNull
    public final SimpleSettingItem itemDeveloper;

    // The older native personal centre's views (fragment/PersonalCenterFragment).
    @NonNull
    public final LinearLayout llAccount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final IconBinding ivIcon;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final SimpleSettingItem itemRow1;
    @NonNull
    public final SimpleSettingItem itemRow2;
    @NonNull
    public final SimpleSettingItem itemRow3;
    @NonNull
    public final SimpleSettingItem itemRow4;
    @NonNull
    public final SimpleSettingItem itemRow5;
    @NonNull
    public final SimpleSettingItem itemRow6;
    @NonNull
    public final SimpleSettingItem itemRow7;

    /** The account card's icon (its image inside a frame). */
    public static final class IconBinding {
        @NonNull
        public final View root;
        @NonNull
        public final ImageView imageView;

        /**
         * Package-private, so only the outer class builds it. imageView is searched for inside the
         * given frame only, not the whole screen, and is null if that frame has no R.id.imageView.
         */
        IconBinding(@NonNull View root) {
            this.root = root;
            this.imageView = root.findViewById(R.id.imageView);
        }
    }

    /**
     * Private, so bind and inflate are the ways in. Each field gets one lookup over the whole
     * subtree under rootView, and nothing is checked. An id used twice yields whichever match
     * findViewById reaches first. A view of another type than its field throws ClassCastException
     * at its assignment.
     */
    private PersonalCenterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.editArea = rootView.findViewById(R.id.edit_area);
        this.rlEditPerson = rootView.findViewById(R.id.rl_edit_person);
        this.avatar = rootView.findViewById(R.id.avatar);
        this.nickName = rootView.findViewById(R.id.nick_name);
        this.llCenterContainerOne = rootView.findViewById(R.id.ll_center_container_one);
        this.llCenterContainerTwo = rootView.findViewById(R.id.ll_center_container_two);
        this.btnMemberCenter1 = rootView.findViewById(R.id.btn_member_center1);
        this.btnMemberCenter2 = rootView.findViewById(R.id.btn_member_center2);
        this.btnServiceCenter2 = rootView.findViewById(R.id.btn_service_center2);
        this.itemShareDevice = rootView.findViewById(R.id.item_share_device);
        this.itemVoice = rootView.findViewById(R.id.item_voice);
        this.itemFeedback = rootView.findViewById(R.id.item_feedback);
        this.itemDeviceVersion = rootView.findViewById(R.id.item_device_version);
        this.itemMore = rootView.findViewById(R.id.item_more);
        this.llDeveloper = rootView.findViewById(R.id.ll_developer);
        this.itemDeveloper = rootView.findViewById(R.id.item_developer);
        this.llAccount = rootView.findViewById(R.id.llAccount);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
        this.tvHint = rootView.findViewById(R.id.tvHint);
        // If the layout has no ivIcon view, the argument is null and IconBinding's lookup on it
        // throws a NullPointerException, so unlike the other fields this one never ends up null.
        this.ivIcon = new IconBinding(rootView.findViewById(R.id.ivIcon));
        this.llContent = rootView.findViewById(R.id.llContent);
        this.itemRow1 = rootView.findViewById(R.id.itemRow1);
        this.itemRow2 = rootView.findViewById(R.id.itemRow2);
        this.itemRow3 = rootView.findViewById(R.id.itemRow3);
        this.itemRow4 = rootView.findViewById(R.id.itemRow4);
        this.itemRow5 = rootView.findViewById(R.id.itemRow5);
        this.itemRow6 = rootView.findViewById(R.id.itemRow6);
        this.itemRow7 = rootView.findViewById(R.id.itemRow7);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalCenterBinding bind(@NonNull View rootView) {
        // The cast requires the given view to be a LinearLayout; any other root throws
        // ClassCastException before a single lookup runs.
        return new PersonalCenterBinding((LinearLayout) rootView);
    }

    @NonNull
    public static PersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root,
        // unattached. Its root element's layout_ attributes are not turned into layout parameters
        // until the caller adds it to a parent.
        return bind(inflater.inflate(R.layout.personal_center, null, false));
    }
}
