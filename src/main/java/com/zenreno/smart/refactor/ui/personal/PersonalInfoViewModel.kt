/*
 * Holds the state of the personal-info screen and builds it from the stored login response, a
 * user-info flow, a mall-profile flow and a regions flow. The constructor's init reads the login
 * response before any other step, then starts the flow collectors, then launches the refreshes.
 * User actions either launch a repository call or send a one-off event that carries values read
 * from the current state. Every change to the state goes through updateState with a copy of the
 * previous state.
 */
package com.zenreno.smart.refactor.ui.personal

import androidx.lifecycle.viewModelScope
import com.facebook.internal.KoreanAccounts
import com.zenreno.smart.refactor.data.repo.inbox.InboxRepository
import com.zenreno.smart.refactor.data.repo.region.CountryRepository
import com.zenreno.smart.refactor.data.repo.user.MallProfileFlowFactory
import com.zenreno.smart.refactor.data.repo.user.MallProfileRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.usecase.NetworkHelper
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse

import dagger.hilt.android.lifecycle.HiltViewModel


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/**
 * All collaborators come in through the constructor, and the state starts with empty strings,
 * false flags, nulls and empty lists until the flows fill it.
 */
@HiltViewModel
class PersonalInfoViewModel @Inject constructor(private val userRepository: UserRepository,
                            private val userInfoRepository: UserInfoRepository,
                            private val mallProfileRepository: MallProfileRepository,
                            private val countryUseCase: CountryRepository,
                            private val inboxUseCase: InboxRepository,
                            private val coroutineScope: CoroutineScope,
                            private val networkHelper: NetworkHelper) : BaseViewModel<PersonalInfoUiState, PersonalInfoViewModel.UiEvent>(
    PersonalInfoUiState(false, "", "", "", "", "", false, Pair(false, ""), "", null, "", false, null, null, emptyList(), false, emptyList(), null)
) {

    private val tag = "PersonalInfoViewModel"

    /**
     * Assigned inside init before the first updateState, so every later read finds it set.
     */
    lateinit var loginResponse: LoginResponse

    /**
     * PopupUiEvent is a sealed subset of UiEvent, so a when over UiEvent can single out the popup
     * events.
     */
    sealed interface UiEvent : BaseEvent {
        sealed interface PopupUiEvent : UiEvent
    }

    init {
        runBlocking {
            // A null stored response falls back to a default LoginResponse, so the country and
            // flag steps below still have an object to read.
            loginResponse = userRepository.fetchLoginResponse() ?: LoginResponse()
        }

        updateState {
            val rruid = loginResponse.rruid

            // 更新国家
            val loginInfo = loginResponse
            // The branches are tried in order. For example, domainCode "" with dialingCode "1"
            // gives the US and CA names joined by a slash, while dialingCode "886" gives ""
            // whatever the domainCode is.
            val country = when {
                (loginInfo.domainCode.isEmpty() && "1" == loginInfo.dialingCode) -> {
                    // 北美用户
                    "%s/%s".format(countryUseCase.getCountryName("US"), countryUseCase.getCountryName("CA"))
                }
                ("886" == loginInfo.dialingCode) -> {
                    // 台湾用户，国家码返回为886
                    ""
                }
                // This branch is reached only when dialingCode is neither "1" with an empty
                // domainCode nor "886", so any non-empty domainCode is looked up by name here.
                loginInfo.domainCode.isNotEmpty() -> {
                    // 其他国家
                    countryUseCase.getCountryName(loginInfo.domainCode)
                }
                else -> {
                    // 通过国家码获取国家
                    countryUseCase.getCountries().find { o0OoOo0_2.OooOoO0(loginInfo.dialingCode, it.code) }?.name ?: ""
                }
            }

            // The Pair's first value is false only for dialing code 886, the case that also yields
            // an empty name.
            it.copy(rruid = rruid, country = Pair("886" != loginInfo.dialingCode, country), loginFlag = KoreanAccounts.isKorean(loginResponse))
        }

        // Each emitted user info overwrites these five fields, and any null becomes an empty
        // string. The username shown is the email.
        OooO0OO_2.o00oO0o(OooO0OO_2.OooooOo(userInfoRepository.getUserInfo())).onEach { userInfo ->
            updateState {
                it.copy(icon = userInfo.adjustAvatarUrl() ?: "", nickname = userInfo.nickname ?: "", username = (userInfo.email ?: ""), phone = userInfo.mobile ?: "", hasPassword = userInfo.hasPassword)
            }
        }.launchIn(viewModelScope)


        // Known strings map to enums. An unknown gender becomes Unspecified, while an unknown pet
        // type or house area becomes null.
        OooO0OO_2.OooooOo(mallProfileRepository.profileFlow).onEach { profile ->
            updateState {
                it.copy(
                    region = profile.region,
                    gender = when (profile.gender) {
                        "MALE" -> Gender.Male
                        "FEMALE" -> Gender.Female
                        else -> Gender.Unspecified
                    },
                    birthday = profile.birthday,
                    birthdayEditable = profile.isBirthdayEditable,
                    petType = when (profile.petType) {
                        "NONE" -> PetType.None
                        "CAT_DOG" -> PetType.CatDog
                        "OTHER" -> PetType.Other
                        else -> null
                    },
                    houseArea = when (profile.houseArea) {
                        "WITHIN_60" -> HouseArea.Within60
                        "BETWEEN_60_AND_80" -> HouseArea.Between60And80
                        "BETWEEN_80_AND_120" -> HouseArea.Between80And120
                        "BETWEEN_120_AND_150" -> HouseArea.Between120And150
                        "ABOVE_150" -> HouseArea.Above150
                        else -> null
                    },
                    floorType = profile.floorType.mapNotNull { floor ->
                        when (floor) {
                            "TILE" -> FloorType.Tile
                            "MARBLE" -> FloorType.Marble
                            "WOODEN" -> FloorType.Wooden
                            "LOW_PILE_CARPET" -> FloorType.LowPileCarpet
                            "HIGH_PILE_CARPET" -> FloorType.HighPileCarpet
                            "PLASTIC" -> FloorType.Plastic
                            "OTHER" -> FloorType.Other
                            else -> null
                        }
                    }
                )
            }
        }.launchIn(viewModelScope)


        // Each emitted region list replaces the whole list in the state.
        OooO0OO_2.OooooOo(MallProfileFlowFactory(mallProfileRepository.regionsFlow, mallProfileRepository, 0)).onEach { regions ->
            updateState { it.copy(regions = regions) }
        }.launchIn(viewModelScope)

        // The refreshes are launched only after the collectors above, so their results can reach
        // the state through those flows.
        refreshProfile()

        refreshRegions()

    }

    fun refreshProfile() {
        viewModelScope.launch {
            // The user's info (nickname, email) reaches the state through the flow above only once fetched.
            userInfoRepository.refreshUserInfo()
            // This runs in the same coroutine only after refreshUserInfo returns. If that call
            // throws, the profile is not refreshed.
            mallProfileRepository.refreshProfile()
        }
    }

    private fun refreshRegions() {
        viewModelScope.launch {
            countryUseCase.refreshRegions()
        }
    }

    /**
     * Nothing is written to the state here. A change appears only if profileFlow emits an updated
     * profile.
     */
    fun updateProfileSingle(fieldName: String, fieldValue: String) {
        viewModelScope.launch {
            mallProfileRepository.updateProfileSingle(fieldName, fieldValue)
        }
    }

    /** The one-off events for the screen (its messages). */
    val event: Flow<UiEvent>
        get() = uiEvent

    /** The badge in the header: asks the cloud's inbox whether a current activity is on. */
    fun checkHadBadge() {
        viewModelScope.launch {
            // Both a failed result and a successful null count as no badge.
            val hasBadge = inboxUseCase.getInboxLatest().getOrNull() != null
            updateState { it.copy(hasBadge = hasBadge) }
            // NoBadge is sent only when hasBadge is false, after the state already holds false.
            if (!hasBadge) sendEvent(Request.NoBadge)
        }
    }

    /**
     * Each request reads uiState at the moment of the call, so the event carries the value as it
     * is then.
     */
    fun changeNickName() = request(Request.NickName(uiState.value.nickname))

    fun changeName() = request(Request.Name(uiState.value.username))

    fun changeGender() = request(Request.Gender(uiState.value.gender))

    /**
     * When birthdayEditable is false, no event is sent at all.
     */
    fun changeBirthday() {
        // A birthday once saved stays as it is.
        if (uiState.value.birthdayEditable) request(Request.Birthday(uiState.value.birthday))
    }

    fun changePassword() = request(Request.Password(uiState.value.hasPassword))

    fun getAccountInformation() = request(Request.AccountInformation(uiState.value.rruid))

    fun toOpenWebsite() = request(Request.Website)

    fun toOpenNews() = request(Request.News)

    fun toCloseAccount() = request(Request.CloseAccount(uiState.value.rruid))

    /** Signs the user out: the session ends at the cloud and locally, and the login page opens. */
    fun logout() {
        viewModelScope.launch {
            updateState { it.copy(showLoading = true) }
            // The connection is checked after loading is shown, and the offline path hides it
            // again before sending NoNetwork.
            if (!networkHelper.isConnected) {
                updateState { it.copy(showLoading = false) }
                sendEvent(Request.NoNetwork)
                return@launch
            }
            // On this path the method does not clear showLoading itself.
            userRepository.logout()
        }
    }

    /**
     * sendEvent is called inside a coroutine, so these one-line actions return at once.
     */
    private fun request(request: Request) {
        viewModelScope.launch { sendEvent(request) }
    }

    /**
     * Lets the base class switch the loading flag through the same state copy.
     */
    override fun showLoading(showLoading: Boolean) {
        updateState { it.copy(showLoading = showLoading) }
    }

    /**
     * Uses structural inequality, so null against null is false and null against "" is true.
     */
    companion object {
        @JvmStatic
        fun isChanged(oldValue: String?, newValue: String?): Boolean = oldValue != newValue
    }
}
