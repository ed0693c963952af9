/*
 * Holds the email login screen's state (loading flag, username, region and password) and turns
 * user actions into login attempts. start fills in the region and, for an email account, the saved
 * username, while setUserName and setPwd store what the user types. Each login path launches a
 * coroutine in viewModelScope, turns loading on, asks LoginUseCase for a result, passes that
 * result to the UI through sendEvent and then turns loading off. The agreement and password paths
 * read region or credentials from the current state at the moment they run.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.data.models.isEmail
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.getCurrentAccount
import com.zenreno.smart.refactor.data.repo.getDefaultRegion
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.usecase.CtidLoginRequest
import com.zenreno.smart.refactor.usecase.EmailPasswordLoginStrategy
import com.zenreno.smart.refactor.usecase.FacebookLoginRequest
import com.zenreno.smart.refactor.usecase.GoogleLoginRequest
import com.zenreno.smart.refactor.usecase.LoginRequest
import com.zenreno.smart.refactor.usecase.LoginUseCase
import com.zenreno.smart.refactor.usecase.WechatLoginRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Dagger2加强版的获取ViewModel的注解
 */
@HiltViewModel
class EmailLoginViewModel @Inject constructor(
    val accountRepo: AccountRepository,
    private val loginUseCase: LoginUseCase,
    ) : BaseViewModel<LoginState, UIEvent>(
    LoginState(
        isLoading = false,
        username = "",
        region = Region(),
        password = "",
    )){

    /**
     * Every login path goes through this, and it changes only isLoading, so the typed fields are
     * kept.
     */
    override fun showLoading(show: Boolean) {
        setState {
            copy(isLoading = show)
        }
    }

    override fun start() {
        viewModelScope.launch {
            // Both lookups finish before state is touched, so the username and region arrive in a
            // single update.
            val account = accountRepo.getCurrentAccount()
            val defaultRegion = accountRepo.getDefaultRegion()
            setState {
                // For an account that is not an email account, any username already in state is
                // kept and only the region is replaced.
                if (account.isEmail) {
                    copy(username = account.userName, region = defaultRegion)
                } else {
                    copy(region = defaultRegion)
                }
            }
        }
    }

    fun getAgreementVersionAndLogin() {
        viewModelScope.launch {
            showLoading(true)
            // This relies on start having set the region first; until then it is the empty
            // Region() from the initial state.
            val region = state.value.region
            val loginEvent = loginUseCase.loginWithAgreement(region)
            sendEvent(loginEvent)
            // Loading is hidden only after the event is sent, so the UI stays busy while the
            // event is handled.
            showLoading(false)
        }
    }

    fun login() {
        viewModelScope.launch {
            showLoading(true)
            // The pair is read once, so edits made while the request runs do not change this
            // attempt.
            val (userName, password) = with(state.value){ this.username to this.password }
            val loginEvent = loginUseCase.login(
                EmailPasswordLoginStrategy(
                    userName,
                    password
                ),
                0
            )
            sendEvent(loginEvent)
            showLoading(false)
        }
    }

    /**
     * 第三方登录调用流程，
     */
    fun loginByThirdPlatform(
        platform: ThirdPartyLoginPlatform,
        version: Int
    ) {
        viewModelScope.launch {
            showLoading(true)
            // Each platform subtype maps to its own request type; WeChat passes only its
            // platformInfo, while the others pass the whole platform object.
            val loginRequest: LoginRequest = when (platform) {
                is ThirdPartyLoginPlatform.FACEBOOK -> FacebookLoginRequest(platform)
                is ThirdPartyLoginPlatform.GOOGLE -> GoogleLoginRequest(platform)
                is ThirdPartyLoginPlatform.WECHAT -> WechatLoginRequest(platform.platformInfo)
                is ThirdPartyLoginPlatform.CTID -> CtidLoginRequest(platform)
            }
            // Unlike login(), the agreement version here comes from the caller and not from a
            // fixed value.
            val result = loginUseCase.login(loginRequest, agreementVersion = version)
            sendEvent(result)
            showLoading(false)
        }
    }

    fun retryLogin(version: Int) {
        viewModelScope.launch {
            showLoading(true)
            // No request is passed here; LoginUseCase decides which login to repeat, and only the
            // version comes from this call.
            val result = loginUseCase.retry(version)
            sendEvent(result)
            showLoading(false)
        }
    }

    /**
     * Called with each text change; the value is stored as given, with no trimming or email check.
     */
    fun setUserName(username: String) {
        setState {
            copy(username = username)
        }
    }

    fun setPwd(pwd: String) {
        setState {
            copy(password = pwd)
        }
    }
}
