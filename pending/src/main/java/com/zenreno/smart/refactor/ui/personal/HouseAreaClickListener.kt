/*
 * Forwards a house area click to the view model's onHouseAreClicked and ignores the view.
 */
package com.zenreno.smart.refactor.ui.personal

import android.view.View

private class HouseAreaClickListener(
    private val act: PersonalInfoActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        act.viewModel.onHouseAreClicked()
    }

}
