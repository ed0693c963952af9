package com.zenreno.smart.widget

import binding.RefreshHeaderBinding

/**
 * Binding supplier whose every call throws NullPointerException.
 */
internal class HomeRefreshHeaderMbLambda(header: HomeRefreshHeader) : () -> RefreshHeaderBinding {

    override fun invoke(): RefreshHeaderBinding {
        // No binding can be created here
        throw NullPointerException()
    }
}
