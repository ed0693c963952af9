/*
 * Runs the country repository's refresh in viewModelScope, so it is cancelled when the view model
 * is cleared, and AccountActivity triggers it once the agreement is accepted.
 */
package com.zenreno.smart.refactor.ui.accounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.repo.region.CountryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AccountViewModel @Inject constructor(
    internal val countryUseCase: CountryRepository
) : ViewModel() {

    fun refreshCountry() {
        viewModelScope.launch {
            countryUseCase.refresh()
        }
    }
}
