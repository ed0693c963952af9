/*
 * Runs the password step of several account flows (registration, third-party sign-up, setting a
 * password, resetting one), with the flow chosen by the navigation argument `mode`. `setupViews`
 * starts the view model with every navigation argument, then wires the widgets for the mode and
 * finally subscribes to the view model. Widget events go to the view model. Collectors of
 * `viewModel.state` push single fields back into the widgets, and `resultFlow` yields either
 * navigation directions or events for `handleEvent`. The agreement page opens through an Activity
 * Result launcher, and its outcome is fed back as the agreement's checked state.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.R
import com.zenreno.smart.activity.RegionRequest
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.extensions.formatPhoneNumber
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.refactor.ui.accounts.AccountFragment
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import databinding.PasswordSetupBinding
import java.util.concurrent.CancellationException
import com.zenreno.smart.utils.LogUtils
import common.ActivityHelper
import transition.ActivityAnimations
import com.zenreno.smart.refactor.ui.extensions.registerForResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Hilt entry point, so `viewModels()` below can supply a Hilt-injected `PasswordSetupViewModel`.
 */
@AndroidEntryPoint
class PasswordSetupFragment : AccountFragment(R.layout.password_setup, 4) {

    override fun getLogTag() = "PasswordSetupFragment"

    /**
     * `region` among these arguments may be null, and `setupViews`, `setupObservers` and
     * `launchAgreement` each check or branch on that.
     */
    private val args: PasswordSetupFragmentArgs by navArgs()

    /**
     *  Activity Result API
     */
    private val agreementLauncher = registerForResult({
        // The first callback unchecks the agreement. The second stores the returned value as
        // `userAgreementVersion` before checking it, so the version is already set when the
        // checked state turns true.
        viewModel.onAgreementCheckedChange(false)
    }, {
        viewModel.userAgreementVersion = it
        viewModel.onAgreementCheckedChange(true)
    })

    /**
     *  Property
     */

    @get:JvmName("getPasswordSetupViewModel")
    val viewModel: PasswordSetupViewModel by viewModels()

    /**
     * Hands the base class the same instance the property above holds.
     */
    override fun getViewModel(): PasswordSetupViewModel = viewModel

    val isBackEnabled = false

    /**
     * 数据初始化
     */
    override fun setupViews(view: View) {
        // Runs before any listener or collector is attached below, so the view model has the
        // arguments before the first state is collected.
        viewModel.start(
            args.isPhoneNumberWithCode, args.code, args.region, args.username, args.userAgreementVersion, args.mode
        )

        val binding = PasswordSetupBinding.bind(view)

        setToolbarTitle("")
        setupToolbar()

        // Views are configured before observers start, so collectors override the hints and
        // visibility set here only where state differs.
        binding.setupViews()

        binding.setupObservers()

    }

    /**
     * View 初始化
     */
    private fun PasswordSetupBinding.setupViews() {

        val mode = args.mode

        val region = args.region

        // Only third-party sign-up shows the agreement check; other modes leave it hidden.
        agreementCheckView.isVisible = mode is ThirdPartyLoginRequest

        if (mode == Register || mode is ThirdPartyLoginRequest) {
            // With region dialing code 44 and username 5551234, the text becomes
            // `formatPhoneNumber("+44 5551234")`. When the username already carries its code, it
            // is shown as is.
            if (!args.isPhoneNumberWithCode) {
                // Throws `IllegalStateException` when the navigation arguments lack a region here.
                checkNotNull(region) { "wechat register and register must have Region" }
                val phone = "+${region.dialingCode} ${args.username}"
                textView.text = formatPhoneNumber(phone)
            } else {
                textView.text = args.username
            }
            newPasswordEditText.setHint(R.string.new_password)
            passwordRepeatEditText.setHint(R.string.new_password_again)
        } else if (mode == SetPassword) {
            titleTextView.setText(R.string.message_set_a_password_account)
            textView.isVisible = false
            newPasswordEditText.setHint(R.string.message_hint_password_three)
            passwordRepeatEditText.setHint(R.string.message_hint_password_four)
        }

        // 设置密码输入框相关监听
        newPasswordTrigger.onClick { viewModel.clearNewPassword() }
        repeatPasswordTrigger.onClick { viewModel.clearPasswordRepeat() }
        // The second argument tells the watchers apart: 0 for the new password field, 1 for the
        // repeat field.
        newPasswordEditText.addTextChangedListener(PasswordTextWatcher(this@PasswordSetupFragment, 0))
        passwordRepeatEditText.addTextChangedListener(PasswordTextWatcher(this@PasswordSetupFragment, 1))
        commitButton.onClick { viewModel.onCommitClick() }
        // Arguments in order: checked-change handler, agreement link opener (its type goes to
        // `launchAgreement`), store jump, and null for the last listener.
        agreementCheckView.setListeners({
            viewModel.onAgreementCheckedChange(it)
        }, {
            launchAgreement(it)
        }, viewModel::jumpToGooglePlay, null)

    }

