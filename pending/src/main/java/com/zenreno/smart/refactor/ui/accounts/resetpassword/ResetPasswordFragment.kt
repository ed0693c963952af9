package com.zenreno.smart.refactor.ui.accounts.resetpassword

import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.zenreno.internal.common.util.CommonUtils
import com.zenreno.smart.refactor.extensions.clickWithDebounce
import com.zenreno.smart.refactor.network.NetworkService
import com.zenreno.smart.refactor.ui.accounts.BaseAccountFragment
import com.zenreno.smart.refactor.ui.extensions.createRegionChooserActivityResultLauncher
import com.zenreno.smart.widget.EditTextButtonHelper
import com.zenreno.smart.widget.SendCodeHelper
import com.zenreno.smart.widget.ShadowableConstraintLayout

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentResetPasswordBinding
import databinding.IncludeHeaderBinding

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ResetPasswordFragment : BaseAccountFragment(2131493029, 5) {

    override val logTag: String = "ResetPasswordFragment"

    @Inject
    lateinit var networkService: NetworkService

    private val navArgs by navArgs<ResetPasswordFragmentArgs>()
    override val viewModel: ResetPasswordViewModel by viewModels()

    private val regionChooserLauncher = createRegionChooserActivityResultLauncher { regionName, regionCode, regionISO ->
        viewModel.setRegion(regionName, regionCode, regionISO)
    }
    private val passwordToggleHelper = EditTextButtonHelper()
    private val sendCodeClickDebouncer = SendCodeHelper()

    override fun isToolbarVisible() = false

    override fun bindViews(view: View) {
        with(viewModel) {
            isEmail = navArgs.isEmail
        }

        // isEmail is assigned on the view model before start runs, and both get the same navArgs
        // value.
        viewModel.start(navArgs.isEmail)

        // Id of the view being looked up, reported if it is missing
        var missingId = 2131296442
        // Each lookup first stores its id in missingId, so when a lookup returns null the block
        // exits and missingId still names that view. Keep the assignment before each lookup, or
        // the error will report the wrong id.
        run {
            val confirmButton = CommonUtils.findChildViewById(missingId, view) as Button? ?: return@run
            missingId = 2131296588
            val codeInput = CommonUtils.findChildViewById(missingId, view) as EditText? ?: return@run
            missingId = 2131296589
            val codeLabel = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131296590
            val codeTip = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131296681
            val accountInput = CommonUtils.findChildViewById(missingId, view) as EditText? ?: return@run
            missingId = 2131296715
            val sendCodeButton = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131296731
            val regionGroup = CommonUtils.findChildViewById(missingId, view) as Group? ?: return@run
            missingId = 2131296876
            val regionText = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            // This and the other unnamed lookups are only checked for presence. Their results are
            // not passed to the binding, but a missing view still aborts binding.
            missingId = 2131297126
            (CommonUtils.findChildViewById(missingId, view) as LinearLayout?) ?: return@run
            missingId = 2131297127
            (CommonUtils.findChildViewById(missingId, view) as RelativeLayout?) ?: return@run
            missingId = 2131297128
            (CommonUtils.findChildViewById(missingId, view) as RelativeLayout?) ?: return@run
            missingId = 2131297312
            (CommonUtils.findChildViewById(missingId, view) as Space?) ?: return@run
            missingId = 2131297313
            (CommonUtils.findChildViewById(missingId, view) as Space?) ?: return@run
            missingId = 2131297315
            val firstDivider = CommonUtils.findChildViewById(missingId, view) ?: return@run
            missingId = 2131297316
            val secondDivider = CommonUtils.findChildViewById(missingId, view) ?: return@run
            missingId = 2131297318
            (CommonUtils.findChildViewById(missingId, view) as Space?) ?: return@run
            missingId = 2131297319
            val thirdDivider = CommonUtils.findChildViewById(missingId, view) ?: return@run
            missingId = 2131297323
            val header = CommonUtils.findChildViewById(missingId, view) ?: return@run
            // The returned header binding is not kept. The call only runs on the header view.
            IncludeHeaderBinding.bind(header)
            missingId = 2131297360
            val titleText = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131297401
            val subtitleText = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131297433
            val errorText = CommonUtils.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131297469
            val toggleButton = CommonUtils.findChildViewById(missingId, view) as ImageButton? ?: return@run
            missingId = 2131297470
            val passwordInput = CommonUtils.findChildViewById(missingId, view) as EditText? ?: return@run

            FragmentResetPasswordBinding(
                view as ShadowableConstraintLayout,
                confirmButton, codeInput, codeLabel, codeTip, accountInput,
                sendCodeButton, regionGroup, regionText, firstDivider, secondDivider,
                thirdDivider, titleText, subtitleText, errorText, toggleButton,
                passwordInput
            ).apply {
                setTitle("")
                setupToolbar()
                setupViews()

                setupObservers()
            }
            // All lookups succeeded, so return here and skip the missing-view error below.
            return
        }
        // This is reached only after a lookup inside run returned null. For example, if the
        // password input is absent, the message names 2131297470's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    private fun FragmentResetPasswordBinding.setupViews() {
        // The title, the hint and the input type all switch on navArgs.isEmail, so the email and
        // phone flows share one layout.
        titleText.setText(
            when (navArgs.isEmail) {
                true -> 2131820745
                else -> 2131820746
            }
        )
        accountInput.setHint(
            when (navArgs.isEmail) {
                true -> 2131820788
                else -> 2131820793
            }
        )
        accountInput.inputType = when (navArgs.isEmail) {
            true -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_PHONE
        }
        accountInput.addTextChangedListener(ResetPasswordTextWatcher(this@ResetPasswordFragment, 2))

        passwordToggleHelper.bind(accountInput, toggleButton)

        passwordInput.addTextChangedListener(ResetPasswordTextWatcher(this@ResetPasswordFragment, 1))

        // events
        confirmButton.clickWithDebounce {
            viewModel.requestReset()
        }

        sendCodeClickDebouncer.bind(
            sendCodeButton,
            viewModel::requestSendVerificationCode
        )
    }

    private fun FragmentResetPasswordBinding.setupObservers() {
        with(viewModel) {
            observe({ it.regionCode }, { it.isNotEmpty() }) { regionCode ->
                regionText.text = regionCode
                // The region row is shown only in the phone flow, and only after a non-empty
                // region code arrives. Empty codes are filtered out and leave the row as it was.
                regionGroup.isVisible = !navArgs.isEmail
            }

            // Null messages are filtered out, so setting the message back to null leaves the last
            // text shown. An empty string hides the error instead.
            observe({ it.errorMessage }, { it != null }) { message ->
                errorText.text = message
                errorText.isVisible = !message.isNullOrEmpty()
            }

            // Both this observer and the isConfirmEnabled one write confirmButton.isEnabled, so
            // whichever emits last decides the button state.
            observe({ it.isLoading }) { loading ->
                confirmButton.isEnabled = !loading
            }

            observe({ it.countdown }) { countdown ->
                sendCodeClickDebouncer.updateCountdown(countdown)
            }

            observe({ it.isSendCodeEnabled }) { enabled ->
                sendCodeClickDebouncer.setEnabled(enabled)
            }

            observe({ it.isConfirmEnabled }) { enabled ->
                confirmButton.isEnabled = enabled
            }

            // A false value does nothing. Focus only moves to the code input when a send succeeds.
            observe({ it.isCodeSent }) { sent ->
                if (sent) codeInput.requestFocus()
            }

            // Only ResetSucceeded is handled here, by leaving the screen. Other events are
            // ignored. Collection is tied to the fragment's lifecycleScope, not the view's.
            events.onEach { event ->
                if (event is ResetPasswordEvent.ResetSucceeded) findNavController().navigateUp()
            }.launchIn(lifecycleScope)
        }
    }

}
