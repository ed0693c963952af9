/*
 * Region callback that forwards each selected region, together with the signup binding, to the
 * fragment's onRegionSelected handler.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region
import viewbinding.FragmentSignupBinding

internal class RegionSelectObserver(
    private val fragment: BaseSignupFragment,
    private val signupBinding: FragmentSignupBinding,
) : (Region) -> Unit {
    override fun invoke(it: Region) {
        fragment.onRegionSelected(signupBinding, it)
    }
}
