/*
 * Checked-change listener with two modes. Mode 0 treats target as a CheckConfirmDialog and extra
 * as its binding, mirroring a pressed change onto both checkboxes and enabling the confirm button
 * only while checked. Any other mode mirrors a pressed change onto two checkboxes of the holder in
 * target and copies the new state into the checkbox view in extra.
 */
package com.zenreno.smart.theme.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenreno.smart.widget.AccessibilityTextButton;
import com.zenreno.smart.widget.KoreaAlexaCheckboxView;

import dialogviews.CheckConfirmDialogBinding;

public final class CheckBoxToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public CheckBoxToggleListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object localTarget1 = target;
        Object localTarget2 = extra;

        switch (mode) {
            case 0:
                CheckConfirmDialogBinding binding = (CheckConfirmDialogBinding) localTarget2;
                boolean pressed = compoundButton.isPressed();
                ((CheckConfirmDialog) localTarget1).getClass();
                // Only a user-pressed change is mirrored; the setChecked calls fire listeners
                // again, and this check stops them mirroring in turn while their buttons are not
                // pressed.
                if (pressed) {
                    ((CheckBox) binding.firstCheckBox).setChecked(isChecked);
                    ((CheckBox) binding.secondCheckBox).setChecked(isChecked);
                }
                ((AccessibilityTextButton) binding.confirmButton).setEnabled(isChecked);
                return;
            default:
                int state = KoreaAlexaCheckboxView.DEFAULT_STATE;
                if (compoundButton.isPressed()) {
                    com.bumptech.glide.load.engine.OooOOO0_2 views = (com.bumptech.glide.load.engine.OooOOO0_2) localTarget1;
                    ((CheckBox) views.Ooooo0o).setChecked(isChecked);
                    ((CheckBox) views.OooooO0).setChecked(isChecked);
                }
                KoreaAlexaCheckboxView koreaAlexaCheckboxView = (KoreaAlexaCheckboxView) localTarget2;
                if (koreaAlexaCheckboxView.checked != isChecked) {
                    koreaAlexaCheckboxView.checked = isChecked;
                }
                return;
        }
    }
}
