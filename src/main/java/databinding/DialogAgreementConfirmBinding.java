/*
 * Finds the dialog's five views under a given root, casts each to its type and wraps them together
 * with the root in one object. bind is the only way to create an instance, because the constructor
 * is private.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;
import com.zenreno.smart.widget.AccessibilityTextButton;

/**
 * View binding of the agreement confirm dialog (ApolloDialogAgreementConfirmK) (layout dialog_agreement_confirm.xml, bound at its root_layout).
 */
public final class DialogAgreementConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView tip;

    @NonNull
    public final AccessibilityTextButton disagree;

    @NonNull
    public final AccessibilityTextButton agree;

    private DialogAgreementConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull CheckBox checkbox, @NonNull TextView tip, @NonNull AccessibilityTextButton disagree, @NonNull AccessibilityTextButton agree) {
        this.rootView = rootView;
        this.message = message;
        this.checkbox = checkbox;
        this.tip = tip;
        this.disagree = disagree;
        this.agree = agree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views under [rootView]; a view the layout lacks fails with its ids name. */
    @NonNull
    public static DialogAgreementConfirmBinding bind(@NonNull View rootView) {
        // Each index here is the one cast below: message is views[0], checkbox views[1], tip
        // views[2], disagree views[3] and agree views[4]. Adding or moving an id means changing
        // both places together.
        int[] ids = {R.id.message, R.id.checkbox, R.id.tip, R.id.disagree, R.id.agree};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // The first id not found stops the loop and is named in the exception. For example, if
            // checkbox is absent, the message ends with its resource name and tip is never looked
            // up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
        return new DialogAgreementConfirmBinding((LinearLayout) rootView, (TextView) views[0], (CheckBox) views[1], (TextView) views[2], (AccessibilityTextButton) views[3], (AccessibilityTextButton) views[4]);
    }
}
