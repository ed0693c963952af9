/*
 * Drives a phone-number and password sign-in screen, with a WeChat path that starts either from a
 * click or from a channel token passed in the navigation arguments. Typed text goes through text
 * watchers into the activity-scoped PhoneLoginViewModel, whose uiState is mapped field by field
 * back onto the views. One-off events from that view model and from the fragment-scoped
 * EntryViewModel pass through a single handler that navigates, opens the agreement screen, shows
 * messages or finishes the activity. The agreement launcher's result goes to retryLogin, so an
 * agreement step started by a region event or an error ends in another login attempt. The channel
 * delegate gets the fragment in onCreate and the binding and view model at the end of setupViews.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.extensions.setOnSingleClickListener
import com.zenreno.smart.refactor.network.AccountApiProvider
import com.zenreno.smart.refactor.ui.accounts.AccountFragment
import com.zenreno.smart.refactor.ui.accounts.EntryViewModel
import com.zenreno.smart.refactor.extensions.navigateWith
import com.zenreno.smart.refactor.ui.ShowMessageEvent
import com.zenreno.smart.refactor.ui.ViewEvent
import com.zenreno.smart.refactor.usecase.ErrorResult
import com.zenreno.smart.refactor.usecase.FinishLoginEvent
import com.zenreno.smart.refactor.usecase.LoadingEvent
import com.zenreno.smart.refactor.usecase.LoginPendingEvent
import com.zenreno.smart.refactor.usecase.LoginRegionEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import common.ActivityHelper
import com.zenreno.smart.refactor.ui.extensions.registerAgreement
import com.zenreno.smart.refactor.ui.extensions.registerRegionChooser
import com.zenreno.smart.refactor.data.repo.WxApiProvider
import com.zenreno.smart.refactor.ui.extensions.AgreementLauncherContract
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.zenreno.smart.utils.getThemeColor
import com.zenreno.smart.widget.InputFieldHelper
import com.zenreno.smart.widget.PasswordToggleHelper
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.PhoneLoginBinding
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PhoneLoginFragment :
    AccountFragment(R.layout.fragment_phone_login, 2) {

    private val fragmentTag = "PhoneLoginFragment"

    override fun getLogTag(): String {
        return fragmentTag
    }

    /**
     * Read lazily, so the arguments are only parsed on first access in onCreate, once the
     * fragment's arguments are attached.
     */
    private val navArgsLazy by navArgs<PhoneLoginFragmentArgs>()

    @Inject
    lateinit var channelPhoneLoginDelegate: ChannelPhoneLogin

    @Inject
    lateinit var networkApi: AccountApiProvider

    @Inject
    lateinit var weChatLoginRepository: WxApiProvider

    private val entryViewModel by viewModels<EntryViewModel>()
    /**
     * Scoped to the activity, so the typed number, password and region outlive this fragment's
     * view and survive moving between screens of the same activity, unlike entryViewModel.
     */
    override val phoneLoginViewModel by activityViewModels<PhoneLoginViewModel>()

    /**
     * The chooser reports name, code and ISO in that order, but setRegion takes them as code, ISO,
     * name, so the arguments are reordered here.
     */
    val regionChooserLauncher =
        registerRegionChooser { regionName, regionCode, regionISO ->
            phoneLoginViewModel.setRegion(regionCode, regionISO, regionName)
        }

    /**
     * Whatever the agreement screen returns is handed straight to retryLogin, so accepting the
     * agreement resumes the login that was held back.
     */
    private val agreementLauncher = registerAgreement(AgreementLauncherContract) {
        phoneLoginViewModel.retryLogin(it)
    }

    override fun shouldShowBackButton(): Boolean = false

    private val inputFieldHelper = InputFieldHelper()
    private val inputFieldStyler = PasswordToggleHelper()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelPhoneLoginDelegate.bindFragment(this)
        // A null channelToken means a plain phone login, and no third-party login is started; a
        // token starts WeChat login before any view exists.
        navArgsLazy.channelToken?.let {
            phoneLoginViewModel.loginByThirdPlatform(
                ThirdPartyLoginPlatform.WECHAT(
                    it
                )
            )
        }
    }

    override fun setupViews(view: View) {
        val binding = PhoneLoginBinding.bind(view)
        binding.apply {
            setTitleText("")
            setupListeners()
            etPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Each edit pushes the full field text into the view model, which makes uiState
                // the single source for the input and for isLoginEnabled.
                override fun afterTextChanged(s: Editable?) {
                    phoneLoginViewModel.setUserName(s.toString())
                }
            })

            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    phoneLoginViewModel.setPwd(s.toString())
                }
            })

            // The password field, its visibility toggle and the child fragment manager are bound
            // together; the phone field is bound separately to its clear button.
            inputFieldHelper.bind(
                etPassword,
                ibPasswordVisibilityToggle,
                childFragmentManager
            )
            inputFieldStyler.bind(etPhoneNumber, ibPhoneNumberClearButton)

            tvCountryChoice.setOnSingleClickListener(PhoneLoginFragmentRegionClickListener(this@PhoneLoginFragment))

            ivWechatLogin.setOnSingleClickListener(WeChatLoginClick(this@PhoneLoginFragment))

            btnLogin.setOnSingleClickListener(PhoneLoginFragmentSetupViews5(this@PhoneLoginFragment))

            tvAgreements.setOnSingleClickListener(PhoneLoginFragmentSetupViews3(this@PhoneLoginFragment))

            // Builds the label from two strings, where only the second gets the theme's primary
            // color. For example, a first string of 10 characters and a label of 4 gives a span
            // over indices 10 to 14.
            tvAgreements.apply {
                text = SpannedString(SpannableStringBuilder().apply {
                    val questionMark = getString(R.string.forget_password_text)
                    append(questionMark)
                    val color = binding.getThemeColor(R.attr.colorPrimary, 0)
                    val forgetPasswordSpan = ForegroundColorSpan(color)
                    val startIndex = length
                    append(getString(com.zenreno.lib_ui_base.R.string.active_label))
                    setSpan(forgetPasswordSpan, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            }

        }
        // Called after all views are set up, so the delegate sees the finished binding.
        channelPhoneLoginDelegate.bindViewModel(binding, phoneLoginViewModel)
        setupObservers(binding)
    }

    private fun setupObservers(binding: PhoneLoginBinding) {
        with(phoneLoginViewModel) {
            // Each observer is tied to the fragment lifecycle and only collects while STARTED
            observe(uiState, { it.region }, { old, new -> old == new }) { region ->
                binding.tvCountryChoice.text = region.regionName
            }
            // The text is only replaced when it differs, because setText fires the watcher above,
            // which calls setUserName again; without the check each state emission would reset the
            // field and move the cursor.
            observe(uiState, { it.phoneNumber }, { old, new -> old == new }) { phoneNumber ->
                if (binding.etPhoneNumber.text.toString() != phoneNumber) {
                    binding.etPhoneNumber.setText(phoneNumber)
                }
            }
            observe(uiState, { it.password }) { password ->
                if (binding.etPassword.text.toString() != password) {
                    binding.etPassword.setText(password)
                }
            }
            observe(uiState, { it.isLoginEnabled }) { enabled ->
                binding.btnLogin.isEnabled = enabled
            }
            observe(uiState, { it.isLoading }) { loading ->
                if (loading) showLoading() else hideLoading()
            }
            observe(uiState, { it.isWechatLoginVisible }) { visible ->
                binding.ivWechatLogin.isVisible = visible
            }
            // A null message shows nothing, so clearing the error in state never produces an empty
            // toast.
            observe(uiState, { it.errorMessage }) { message ->
                message?.let { showToast(it) }
            }
        }
        // Both event streams are collected in the view's lifecycleScope, not the fragment's.
        phoneLoginViewModel.events.onEach { handleEvent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        entryViewModel.events.onEach { handleEvent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** A sign-in's outcome, a code request's message and the entry events (sign-up, reset) the page acts on. */
    private suspend fun handleEvent(event: Any) {
        // Wrapped events are unwrapped first: a ViewEvent yields its value, a ShowMessageEvent
        // yields its value, and anything else is matched as is. A ViewEvent whose value is null
        // falls through to the raw event. Types that match no branch are ignored.
        when (val value = (event as? ViewEvent<*>)?.value ?: (event as? ShowMessageEvent<*>)?.value ?: event) {
            is LoginRegionEvent -> agreementLauncher.launch(value.region)
            is LoginPendingEvent -> navigateWith(LoginPendingArgs(value.needSetPwd, value.account, value.region))
            // Matched by equality, since FinishLoginEvent is used as a single value;
            // ActivityHelper.prepareFinish is called before the activity is finished.
            FinishLoginEvent -> {
                ActivityHelper.prepareFinish(requireActivity(), null)
                requireActivity().finish()
            }
            is ErrorResult -> handleLoginError({ agreementLauncher.launch(it) }, value, phoneLoginViewModel::getAgreementVersionAndLogin)
            is ShowMessageAction -> showToast(value.message)
            is LoadingEvent -> if (value.show) showLoading() else hideLoading()
            is EntryViewModel.Event -> EntryEventHandler(this)(value)
        }
    }

    /**
     * The agreement launcher is unregistered only after the base class has finished its own
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        agreementLauncher.unregister()
    }
}
