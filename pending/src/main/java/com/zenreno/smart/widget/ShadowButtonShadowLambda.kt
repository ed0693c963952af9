package com.zenreno.smart.widget

import android.view.View

internal class ShadowButtonShadowLambda(button: ShadowButton) : () -> ShadowDelegate {

    override fun invoke(): ShadowDelegate {
        // No view is attached here, so this always fails
        val view: View? = null
        // The null view is dereferenced here, so this raises NullPointerException before the
        // explicit throw.
        view!!.isEnabled
        throw NullPointerException()
    }
}
