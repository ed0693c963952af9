/*
 * Passes any key and value straight to the view model's single-field profile update.
 */
package com.zenreno.smart.refactor.ui.personal

private class PetTypeUpdater(private val viewModel: PersonalInfoViewModel) : (String, String) -> Unit {
    override operator fun invoke(key: String, value: String) {
        viewModel.updateProfileSingle(key, value)
    }
}
