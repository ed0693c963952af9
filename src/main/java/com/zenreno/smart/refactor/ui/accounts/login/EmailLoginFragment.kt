/*
 * Drives the email-and-password sign-in screen. It wires the input fields, buttons and a
 * two-colored sign-up hint to EmailLoginViewModel and EntryViewModel, then reacts to what those
 * view models publish. The state flow pushes the user name into the email field and toggles the
 * login button. One-off LoginEvent and EntryViewModel.Event values are routed through handleEvent
 * and handleEntryEvent to navigation, the agreement launcher, toasts or finishing the activity.
 * The injected delegate gets bindFragment in onCreate before setupViews hands it the binding and
 * the view model.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.extensions.navigateWith
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.refactor.ui.accounts.AccountFragment
import com.zenreno.smart.refactor.ui.accounts.EntryViewModel
import com.zenreno.smart.refactor.ui.accounts.NavigateToRegisterEvent
import com.zenreno.smart.refactor.ui.accounts.NavigateToResetEvent
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupArgs
import com.zenreno.smart.refactor.ui.extensions.registerAgreementLauncher
import com.zenreno.smart.refactor.usecase.AgreementRequiredEvent
import com.zenreno.smart.refactor.usecase.ErrorResult
import com.zenreno.smart.refactor.usecase.FinishLoginEvent
import com.zenreno.smart.refactor.usecase.LoginCancelEvent
import com.zenreno.smart.refactor.usecase.LoginEvent
import com.zenreno.smart.refactor.usecase.LoginIdleEvent
import com.zenreno.smart.refactor.usecase.LoginPendingEvent
import com.zenreno.smart.refactor.usecase.LoginRegionEvent
import com.zenreno.smart.utils.CrashReportConfig
import com.zenreno.smart.utils.resolveThemeColor
import com.zenreno.smart.widget.InputFieldHelper
import com.zenreno.smart.widget.PasswordToggleHelper
import com.tencent.bugly.crashreport.CrashReport

import common.ActivityHelper
import app.logging.Logger
import common.TipPresenter

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import viewbinding.EmailLoginFragmentBinding

@AndroidEntryPoint
class EmailLoginFragment : AccountFragment(2131492927, 1) {

    @Inject
    lateinit var channelPhoneLoginDelegate: ChannelEmailLogin

    /**
     * Returned by getPageTag; the log calls in this class use other tags.
     */
    private val TAG: String = "EmailLoginFragment"

    override fun getPageTag(): String {
        return TAG
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    /**
     * Both view models come from viewModels() with the default owner, so each is scoped to this
     * fragment and kept across configuration changes.
     */
    private val loginViewModel: EmailLoginViewModel by viewModels()

    private val entryViewModel: EntryViewModel by viewModels()

    /**
     * Built in a property initializer, so the launcher exists before onCreate runs; its second
     * callback retries the login with the region the agreement flow hands back.
     */
    private val agreementLauncher = registerAgreementLauncher({ }) { newRegion ->
        getViewModel().retryLogin(newRegion)
    }

    override fun getViewModel(): EmailLoginViewModel {
        return loginViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before setupViews, where bindViewModel completes the
        // delegate's wiring.
        channelPhoneLoginDelegate.bindFragment(this)
    }

    private val loginInputBinder = InputFieldHelper()
    private val passwordToggleHelper = PasswordToggleHelper()

    override fun setupViews(view: View) {
        val binding = EmailLoginFragmentBinding.bind(view)

        binding.apply {
            setPageTitle("")

            setupLoginFields()

            // The email watcher is built with 0 and the password watcher with 1; that argument is
            // the only difference between the two.
            edtEmail.addTextChangedListener(LoginTextWatcher(this@EmailLoginFragment, 0))

            edtPassword.addTextChangedListener(LoginTextWatcher(this@EmailLoginFragment, 1))

            val spec = android.text.method.PasswordTransformationMethod.getInstance()

            // The password field is paired with its clear button and the masking transformation,
            // while the email field gets only its clear button.
            loginInputBinder.bind(edtPassword, btnClearPassword, spec)
            passwordToggleHelper.attach(edtEmail, btnClearEmail)

            // Opens the reset destination with isEmail set to true. findNavController throws when
            // the view has no NavController, and navigate throws for a destination not reachable
            // from the current one, so failures are logged and the tap does nothing.
            tvLoginCodeForgetPassword.onClick {
                try {
                    val navController = findNavController()
                    val args = Bundle().apply {
                        putBoolean("isEmail", true)
                    }
                    navController.navigate(2131296351, args, null)
                } catch (e: Throwable) {
                    Logger.logThrowable("NavigationExtensions", "navigation fail", e)
                }
            }

            btnLogin.onClick {
                // The button's enabled flag follows state.loginEnable through the collector
                // further down.
                getViewModel().login()
            }

            btnCodeLogin.onClick {
                try {
                    val navController = findNavController()
                    val args = Bundle().apply {
                        // The "code" key is put explicitly with a null value, so the destination
                        // finds the key present but unset.
                        putString("code", null)
                    }
                    navController.navigate(2131296349, args, null)
                } catch (e: Throwable) {
                    Logger.logThrowable("NavigationExtensions", "navigation fail", e)
                }
            }

            tvLoginSignupHint.onClick {
                // The sign-up navigation comes back through entryViewModel.events and
                // handleEntryEvent rather than happening here.
                entryViewModel.onSignupClick()
            }

            val spannableBuilder = SpannableStringBuilder()
            spannableBuilder.append(getString(2131820927))

            // The second part of the hint is drawn in the theme color
            binding.resolveThemeColor(2130970012, 0).let { themeColor ->
                val normalSize = ForegroundColorSpan(themeColor)
                // The span starts where the first string ends. With a first part of 10 characters
                // and a second of 6, the color covers indices 10 to 16 and the first part keeps
                // the default color.
                val startNormal = spannableBuilder.length
                spannableBuilder.append(getString(2131820817))
                // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start take the color, while
                // text added after its end does not. The builder is then copied into an immutable
                // SpannedString.
                spannableBuilder.setSpan(
                    normalSize,
                    startNormal,
                    spannableBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            tvLoginSignupHint.text = SpannedString(spannableBuilder)

            // Called last in the block, after every listener and the hint are in place.
            channelPhoneLoginDelegate.bindViewModel(binding, getViewModel())
        }

        // Two collectors read this same state flow. Each one runs while the view is at least
        // STARTED and pauses below that, so no updates are applied while the screen is in the
        // background.
        val loginState = getViewModel().state

        // Keep the user name field in sync with the state
        loginState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .map { it.userName }
            .distinctUntilChanged()
            .catch { e ->
                Logger.log(EmailLoginState::class.java.simpleName, e.toString())
                // catch only sees upstream errors, and after one the collector completes, so the
                // field stops following state. Only Exception subclasses are reported, and only
                // when crash reporting is enabled.
                if (e is Exception && CrashReportConfig.enabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            .onEach { userName ->
                if (binding.edtEmail.text.toString() != userName) {
                    // The comparison skips setText when the field already shows the value, since
                    // setText would fire the text watchers again and move the cursor while the
                    // user types.
                    binding.edtEmail.setText(userName)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Same error handling as above; after a failure the button keeps its last enabled value.
        loginState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .map { it.loginEnable }
            .distinctUntilChanged()
            .catch { e ->
                Logger.log(EmailLoginState::class.java.simpleName, e.toString())
                if (e is Exception && CrashReportConfig.enabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            .onEach { enabled ->
                binding.btnLogin.isEnabled = enabled
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Observe ViewModel events
        getViewModel().events.filterIsInstance<LoginEvent>()
            .onEach(::handleEvent)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Observe ViewEvent
        entryViewModel.events.filterIsInstance<EntryViewModel.Event>()
            .onEach(::handleEntryEvent)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun gotoAgreementPage(region: Region?) {
        // Passes an explicit null second argument, unlike the one-argument launch used for
        // LoginRegionEvent.
        agreementLauncher.launch(region, null)
    }

    /**
     * The event collectors are not wrapped in flowWithLifecycle, so events are handled whenever
     * the view's lifecycle scope is active, including while the view is stopped.
     */
    private fun handleEvent(event: LoginEvent) {
        when (event) {
            is LoginRegionEvent -> {
                agreementLauncher.launch(event.region)
            }

            is AgreementRequiredEvent -> {
                when (val platform = event.platform) {
                    is ThirdPartyLoginPlatform.FACEBOOK -> {
                        // A Facebook account without an email goes to the third-party page. One
                        // with an email goes to password setup with that email, as Google always
                        // does.
                        if (platform.email.isNullOrEmpty()) {
                            navigateWith(ThirdPartyLoginArgs(platform))
                        } else {
                            navigateWith(
                                LoginDirections.withEmail(
                                    PasswordSetupArgs(platform),
                                    platform.email
                                )
                            )
                        }

                    }

                    is ThirdPartyLoginPlatform.GOOGLE -> {
                        navigateWith(
                            LoginDirections.withEmail(
                                PasswordSetupArgs(platform),
                                platform.email
                            ))
                    }

                    is ThirdPartyLoginPlatform.WECHAT -> {}

                    is ThirdPartyLoginPlatform.CTID -> {}
                }
            }

            is LoginPendingEvent -> {
                // The pending page receives the account and whether a password still has to be
                // set.
                val email = event.account
                val needSetPwd = event.needSetPwd
                navigateWith(
                    LoginPendingArgs(
                        needSetPwd,
                        email
                    )
                )
            }

            FinishLoginEvent -> {
                // The activity is prepared with prepareFinish and then finished, closing the whole
                // host activity, not only this fragment.
                ActivityHelper.prepareFinish(requireActivity(), null)
                requireActivity().finish()
            }

            is LoginIdleEvent -> {}

            is LoginCancelEvent -> {
                // Shows the cancel message as a toast; no navigation follows.
                TipPresenter.showToast(this@EmailLoginFragment, event.message)
            }

            is ErrorResult -> {
                // handleLoginError receives the agreement-page opener and the view model's
                // agreement-version login as callbacks, so the error path can open the agreement
                // or retry without this class choosing between them.
                handleLoginError(::gotoAgreementPage, event, getViewModel()::getAgreementVersionAndLogin)
            }
        }
    }

    /**
     * Both destinations get an empty Bundle, and the else branch ignores every other entry event.
     */
    private fun handleEntryEvent(event: EntryViewModel.Event) {
        when (event) {
            NavigateToRegisterEvent -> {
                val args = Bundle()
                try {
                    // Same guarded navigation as the buttons: a missing NavController or an
                    // unreachable destination is logged, not thrown.
                    findNavController().navigate(2131296347, args, null)
                } catch (e: Throwable) {
                    Logger.logThrowable("NavigationExtensions", "navigation fail", e)
                }
            }

            NavigateToResetEvent -> {
                val args = Bundle()
                try {
                    findNavController().navigate(2131296350, args, null)
                } catch (e: Throwable) {
                    Logger.logThrowable("NavigationExtensions", "navigation fail", e)
                }
            }

            else -> {}
        }
    }

}
