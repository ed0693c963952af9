/*
 * Provides the shared signup screen; each concrete subclass supplies the view model, extra layout
 * wiring, the region chooser and the signup request. setupViews binds the signup layout once,
 * connects every input, checkbox and button to view model callbacks, then hands the same binding
 * to bindLayout. View model state comes back as one stream that is split into separate field
 * projections. Each projection is deduplicated and applied to one widget while the view is at
 * least STARTED. One-shot events go to handleEvent, and the result from the launched activity is
 * stored in the view model before the user agreement is marked checked.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.activity.RegionRequest
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.onThrottleClick
import com.zenreno.smart.refactor.network.AccountApiProvider
import com.zenreno.smart.refactor.ui.accounts.AccountFragment
import com.zenreno.smart.refactor.ui.accounts.EntryViewModel
import com.zenreno.smart.refactor.ui.extensions.registerForResult
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.zenreno.smart.utils.getThemeColor
import com.zenreno.smart.widget.AccountInputView
import com.zenreno.smart.widget.PasswordToggleHelper
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import com.zenreno.smart.refactor.data.models.isKorea
import com.zenreno.smart.refactor.ui.CombinedEvent
import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import transition.ActivityAnimations
import viewbinding.FragmentSignupBinding

/**
 * Hilt injects apiService into instances of concrete subclasses; this class cannot be created
 * itself because its view model getter and several hooks are abstract.
 */
@AndroidEntryPoint
abstract class BaseSignupFragment : AccountFragment(2131493030, 6) {
    
    /**
     * Every read of viewModel forwards here, so callbacks and collectors bound in setupViews use
     * whatever instance this returns at that moment.
     */
    abstract override fun getViewModel(): BaseSignupViewModel

    /**
     * Without this name the property's getter would compile to getViewModel() and clash with the
     * abstract function above.
     */
    @get:JvmName("signupViewModel")
    val viewModel: BaseSignupViewModel get() = getViewModel()
    
    /**
     * Reading this before Hilt has injected it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: AccountApiProvider
    
    // 协议勾选器（用于状态同步）
    private val agreementController = AccountInputView()

    // 文字清空监听帮助类
    private val textClearHelper = PasswordToggleHelper()

    // 协议页跳转返回结果
    private val agreementLauncher = registerForResult(
        onCancelled = {
            viewModel.setUserAgreementChecked(false)
        },
        onSucceed = { data ->
            viewModel.agreementResult = data
            viewModel.setUserAgreementChecked(true)
        }
    )


    /**
     * Runs after all shared listeners in setupViews are set, with the same binding, so a subclass
     * can add to or replace that wiring.
     */
    abstract fun bindLayout(binding: FragmentSignupBinding)

