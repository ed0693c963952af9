/*
 * Builds the starting state from the repository's default region and the signup mode, setting
 * region, defaultRegion and isEmail together.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.isCN
import com.zenreno.smart.refactor.data.repo.getDefaultRegion

class StartStateLambda(private val viewModel: BaseSignupViewModel) : (SignupUiState) -> SignupUiState {
    override fun invoke(currentState: SignupUiState): SignupUiState {
        // getDefaultRegion is called on each invoke rather than once when the object is built.
        val region = viewModel.accountRepo.getDefaultRegion()
        // For example, an email signup whose repository region gives isCN() true starts with
        // region Region.DEFAULT. Then next and sendValidationCode only emit the message action
        // until another region is set.
        return if (viewModel.isEmailSignup() && region.isCN()) {
            // Email signup in the China region starts with the default region
            currentState.copy(
                region = Region.DEFAULT,
                defaultRegion = Region.DEFAULT,
                isEmail = viewModel.isEmailSignup()
            )
        } else {
            // Otherwise start with the current region
            currentState.copy(
                region = region,
                defaultRegion = region,
                isEmail = viewModel.isEmailSignup()
            )
        }
    }
}
