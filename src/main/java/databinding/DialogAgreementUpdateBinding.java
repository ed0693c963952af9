/*
 * Looks up the update dialog's title, message and two buttons under a root view and keeps them,
 * with the root, in final fields. An instance comes only from bind, which throws on the first
 * missing view rather than returning a partly filled binding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;
import com.zenreno.smart.widget.AccessibilityTextButton;

/**
 * View binding of the agreement update dialog (ApolloDialogAgreementUpdate) (layout dialog_agreement_update.xml, bound at its root_layout).
 */
public final class DialogAgreementUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final AccessibilityTextButton disagree;

    @NonNull
    public final AccessibilityTextButton agree;

    private DialogAgreementUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView message, @NonNull AccessibilityTextButton disagree, @NonNull AccessibilityTextButton agree) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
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
    public static DialogAgreementUpdateBinding bind(@NonNull View rootView) {
        // This array and the casts below share indices: title 0, message 1, disagree 2, agree 3.
        // Reordering one means reordering the other.
        int[] ids = {R.id.title, R.id.message, R.id.disagree, R.id.agree};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout. Any other type throws ClassCastException here, even
        // after all four lookups have succeeded.
        return new DialogAgreementUpdateBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (AccessibilityTextButton) views[2], (AccessibilityTextButton) views[3]);
    }
}
