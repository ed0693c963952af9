/*
 * Wraps either of two option layouts, one rooted in a LinearLayout and one in a ConstraintLayout
 * with check boxes, behind one set of fields. Each constructor records which it received in
 * variant, and getRoot uses that to return the root under its real type. Fields declared as
 * TextView or View hold whichever concrete view that variant supplies.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.AccessibilityTextButton;

public final class MultiOptionBinding implements ViewBinding {
    // 0: ConstraintLayout root, 1: LinearLayout root
    public final int variant;
    public final ViewGroup rootView;

    public final TextView summary;
    public final TextView optionOne;
    public final TextView optionTwo;
    public final TextView label;
    public final TextView footer;
    public final TextView hint;
    public final TextView optionThree;
    public final TextView subtitle;

    /**
     * Typed View because it holds a LinearLayout in variant 1 and an AccessibilityTextButton in
     * variant 0; check variant before casting it.
     */
    public final View actionButton;

    public MultiOptionBinding(LinearLayout rootView, TextView summary,
                              TextView optionOne, TextView optionTwo,
                              TextView optionThree, TextView label,
                              LinearLayout actionButton, TextView subtitle,
                              TextView footer, TextView hint) {
        // variant is final, so getRoot and any caller branching on it see one layout for the
        // binding's whole life.
        this.variant = 1;
        this.rootView = rootView;
        this.summary = summary;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.label = label;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
        this.footer = footer;
        this.hint = hint;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            // Any value other than 0 lands here; only 1 is set otherwise, by the LinearLayout
            // constructor.
            default:
                return (LinearLayout) rootView;
        }
    }

    public MultiOptionBinding(ConstraintLayout rootView, AccessibilityTextButton button,
                              AccessibilityTextButton actionButton, CheckBox subtitle,
                              CheckBox footer, CheckBox hint, TextView summary,
                              TextView optionOne, TextView optionTwo,
                              TextView optionThree, TextView label) {
        // In this variant the three CheckBox views (all, privacy, terms) are optionOne, optionTwo
        // and optionThree, and the agree button, enabled while all are ticked, is actionButton.
        this.variant = 0;
        this.rootView = rootView;
        this.actionButton = button;
        this.subtitle = subtitle;
        this.footer = footer;
        this.hint = hint;
        this.summary = summary;
        // CheckBox extends TextView, so each check box also fits an option field and is reachable
        // under two names: optionOne is subtitle, optionTwo is footer and optionThree is hint.
        this.optionOne = subtitle;
        this.optionTwo = footer;
        this.optionThree = hint;
        this.label = label;
    }
}
