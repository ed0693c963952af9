package dialogbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.AccessibilityTextButton;

/**
 * View binding of the NPS consent dialog (NpsDialog, layout dialog_nps_consent.xml): its agree and cancel buttons,
 * the box that ticks all (checkBox) and the two it stands for (primaryCheckBox and secondaryCheckBox, also named
 * checkBox1 and checkBox2 by the spans that tick them), and its five texts. The agree button is confirmButton to the
 * spans and submitButton to the listeners.
 */
public final class DialogViews implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final AccessibilityTextButton confirmButton;
    public final AccessibilityTextButton submitButton;
    public final AccessibilityTextButton cancelButton;
    public final CheckBox checkBox;
    public final CheckBox primaryCheckBox;
    public final CheckBox secondaryCheckBox;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final TextView noteText;
    public final TextView titleText;
    public final TextView privacyText;
    public final TextView tipText;
    public final TextView descriptionText;

    public DialogViews(@NonNull ConstraintLayout rootView, AccessibilityTextButton agree, AccessibilityTextButton cancel,
            CheckBox all, CheckBox first, CheckBox second, TextView noteText, TextView titleText, TextView privacyText,
            TextView tipText, TextView descriptionText) {
        this.rootView = rootView;
        this.confirmButton = agree;
        this.submitButton = agree;
        this.cancelButton = cancel;
        this.checkBox = all;
        this.primaryCheckBox = first;
        this.secondaryCheckBox = second;
        this.checkBox1 = first;
        this.checkBox2 = second;
        this.noteText = noteText;
        this.titleText = titleText;
        this.privacyText = privacyText;
        this.tipText = tipText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
