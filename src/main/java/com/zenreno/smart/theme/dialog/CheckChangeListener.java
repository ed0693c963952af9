/*
 * Keeps a group of consent checkboxes and their action button in step. Mode 0 copies a pressed
 * box's state to optionTwo and optionThree and enables the action button only while checked. Mode
 * 1 sets optionOne to the AND of optionTwo and optionThree. Other modes enable a
 * ComponentContainerBinding's button from a single checkbox.
 */
package com.zenreno.smart.theme.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.MultiOptionBinding;
import app.compat.ComponentContainerBinding;

import com.zenreno.smart.widget.AccessibilityTextButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final ViewBinding binding;

    /**
     * The dialog argument is not stored, and this constructor always uses mode 0.
     */
    public CheckChangeListener(PrivacyAgreementDialog privacyAgreementDialog, MultiOptionBinding optionDialogBinding) {
        this.mode = 0;
        this.binding = optionDialogBinding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                MultiOptionBinding optionDialogBinding = (MultiOptionBinding) this.binding;
                compoundButton.getClass();
                // A change made by setChecked from code has no press, so only a box the user
                // touched spreads its state. Without this check, a programmatic uncheck would also
                // clear both sub-boxes.
                if (compoundButton.isPressed()) {
                    ((CheckBox) optionDialogBinding.optionThree).setChecked(z);
                    ((CheckBox) optionDialogBinding.optionTwo).setChecked(z);
                }
                ((AccessibilityTextButton) optionDialogBinding.actionButton).setEnabled(z);
                break;
            case 1:
                MultiOptionBinding optionDialogBinding2 = (MultiOptionBinding) this.binding;
                compoundButton.getClass();
                ((CheckBox) optionDialogBinding2.optionOne).setChecked(((CheckBox) optionDialogBinding2.optionThree).isChecked() && ((CheckBox) optionDialogBinding2.optionTwo).isChecked());
                break;
            default:
                ComponentContainerBinding componentContainerBinding = (ComponentContainerBinding) this.binding;
                compoundButton.getClass();
                ((AccessibilityTextButton) componentContainerBinding.declaredProviders).setEnabled(z);
                break;
        }
    }

    /**
     * mode picks the branch, and the binding must be a MultiOptionBinding for modes 0 and 1 or a
     * ComponentContainerBinding otherwise, or the cast throws.
     */
    public CheckChangeListener(ViewBinding viewBinding, int i) {
        this.mode = i;
        this.binding = viewBinding;
    }
}
