/*
 * Checked-change listener that keeps the combined check box in declaredProviders in line with the
 * two single boxes, declaredDeferreds and declaredSets, of one binding.
 */
package com.zenreno.smart.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.compat.ComponentContainerBinding;

public final class CheckBoxSyncListener implements CompoundButton.OnCheckedChangeListener {
    public final ComponentContainerBinding binding;

    public CheckBoxSyncListener(ComponentContainerBinding componentContainerBinding) {
        this.binding = componentContainerBinding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ComponentContainerBinding componentContainerBinding = this.binding;
        // The combined box is checked only while both single boxes are checked.
        boolean bothChecked = ((CheckBox) componentContainerBinding.declaredDeferreds).isChecked() && ((CheckBox) componentContainerBinding.declaredSets).isChecked();
        ((CheckBox) componentContainerBinding.declaredProviders).setChecked(bothChecked);
    }
}
