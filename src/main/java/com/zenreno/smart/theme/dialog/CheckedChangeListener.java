/*
 * A checkbox listener for the NPS dialog that keeps two checkboxes in step and enables the submit
 * button only while the changed box is checked. The shared views come from the DialogViews in
 * step2.
 */
package com.zenreno.smart.theme.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenreno.smart.widget.AccessibilityTextButton;

import dialogbinding.DialogViews;


/**
 * Checked-change handler whose $id picks the behaviour: 0 drives the NPS dialog's boxes (the other
 * use, a KoreaAlexaCheckboxView, is cut out to CheckedChangeListener.otherversion.java).
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int $id;
    public final Object step1;
    public final Object step2;

    public CheckedChangeListener(int i, Object obj, Object obj2) {
        this.$id = i;
        this.step1 = obj;
        this.step2 = obj2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Any $id other than 0 falls out of the switch and does nothing.
        switch (this.$id) {
            case 0:
                {
                    DialogViews views = (DialogViews) this.step2;
                    // Only a change the user made by pressing is copied to both boxes; changes set
                    // from code, such as the setChecked calls here, do not copy the state again.
                    if (compoundButton.isPressed()) {
                        ((CheckBox) views.primaryCheckBox).setChecked(z);
                        ((CheckBox) views.secondaryCheckBox).setChecked(z);
                    }
                    ((AccessibilityTextButton) views.submitButton).setEnabled(z);
                    return;
                }
        }
    }
}
