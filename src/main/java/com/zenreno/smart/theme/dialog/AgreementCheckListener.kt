package com.zenreno.smart.theme.dialog

import android.widget.CompoundButton
import databinding.ApolloAgreementUpdateBinding

/** The agreement update's consent box: [kind] 1 lets the agree button be tapped only while the box is ticked. */
class AgreementCheckListener(private val binding: ApolloAgreementUpdateBinding, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (kind == 1) binding.positive.isEnabled = isChecked
    }
}
