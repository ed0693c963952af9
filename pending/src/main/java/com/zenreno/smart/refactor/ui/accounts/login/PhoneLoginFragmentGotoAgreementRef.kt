/*
 * Adapts PhoneLoginFragment.gotoAgreementPage into a (Region?) -> Unit function object, and invoke
 * forwards the region unchanged, null included.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region

/**
 * `PhoneLoginFragment.gotoAgreementPage` への関数参照。
 */
internal class PhoneLoginFragmentGotoAgreementRef(private val receiver: PhoneLoginFragment) :
    (Region?) -> Unit {
    override fun invoke(accountRegion: Region?) {
        receiver.gotoAgreementPage(accountRegion)
    }
}
