/*
 * Adapts an AgreementCheckboxView into a Boolean callback that forwards each value to the view's
 * setChecked.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.widget.AgreementCheckboxView

internal class AgreementCheckedSetter(private val receiver: AgreementCheckboxView) : (Boolean) -> Unit {
    override inline fun invoke(checked: Boolean) {
    	return receiver.setChecked(checked)
    }
}
