/*
 * Invokable adapter that hands a (key, value) pair to the view model's single-field profile
 * update.
 */
package com.zenreno.smart.refactor.ui.personal

private class RegionUpdater(private val viewModel: PersonalInfoViewModel) : (String, String) -> Unit {
    override operator fun invoke(key: String, value: String) {
        viewModel.updateProfileSingle(key, value)
    }
}
