package com.zenreno.smart.theme.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenreno.smart.widget.AccessibilityTextButton;
import com.zenreno.smart.widget.KoreaAlexaCheckboxView;

import devicecard.DeviceCardBinding;
import dialogviews.DialogViews;

import kotlin.jvm.functions.Function1;

/**
 * Checked-change handler whose $id picks the behaviour: 0 drives a dialog, and any other value
 * drives a KoreaAlexaCheckboxView.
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
        switch (this.$id) {
            case 0:
                {
                    DialogViews views = (DialogViews) this.step2;
                    // Only a user press mirrors the state to both boxes. The setChecked calls
                    // below are not presses, so they do not mirror again and recurse.
                    if (compoundButton.isPressed()) {
                        ((CheckBox) views.primaryCheckBox).setChecked(z);
                        ((CheckBox) views.secondaryCheckBox).setChecked(z);
                    }
                    ((AccessibilityTextButton) views.submitButton).setEnabled(z);
                    return;
                }
            default:
                {
                    int defaultValue = KoreaAlexaCheckboxView.DEFAULT_VALUE;
                    // Same press-only guard, which stops the mirrored setChecked calls from
                    // looping back through this handler.
                    if (compoundButton.isPressed()) {
                        DeviceCardBinding binding = (DeviceCardBinding) this.step1;
                        ((CheckBox) binding.primaryCheckBox).setChecked(z);
                        ((CheckBox) binding.secondaryCheckBox).setChecked(z);
                    }
                    KoreaAlexaCheckboxView view = (KoreaAlexaCheckboxView) this.step2;
                    // Stores the state and notifies only on a real change, so repeated callbacks
                    // with the same value fire no duplicate events.
                    if (view.checked != z) {
                        view.checked = z;
                        Function1 listener = view.onCheckedChange;
                        if (listener != null) {
                            listener.invoke(z);
                        }
                    }
                    return;
                }
        }
    }
}