    /**
     * 生命周期数据变化监听
     */
    private fun PasswordSetupBinding.setupObservers() {
        // Each collector maps one state field and skips repeats via `distinctUntilChanged`.
        // `flowWithLifecycle` pauses it below STARTED, and `catch {}` ends it silently on an
        // upstream error. An empty or null field sets the clear trigger's alpha to 0, which makes
        // it invisible.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).map { it.newPassword }
            .distinctUntilChanged().catch { }.onEach { text ->
                newPasswordTrigger.alpha = if (text.isNullOrEmpty()) 0f else 1f
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).map { it.passwordRepeat }
            .distinctUntilChanged().catch { }.onEach { text ->
                repeatPasswordTrigger.alpha = if (text.isNullOrEmpty()) 0f else 1f
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).map { it.isCommitButtonEnabled }
            .distinctUntilChanged().catch { }.onEach { isEnabled ->
                commitButton.isEnabled = isEnabled
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).map { it.isPasswordLowLevel }
            .distinctUntilChanged().catch { }.onEach { isLowLevel ->
                newPasswordEditText.isSelected = isLowLevel
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).map { it.isAgreementChecked }
            .distinctUntilChanged().catch { }.onEach { isChecked ->
                agreementCheckView.check(isChecked)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Unlike the state collectors, this one is not lifecycle-gated and keeps collecting while
        // the view is stopped, until the view lifecycle scope is cancelled.
        viewModel.resultFlow.onEach { result ->
            if (result is NavDirections) {
                findNavController().navigate(result)
            } else handleEvent(result)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        /**
         * 监听当前网络的地区，设置至 UI层
         */
        val mode = args.mode
        val region = args.region
        // Hidden by default; only Facebook with an email and Google make it visible and start
        // region observation.
        googlePlayNoticeView.visibility = View.GONE
        if (mode is ThirdPartyLoginRequest) {
            val thirdPartyLoginPlatform = mode.platform
            when (thirdPartyLoginPlatform) {
                is ThirdPartyLoginPlatform.FACEBOOK -> {
                    // Facebook without an email must get its region from the arguments. With an
                    // email the argument must be null, and the region comes from view-model state
                    // instead.
                    if (thirdPartyLoginPlatform.email.isNullOrEmpty()) {
                        checkNotNull(region) { "facebook register must have Region when no email" }
                    } else {
                        check(region == null) { "facebook register must not have region when have email" }
                        googlePlayNoticeView.visibility = View.VISIBLE
                        observerRegion(this)
                    }
                }

                is ThirdPartyLoginPlatform.GOOGLE -> {
                    check(region == null) { "google register must not have region" }
                    googlePlayNoticeView.visibility = View.VISIBLE
                    observerRegion(this)
                }

                is ThirdPartyLoginPlatform.WECHAT -> {

                }

                is ThirdPartyLoginPlatform.CTID -> {

                }
            }
        }
    }

    /**
     * 设置区域
     */
    private fun observerRegion(binding: PasswordSetupBinding) {
        // Nulls are filtered before `distinctUntilChanged`, so a state region turning null leaves
        // the last shown value in place.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .map { it.region }
            .filter { it != null }
            .distinctUntilChanged()
            .catch { }
            .onEach { region ->
                binding.regionTextView.text = region?.domainCode
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A dialing code of 44 is shown as "+44".
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .map { it.region?.dialingCode }
            .filter { it != null }
            .distinctUntilChanged()
            .catch { }
            .onEach { dialingCode ->
                binding.dialingCodeTextView.text = "+$dialingCode"
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Called with the agreement type chosen in the agreement view. The request carries the
     * argument region when present, otherwise a default `RegionRequest`.
     */
    fun launchAgreement(type: Int) {
        val region = args.region
        val regionRequest = if (region != null) {
            RegionRequest(region.dialingCode, region.domainCode)
        } else {
            RegionRequest()
        }
        regionRequest.agreementType = type
        regionRequest.openMode = 1
        // Any `Throwable` from launching is caught and logged. Only `Exception`s that are not
        // `ApiException`, `IoTApiException` or `CancellationException` are also reported to the
        // crash service, and only when `DebugConfig.isCrashReportEnabled` is set.
        try {
            agreementLauncher.launch(regionRequest, ActivityAnimations.slideInOptions(requireContext()))
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                if (DebugConfig.isCrashReportEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            LogUtils.e("rrRunCatching", e)
        }
    }

    /**
     * The page's outcome: home once a new account is signed in (or a password set), back to the sign-in page once a
     * forgotten password is reset; a failure is shown.
     */
    private fun handleEvent(event: Any) {
        when (event) {
            // Pops up to and including the `reset_password` destination. Every other mode prepares
            // the activity via `ActivityHelper` and finishes it.
            CloseEvent -> if (args.mode == ResetPassword) {
                showToast(R.string.password_change_successfully)
                findNavController().popBackStack(R.id.reset_password, true)
            } else {
                ActivityHelper.prepareFinish(requireActivity(), null)
                requireActivity().finish()
            }
            is MessageEvent -> showToast(event.message)
        }
    }

    /**
     * Parcelable so a mode can be passed as a navigation argument.
     */
    interface Mode : Parcelable

    companion object {

        const val INITIAL_STATE = 0
    }
}
