/*
 * Runs the screen where a third-party sign-in is bound to an account, for either a new or an
 * existing user. Navigation arguments choose the platform and user kind, and these decide which
 * views show and what input they take. Text edits and clicks go to ThirdPartyBindViewModel, whose
 * uiState drives the labels, buttons and loading state. Its events either open password setup or
 * go to shared login handling. The injected channel delegate gets the fragment and view model in
 * onCreate and the finished binding later in onViewReady, so onCreate must run first.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.extensions.onSingleClick
import com.zenreno.smart.refactor.network.AccountApiProvider
import com.zenreno.smart.refactor.extensions.navigateWith
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.ui.accounts.AccountFragment
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupDirections
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupFragmentArgs
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.ThirdPartyLoginRequest
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent
import com.zenreno.smart.refactor.ui.extensions.registerAgreementLauncher
import com.zenreno.smart.widget.ValidateCodeButtonBehavior
import com.zenreno.smart.widget.ShadowableLinearLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import includebinding.IncludedLayoutBinding
import viewbinding.ThirdPartyBindBinding

@AndroidEntryPoint
class ThirdPartyBindFragment : AccountFragment(R.layout.third_party_bind, 7) {

    override fun getLogTag() = "ThirdPartyBindFragment"

    /**
     * Always false for this screen; the getter returns a constant rather than stored state.
     */
    val isSwipeBackEnabled: Boolean
        get() = false

    /**
     * Created by viewModels() on first access and scoped to this fragment; on the JVM its getter
     * is named getBindViewModel.
     */
    @get:JvmName("getBindViewModel") val viewModel: ThirdPartyBindViewModel by viewModels()

    private val args: ThirdPartyBindFragmentArgs by navArgs()

    /**
     * Attached in onViewReady to the account field and its clear button.
     */
    private val inputFieldHelper =
        com.zenreno.smart.widget.PasswordToggleHelper()

    /**
     * Accepting the agreements retries the login with the version accepted. Leaving needs no action
     * here.
     */
    private val agreementLauncher =
        registerAgreementLauncher(
            onCancel = {},
            onAccepted = { count ->
                viewModel.retryLogin(count)
            }
        )

    /**
     * Used in two steps: setupWithFragment in onCreate, then bindViewModel once the view binding
     * exists.
     */
    @Inject
    lateinit var channelDelegate: ChannelThirdPartyBind

    @Inject
    lateinit var networkClient: AccountApiProvider

    @Inject
    lateinit var validateCodeButtonBehavior: ValidateCodeButtonBehavior

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate gets the fragment and view model here. onViewReady later passes it the
        // finished binding through bindViewModel.
        channelDelegate.setupWithFragment(this, viewModel)
    }

    /**
     * Builds the binding by hand, configures views from the navigation arguments, wires every
     * input to the view model and only then starts observing state and events.
     */
    override fun onViewReady(view: View) {
        // The platform and start(isNewUser) are both set before any listener below is registered,
        // so no input reaches the view model before they are set.
        viewModel.thirdPartyLoginPlatform = args.thirdPartyLoginPlatform
        viewModel.start(args.isNewUser)

        // bind the layout, failing on the first missing view
        var missingId = 0
        val viewBinding = run {
            // missingId is updated before each lookup, so when a lookup returns null the exception
            // names the resource of the first view not found.
            missingId = 2131296421
            val areaCodeImageView =
                ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131296422
            val areaCodeSelectorLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = 2131296442
            val bindButton =
                ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run null
            missingId = 2131296589
            val countryCodeTextView =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131296715
            val sendValidateCodeButton =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131296876
            val hintTextView =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131297127
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131297128
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131297323
            val includedView =
                ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            IncludedLayoutBinding.bind(includedView)
            missingId = 2131297468
            val accountEditText =
                ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run null
            missingId = 2131297469
            val accountClearButton =
                ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run null
            missingId = 2131297470
            val validateCodeEditText =
                ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run null
            // The root view is cast directly; a root of any other type throws ClassCastException
            // instead of the missing-view error.
            ThirdPartyBindBinding(
                view as ShadowableLinearLayout,
                areaCodeImageView,
                areaCodeSelectorLayout,
                bindButton,
                countryCodeTextView,
                sendValidateCodeButton,
                hintTextView,
                accountEditText,
                accountClearButton,
                validateCodeEditText
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        setTitle(getString(R.string.string_loginTab_login_withAccountIdentity_title))
        setupToolbar()

        // area code selector
        when (val platform = args.thirdPartyLoginPlatform) {
            is ThirdPartyLoginPlatform.FACEBOOK,
            is ThirdPartyLoginPlatform.GOOGLE ->
                viewBinding.areaCodeSelectorLayout.visibility = View.GONE

            is ThirdPartyLoginPlatform.WECHAT,
            is ThirdPartyLoginPlatform.CTID -> {
                // Only WECHAT and CTID show the selector and get a click handler; FACEBOOK and
                // GOOGLE hide it and never call switchBindMode.
                viewBinding.areaCodeSelectorLayout.visibility = View.VISIBLE
                viewBinding.areaCodeImageView.onSingleClick {
                    viewModel.switchBindMode(platform)
                }
                // Existing users see img_china and new users see ic_international.
                viewBinding.areaCodeImageView.setImageResource(
                    if (!args.isNewUser) {
                        R.drawable.img_china
                    } else {
                        R.drawable.ic_international
                    }
                )
            }
        }

        // account hint
        viewBinding.accountEditText.setHint(
            if (args.isNewUser) {
                R.string.string_signupTab_signup_email_placeholder
            } else {
                R.string.string_loginTab_login_hint_account
            }
        )
        // New users type an email with the text and email keyboard variation; existing users get
        // phone input. This matches the hint chosen just above.
        viewBinding.accountEditText.inputType = if (args.isNewUser) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            InputType.TYPE_CLASS_PHONE
        }

        // Each change sends the whole current text, not just the part that changed.
        viewBinding.accountEditText.addTextChangedListener { input ->
            viewModel.onUserNameChanged(input?.toString().orEmpty())
        }

        // As for the account field, a null editable is sent as an empty string.
        viewBinding.validateCodeEditText.addTextChangedListener { input ->
            viewModel.onValidateCodeChanged(input?.toString().orEmpty())
        }

        // Whether the button can be clicked follows isBindEnabled from uiState, which is observed
        // in setupObservers.
        viewBinding.bindButton.onSingleClick {
            viewModel.next()
        }

        // Gets the send button and a reference to getValidateCode; its enabled state and countdown
        // are then fed from uiState in setupObservers.
        validateCodeButtonBehavior.bind(
            viewBinding.sendValidateCodeButton,
            viewModel::getValidateCode
        )

        inputFieldHelper.bind(
            viewBinding.accountEditText,
            viewBinding.accountClearButton
        )

        // channel delegate
        channelDelegate.bindViewModel(viewBinding, viewModel)

        // Called last, after every view is wired, so state updates only reach views that are fully
        // set up.
        setupObservers(viewBinding)
    }

    /**
     * Each observe call takes the state flow, a selector for one field and the action that renders
     * that field.
     */
    private fun setupObservers(viewBinding: ThirdPartyBindBinding) {
        viewModel.uiState.also { uiState ->
            observe(uiState.filter { it.errorMessageRes != 0 }, { it.errorMessageRes }) {
                viewBinding.hintTextView.text = getString(it)
            }

            // Empty area codes are skipped; an areaCode of "44" is shown as "+44".
            observe(uiState.filter { it.areaCode.isNotEmpty() }, { it.areaCode }) {
                viewBinding.countryCodeTextView.text = "+$it"
            }

            // Sendability and countdown go straight to validateCodeButtonBehavior, so the button's
            // look is driven only by these two fields.
            observe(
                uiState,
                { it.isValidateCodeSendable },
                action = validateCodeButtonBehavior::setEnabled
            )

            observe(
                uiState,
                { it.validateCodeCountdown },
                action = validateCodeButtonBehavior::updateCountdown
            )

            // While loading, the account field is disabled and the loading indicator is shown; the
            // bind button is handled separately through isBindEnabled.
            observe(uiState, { it.isLoading }) { loading ->
                viewBinding.accountEditText.isEnabled = !loading
                if (loading) showLoading() else hideLoading()
            }

            observe(uiState, { it.isBindEnabled }) {
                viewBinding.bindButton.isEnabled = it
            }
        }

        // Events are collected in the view lifecycle's scope, so collection stops when the
        // fragment's view is destroyed.
        viewModel.events
            .onEach { handleUiEvent(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** A bound account signs in (home), a new one goes on to its password with the code checked; refusals are shown. */
    @Suppress("UNCHECKED_CAST")
    private fun handleUiEvent(event: Any) {
        // The safe cast gives null for any event that is not a CombinedValidateCodeEvent, so those
        // events go to the else branch.
        val codeEvent = (event as? CombinedValidateCodeEvent<*, *>)?.event
        // A wrapped ResetPasswordEvent opens password setup. isEmail comes from the current
        // uiState value at that moment, code, region, account and type come from the event, and
        // the platform is wrapped in ThirdPartyLoginRequest. Every other event is cast to
        // ThirdPartyBindViewEvent, which throws ClassCastException for any other type. It is then
        // passed to handleLoginEvent along with the agreement launcher and
        // getAgreementVersionAndLogin.
        if (codeEvent is ResetPasswordEvent) navigateWith(PasswordSetupDirections(PasswordSetupFragmentArgs(viewModel.uiState.value.isEmail, codeEvent.code, codeEvent.region, codeEvent.account, codeEvent.type, ThirdPartyLoginRequest(args.thirdPartyLoginPlatform))))
        else handleLoginEvent(event as ThirdPartyBindViewEvent, agreementLauncher::launch, viewModel::getAgreementVersionAndLogin)
    }

    companion object {

        const val defaultFlag = 0
    }

}
