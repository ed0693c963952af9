/*
 * Shows the selected region's dialing code in the region code view, with a plus sign in front,
 * then passed through autoScale.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.autoScale
import viewbinding.SignupFragmentBinding

internal class SecondaryVerificationFragmentSetupObservers1_13(private val binding: SignupFragmentBinding) : (@ParameterName(name = "it") Region) -> Unit {
    override fun invoke(it: Region) {
        // With a dialing code of "44", the text before autoScale is "+44".
        binding.regionCodeView.text = "+%s".format(it.dialingCode).autoScale()
    }
}