    /**
     * Sends the region's dialing and domain codes with id as requestCode and signup mode 0 through
     * agreementLauncher, so a success stores the returned data and checks the user agreement, and
     * a cancel unchecks it.
     */
    fun launchRegionActivity(id: Int, region: Region) {
        val request = RegionRequest(region.dialingCode, region.domainCode).apply {
            requestCode = id
            signupMode = 0
        }
        // runCatching stops a failed launch from escaping; every failure is logged, but only a
        // plain Exception outside the API and cancellation types is reported.
        runCatching {
            agreementLauncher.launch(request, ActivityAnimations.slideInOptions(ActivityRouter.getAppContext()))
        }.onFailure {
            // 非业务异常才上报
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                // For example, an IllegalStateException from launch is posted to the crash
                // reporter when crashReportEnabled is true, while an ApiException is only logged.
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(it)
                }
            }
            LogUtils.e("rrRunCatching", it)
        }
    }

    /**
     * Invoked when changeMethod is tapped.
     */
    abstract fun showRegionChooser()

    abstract fun requestSignup(type: Int, region: Region, phone: String, code: String)

    /**
     * Invoked with the first region and again each time the state's region changes while the view
     * is STARTED.
     */
    abstract fun updateRegion(binding: FragmentSignupBinding, region: Region)

    abstract fun onRegionSelected(binding: FragmentSignupBinding, region: Region)

    /**
     * Binds the view once and routes all widget input into the view model before any state
     * collector starts.
     */
    override fun setupViews(view: View) {
        with(FragmentSignupBinding.bind(view)) {
            setToolbarTitle("")
            initToolbar()

            // Back navigation goes through the dispatcher, so registered back callbacks get the
            // first chance to handle it.
            submit.onThrottleClick {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            /** 文字清空监听帮助类-改变手机号文字监听 */
            inputPhone.inputText.addTextChangedListener(InputTextWatcher(this@BaseSignupFragment, 0))
            // The phone watcher uses index 0 and the SMS code watcher uses index 1, letting one
            // InputTextWatcher class tell the two fields apart.
            textClearHelper.bind(inputPhone.inputText, inputPhone.clearButton)

            /** 改变验证码文字监听 */
            inputSms.addTextChangedListener(InputTextWatcher(this@BaseSignupFragment, 1))

            with(agreement) {
                // The checkbox callbacks are passed in this order: user privacy, user agreement,
                // child privacy, all.
                setOnCheckedListeners(viewModel::userPrivacyChecked,
                    viewModel::userAgreementChecked,
                    viewModel::childPrivacyChecked,
                    viewModel::agreementAllChecked)
                // Index 0 opens the user agreement and any other index opens privacy; the
                // coroutine belongs to the fragment's lifecycleScope.
                onOpen = { lifecycleScope.launch { if (it == 0) viewModel.showAgreement() else viewModel.showPrivacy() } }
            }

            // 韩文协议
            with(koreaCheckboxView) {
                // Each Korean consent checkbox sets its own view model flag, separate from the
                // general agreement checkboxes.
                onAgeChecked = viewModel::parentStatChecked
                onMarketingChecked = viewModel::userMarketingChecked
                onPrivacyChecked = viewModel::koreaPrivacyChecked
            }

            // 第二段文字使用主题高亮色
            agreementText.text = buildSpannedString {
                append(getString(2131820761))
                color(getThemeColor(2130970012, 0)) {
                    append(getString(2131820812))
                }
            }

            agreementText.onThrottleClick {
                onAgreementChecked()
            }
            agreementText.onThrottleClick {
                requireActivity().finish()
            }

            // The region chooser is provided by the subclass.
            changeMethod.onThrottleClick {
                showRegionChooser()
            }

            // The controller calls sendVerifyCode from title; validateBtnState and isUserNameValid
            // are pushed into it below.
            agreementController.bind(title, viewModel::sendVerifyCode)

            // 绑定视图与 ViewModel
            bindLayout(this)

            // A right code goes on to password setup.
            signupButton.onThrottleClick(BaseSignupFragmentSetupViews1(this@BaseSignupFragment))

            // In each collector, flowWithLifecycle pauses collection below STARTED and
            // distinctUntilChanged skips repeated values. The empty catch ends that collector
            // without crashing on an upstream error.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .map { it.region }
                .distinctUntilChanged()
                .catch { }
                .onEach { region -> updateRegion(this, region) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The signup button stays disabled until the state reports the submission as enabled.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .map { it.isSubmitEnabled }
                .distinctUntilChanged()
                .catch { }
                .onEach { enabled -> signupButton.isEnabled = enabled }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Text is set only when validateBtnState is a LoginStatusError; any other value sets
            // it to null and clears the error.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .map { it.validateBtnState }
                .distinctUntilChanged()
                .catch { }
                .onEach { message -> errorText.text = (message as? LoginStatusError)?.let { getString(AppUiUtils.errorCodeToStringRes(it.errorCode)) } }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // A Korean region shows the Korean consent boxes and hides the general agreement, and
            // any other region does the reverse, so only one consent set is ever visible.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .map { it.region.isKorea }
                .distinctUntilChanged()
                .catch { }
                .onEach { korea ->
                    koreaCheckboxView.isVisible = korea
                    agreement.isVisible = !korea
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The agreement view redraws from the checked flag held in state, so the view model
            // owns the checkbox state.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .map { it.isUserAgreementChecked }
                .distinctUntilChanged()
                .catch { }
                .onEach { state -> agreement.render(state) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // This uses the same validateBtnState field as the error text, and it goes to the
            // verification code controller.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .map { it.validateBtnState }
                .distinctUntilChanged()
                .catch { }
                .onEach { seconds -> agreementController.setState(seconds) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The controller learns whether the current user name is legal each time that flag
            // changes.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .map { it.isUserNameValid }
                .distinctUntilChanged()
                .catch { }
                .onEach { sent -> agreementController.isUserNameLegal(sent) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Not gated by flowWithLifecycle, so events are still handled while the fragment is
            // stopped, until the view's lifecycleScope is cancelled.
            viewModel.events
                .onEach { @Suppress("UNCHECKED_CAST") handleEvent(it as CombinedEvent<SignupViewModel.Event, ValidateCodeEvent>) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Subclass hook referenced from the agreementText click listener in setupViews.
     */
    abstract fun onAgreementChecked()
}
