/*
 * Feeds each validateCodeUseCase event to a ValidateCodeEventCollector bound to this view model.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

suspend fun BaseSignupViewModel.collectValidateCodeEvents() {
    validateCodeUseCase.events.collect(ValidateCodeEventCollector(this))
}
