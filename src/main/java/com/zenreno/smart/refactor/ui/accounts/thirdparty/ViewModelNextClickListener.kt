/*
 * Click handler that calls next() on the fragment's view model.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import android.view.View

internal class ViewModelNextClickListener(
    private val fragment: ThirdPartyBindFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The viewModel property is read on every click, not when the listener is built.
        fragment.viewModel.next()
    }
}
