/*
 * Forwards a pet type click to the activity's view model.
 */
package com.zenreno.smart.refactor.ui.personal

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class PetTypeClickListener(
    private val act: PersonalInfoActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        // The call runs in a coroutine on viewModelScope, which is cancelled when the view model
        // is cleared.
        act.viewModel.viewModelScope.launch { act.viewModel.onPetTypeClicked() }
    }

}
