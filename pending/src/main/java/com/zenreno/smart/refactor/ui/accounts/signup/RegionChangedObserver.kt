/*
 * Reacts to a new Region by letting the fragment update the signup binding, then switching which
 * agreement layout is shown.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import android.view.View
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.isKorea
import viewbinding.FragmentSignupBinding

internal class RegionChangedObserver(
    private val fragment: BaseSignupFragment,
    private val signupBinding: FragmentSignupBinding,
) : (Region) -> Unit {
    override fun invoke(it: Region) {
        fragment.updateRegion(signupBinding, it)
        // Exactly one agreement layout is visible: the Korean one for Korea and the general one
        // for every other region; GONE also frees the hidden layout's space.
        val isKorea = it.isKorea()
        signupBinding.layoutUserAgreement.visibility = if(isKorea) View.GONE else View.VISIBLE
        signupBinding.layoutKoreaUserAgreement.visibility = if(isKorea) View.VISIBLE else View.GONE
    }
}
