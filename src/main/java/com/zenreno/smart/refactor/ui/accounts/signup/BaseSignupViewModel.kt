package com.zenreno.smart.refactor.ui.accounts.signup

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.findRegion
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.CombinedEvent
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.ui.accounts.LoginStatusIdle
import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import kotlinx.coroutines.flow.FlowCollector
import com.zenreno.smart.refactor.usecase.CountDownEvent
import com.zenreno.smart.refactor.usecase.LoadingEvent
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent2
import com.zenreno.smart.refactor.usecase.ShowDialogEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import kotlinx.coroutines.launch

/**
 * The sign-up page's model (email or phone, [isEmailMode]): the account name, the code sent to it, the region and the
 * agreements; a right code hands the account on to password setup (a [ResetPasswordEvent] of the code's events).
 */
abstract class BaseSignupViewModel(
    val accountRepo: AccountRepository,
    val validateCodeUseCase: ValidateCodeUseCase,
) : BaseViewModel<SignupUiState, SignupViewModel.Event>(
    SignupUiState(false, Region.DEFAULT, Region.DEFAULT, "", false, "", false, false, LoginStatusIdle)
), SignupViewModel {

    abstract val isEmailMode: Boolean

    /** The agreement version the user accepted on the agreements page (0: the latest, fetched at sign-up). */
    var agreementResult = 0

    private var koreaAge = false
    private var koreaPrivacy = false

    /** Whether the user agreed to receive marketing messages (Korea). */
    var receiveMarketing = false

    init {
        viewModelScope.launch { collectValidateCodeEvents() }
    }

    fun isEmailSignup() = isEmailMode

    override fun start() = updateState(StartStateLambda(this))

    override fun showLoading(show: Boolean) = updateState(SetLoadingLambda(show))

    /** Sends the page an event of the code's flow or of the sign-up's. */
    suspend fun combineEvent(event: CombinedEvent<SignupViewModel.Event, ValidateCodeEvent>) = sendEvent(event)

    /** Runs [block] with the country list's entry for the chosen region, or says the region is not served. */
    suspend fun withRegion(block: suspend (Region) -> Unit) {
        val region = accountRepo.findRegion(uiState.value.region)
        if (region == null) combineEvent(CombinedValidateCodeEvent(ShowMessageAction(StringResource(2131820982)))) else block(region)
    }

    /** What sending and checking the code tells the page. */
    internal suspend fun onValidateCodeEvent(event: ValidateCodeUseCase.Event) {
        when (event) {
            is LoadingEvent -> showLoading(event.show)
            is CountDownEvent -> updateState { it.copy(validateBtnState = event) }
            is ShowDialogEvent -> updateState(LoginErrorLambda(event))
            is ShowMessageAction -> combineEvent(CombinedValidateCodeEvent(event))
            is ResetPasswordEvent2 -> combineEvent(CombinedValidateCodeEvent(ResetPasswordEvent(agreementResult, event.region, event.account, event.code)))
            else -> updateState(ResetValidateBtnStateLambda)
        }
    }

    fun setUserName(userName: String) = updateState(SetUsernameLambda(userName))

    fun setValidateCode(code: String) = updateState(SetValidateCodeLambda(code))

    fun setRegion(dialingCode: String, domainCode: String, regionName: String) = updateState(SetRegionLambda(dialingCode, domainCode, regionName))

    fun setUserAgreementChecked(checked: Boolean) = updateState(SetUserAgreementCheckedLambda(checked))

    fun agreementAllChecked(checked: Boolean) = setUserAgreementChecked(checked)

    fun userAgreementChecked(checked: Boolean) = setUserAgreementChecked(checked)

    fun userPrivacyChecked(checked: Boolean) = setUserAgreementChecked(checked)

    fun childPrivacyChecked(checked: Boolean) = setUserAgreementChecked(checked)

    /** Korea asks the user's age and the use of personal data to be agreed to both. */
    fun parentStatChecked(checked: Boolean) {
        koreaAge = checked
        updateState(SetKoreaUserAgreementCheckedLambda(koreaAge && koreaPrivacy))
    }

    fun koreaPrivacyChecked(checked: Boolean) {
        koreaPrivacy = checked
        updateState(SetKoreaUserAgreementCheckedLambda(koreaAge && koreaPrivacy))
    }

    fun userMarketingChecked(checked: Boolean) {
        receiveMarketing = checked
    }

    fun sendVerifyCode() {
        viewModelScope.launch { sendValidationCode() }
    }

    fun nextStep() {
        viewModelScope.launch { next() }
    }
}

/** The state with the given fields changed ([loading]: whether a request runs). */
fun SignupUiState.copy(
    loading: Boolean = isLoading, defaultRegion: Region = this.defaultRegion, region: Region = this.region, userName: String = this.userName,
    isEmail: Boolean = this.isEmail, code: String = this.code, isUserAgreementChecked: Boolean = this.isUserAgreementChecked,
    isKoreaUserAgreementChecked: Boolean = this.isKoreaUserAgreementChecked, validateBtnState: ValidateBtnState = this.validateBtnState,
) = SignupUiState(loading, defaultRegion, region, userName, isEmail, code, isUserAgreementChecked, isKoreaUserAgreementChecked, validateBtnState)

/** Hands the code's events to the sign-up page's model. */
class ValidateCodeEventCollector(private val viewModel: BaseSignupViewModel) : FlowCollector<ValidateCodeUseCase.Event> {
    override suspend fun emit(value: ValidateCodeUseCase.Event) = viewModel.onValidateCodeEvent(value)
}
