/*
 * Phone variant of the signup view model: it forwards its injected repository and code use case to
 * BaseSignupViewModel and reports isEmailMode as false.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PhoneSignupViewModel @Inject constructor(
    accountRepo: AccountRepository,
    validateCodeUseCase: ValidateCodeUseCase
) : BaseSignupViewModel(accountRepo, validateCodeUseCase) {

    override val isEmailMode: Boolean
        get() = false

}
