/*
 * Holds typed references to the views of a checkbox dialog layout, so callers reach them without
 * their own lookups. inflate creates the layout with no parent and looks up eight required
 * children one at a time. It builds the binding only when all eight are found. Otherwise it
 * reports the first missing one by resource name through OooO00o_2.OooOO0 and then returns null.
 * The constructor only stores references, so all lookup and validation happen in inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.GradientButton;
import com.zenreno.smart.widget.KoreaAlexaCheckboxView;

import okio.OooO00o_2;

public final class CheckboxDialogBinding implements ViewBinding {

    /**
     * The layout's top-level view, which getRoot returns. inflate casts the inflated view to
     * ConstraintLayout, so a different root type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final GradientButton gradientButton;

    @NonNull
    public final KoreaAlexaCheckboxView checkboxView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final Button cancelButton;

    public CheckboxDialogBinding(@NonNull ConstraintLayout root, @NonNull Button confirmButton,
            @NonNull GradientButton gradientButton, @NonNull KoreaAlexaCheckboxView checkboxView,
            @NonNull ImageView iconView, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView messageView,
            @NonNull Button cancelButton) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.gradientButton = gradientButton;
        this.checkboxView = checkboxView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.messageView = messageView;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    public static CheckboxDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(2131492896, null, false);
        // id always holds the resource ID being looked up, so the report below names the first
        // absent view. For example, if the confirm button is found but 2131296528 is not, id is
        // 2131296528 when the report runs.
        int id = 2131296527;
        // ViewBindings.findChildViewById searches the children of view, not view itself.
        Button confirmButton = ViewBindings.findChildViewById(view, 2131296527);
        if (confirmButton != null) {
            id = 2131296528;
            GradientButton gradientButton = ViewBindings.findChildViewById(view, 2131296528);
            if (gradientButton != null) {
                id = 2131296797;
                KoreaAlexaCheckboxView checkBox = ViewBindings.findChildViewById(view, 2131296797);
                if (checkBox != null) {
                    id = 2131297002;
                    ImageView iconView = ViewBindings.findChildViewById(view, 2131297002);
                    if (iconView != null) {
                        id = 2131297252;
                        TextView contentText = ViewBindings.findChildViewById(view, 2131297252);
                        if (contentText != null) {
                            id = 2131297258;
                            TextView signText = ViewBindings.findChildViewById(view, 2131297258);
                            if (signText != null) {
                                id = 2131297270;
                                TextView titleText = ViewBindings.findChildViewById(view, 2131297270);
                                if (titleText != null) {
                                    id = 2131297326;
                                    Button cancelButton = ViewBindings.findChildViewById(view, 2131297326);
                                    if (cancelButton != null) {
                                        // Arguments are positional. The views found under
                                        // 2131297252, 2131297258 and 2131297270 become titleView,
                                        // subtitleView and messageView, in that order.
                                        return new CheckboxDialogBinding((ConstraintLayout) view, confirmButton, gradientButton, checkBox, iconView, contentText, signText, titleText, cancelButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required child view that is missing
        String missingId = view.getResources().getResourceName(id);
        // If OooO00o_2.OooOO0 returns, the caller receives null and has to check for it.
        OooO00o_2.OooOO0("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
