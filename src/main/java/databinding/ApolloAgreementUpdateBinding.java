/*
 * Binds an already inflated view tree: bind() looks up five ids in a fixed order, stops at the
 * first one missing, and only then casts the found views into the typed fields of a new instance.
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
 * View binding of the agreement update dialog with its consent box (ApolloDialogAgreementUpdateK) (layout apollo_agreement_update.xml, bound at its agreement_update_layout).
 */
public final class ApolloAgreementUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final AccessibilityTextButton negative;

    @NonNull
    public final AccessibilityTextButton positive;

    /**
     * Private, so bind() is the only way to get an instance.
     */
    private ApolloAgreementUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle, @NonNull TextView subTitle, @NonNull CheckBox checkBox, @NonNull AccessibilityTextButton negative, @NonNull AccessibilityTextButton positive) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.subTitle = subTitle;
        this.checkBox = checkBox;
        this.negative = negative;
        this.positive = positive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views under [rootView]; a view the layout lacks fails with its ids name. */
    @NonNull
    public static ApolloAgreementUpdateBinding bind(@NonNull View rootView) {
        // Each index here pairs with the same index in the casts below, so a view added or moved
        // must change both places together.
        int[] ids = {R.id.dialog_title, R.id.sub_title, R.id.check_box, R.id.negative, R.id.positive};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName turns the int id into its full resource name for the message;
                // the views found before it are dropped.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts are unchecked until now: a view of another type, or a root that is not a
        // LinearLayout, throws ClassCastException here instead of the NullPointerException above.
        return new ApolloAgreementUpdateBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (CheckBox) views[2], (AccessibilityTextButton) views[3], (AccessibilityTextButton) views[4]);
    }
}
