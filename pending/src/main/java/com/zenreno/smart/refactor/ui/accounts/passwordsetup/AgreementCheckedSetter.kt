/*
 * Forwards each Boolean it is invoked with to the wrapped AgreementCheckboxView, so the checkbox's
 * checked state follows the caller's value.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.widget.AgreementCheckboxView

// create lambda Function1, invoke: (Boolean) -> Unit
internal class AgreementCheckedSetter(
    private val cbView: AgreementCheckboxView
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        cbView.setChecked(checked)
    }
}
