/*
 * Wraps the view model's single-key profile update as a (key, value) function.
 */
package com.zenreno.smart.refactor.ui.personal

private class GenderUpdater(private val viewModel: PersonalInfoViewModel) : (String, String) -> Unit {
    override operator fun invoke(key: String, value: String) {
        viewModel.updateProfileSingle(key, value)
    }
}
