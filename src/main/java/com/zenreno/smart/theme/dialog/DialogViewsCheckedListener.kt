package com.zenreno.smart.theme.dialog

import android.widget.CompoundButton
import dialogbinding.DialogViews

/** The NPS consent dialog's two boxes ([kind] 1): the box that ticks all is ticked while both of them are. */
class DialogViewsCheckedListener(private val views: DialogViews, private val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (kind == 1) views.checkBox.isChecked = views.primaryCheckBox.isChecked && views.secondaryCheckBox.isChecked
    }
}
