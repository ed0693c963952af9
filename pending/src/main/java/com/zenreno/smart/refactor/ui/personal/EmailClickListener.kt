/*
 * Forwards an email click to the activity's view model and ignores the clicked view.
 */
package com.zenreno.smart.refactor.ui.personal

import android.view.View

private class EmailClickListener(
    private val act: PersonalInfoActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        act.viewModel.onEmailClicked()
    }

}
