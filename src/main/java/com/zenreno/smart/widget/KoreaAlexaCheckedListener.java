/*
 * Keeps two child checkboxes and the checkbox view's allChecked state in step with one master
 * checkbox, and tells the view's link-click listener when that state changes.
 */
package com.zenreno.smart.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.compat.ComponentContainerBinding;
import kotlin.jvm.functions.Function1;

public final class KoreaAlexaCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ComponentContainerBinding checkBoxes;
    public final KoreaAlexaCheckboxView checkboxView;

    public KoreaAlexaCheckedListener(ComponentContainerBinding checkBoxes, KoreaAlexaCheckboxView checkboxView) {
        this.checkBoxes = checkBoxes;
        this.checkboxView = checkboxView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean checked = isChecked;
        // Only a real user press copies the new state onto both child boxes, so a setChecked call
        // made by code leaves the children alone.
        if (buttonView.isPressed()) {
            ((CheckBox) checkBoxes.declaredDeferreds).setChecked(checked);
            ((CheckBox) checkBoxes.declaredSets).setChecked(checked);
        }
        // The listener runs only when allChecked actually changes, so the same state arriving
        // twice notifies it once.
        if (checkboxView.getAllChecked() != checked) {
            checkboxView.setAllChecked(isChecked);
            Function1 listener = checkboxView.getOnLinkClickListener();
            if (listener != null) {
                listener.invoke(isChecked);
            }
        }
    }
}
