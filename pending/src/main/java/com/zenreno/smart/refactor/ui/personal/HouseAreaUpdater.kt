/*
 * Function object that forwards each (key, value) pair to the view model's single profile update.
 */
package com.zenreno.smart.refactor.ui.personal

private class HouseAreaUpdater(private val viewModel: PersonalInfoViewModel) : (String, String) -> Unit {
    override operator fun invoke(key: String, value: String) {
        viewModel.updateProfileSingle(key, value)
    }
}
