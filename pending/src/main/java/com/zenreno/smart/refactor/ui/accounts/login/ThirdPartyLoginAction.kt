/*
 * Suspending action that calls loginByCtid for middle.platform, then passes its result to
 * loginByThirdPlatform on the view model, in that order.
 */
package com.zenreno.smart.refactor.ui.accounts.login

internal class ThirdPartyLoginAction(
    private val delegate: PhoneLoginDelegate,
    private val middle: ThirdPartyLoginArgs
) {
    suspend operator fun invoke() {
        val ctid = delegate.thirdPartyLoginRepository.loginByCtid(
            delegate.fragment.o000000(),
            middle.platform
        )
        delegate.mViewModel.loginByThirdPlatform(ctid)
    }
}
