/*
 * Runs the home screen's tab host: it holds a HomeUiState with the current and previous tab plus
 * three mall flags, builds the fragment for each tab, and turns launch bundles into tab changes
 * and one-off events. The constructor first sets the mall flags from the user's disk-cached mall
 * config, then refreshEntryState replaces them with the server's answer and falls back to the
 * message center on failure. checkJumpData and dealTransitType read parcelables from a Bundle,
 * pick a tab and send events, and the events stream is exposed as messageEntryLiveData.
 * getFragment reads the state when it is called, so the third tab's content depends on which mall
 * flags are set at that moment.
 */
package com.zenreno.smart.refactor.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.fragment.MallFragment
import com.zenreno.smart.refactor.data.models.DiscoverMallEntryAvailability
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import com.zenreno.smart.refactor.data.repo.app.AppRepository
import com.zenreno.smart.refactor.data.repo.region.RegionRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.ui.EventViewModel
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.discover.DiscoverMallFragment
import com.zenreno.smart.refactor.ui.inbox.MessageCenterFragment
import com.zenreno.smart.refactor.ui.personal.PersonalCenterFragment
import com.zenreno.smart.refactor.ui.settings.DarkMode
import com.zenreno.smart.refactor.usecase.BaseParcelable
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase
import com.zenreno.smart.refactor.usecase.EnterDevicePlugin
import com.zenreno.smart.refactor.usecase.H5JumpInfo
import com.zenreno.smart.refactor.usecase.JumpData
import com.zenreno.smart.refactor.usecase.JumpTabData
import com.zenreno.smart.refactor.usecase.MallJumpInfo
import com.zenreno.smart.refactor.usecase.NoJump
import com.zenreno.smart.refactor.usecase.PluginJumpData
import com.zenreno.smart.refactor.usecase.PushForUrl
import com.zenreno.smart.refactor.usecase.SplashScreen2
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.update
import launchoptions.LaunchOptions

/**
 * Starts with both tabs TAB_UNKNOWN and all three mall flags false until the constructor reads the
 * cached config.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val appRepository: AppRepository,
    private val loginRepository: UserRepository,
    private val appStateRepository: AppSettingsRepository,
    private val userRepository: UserInfoRepository,
    private val regionRepository: RegionRepository,
    private val discoverMallEntryUseCase: DiscoverMallUseCase
) : EventViewModel<HomeUiState>(
    HomeUiState(
        TabID.TAB_UNKNOWN,
        TabID.TAB_UNKNOWN,
        false,
        false,
        false
    )
) {

    sealed interface HomeEvent
    /**
     * toString returns the numeric id rather than the constant name, so TAB_PERSONAL_CENTER prints
     * as "1".
     */
    enum class TabID(val id: Int) {
        TAB_UNKNOWN(-1), TAB_MY_DEVICE(0), TAB_PERSONAL_CENTER(1), TAB_MESSAGE_OR_MALL(2);
        override fun toString(): String = id.toString()

        companion object {
            // Maps an int back to a tab, and any value outside -1..2, such as 5, becomes
            // TAB_UNKNOWN instead of throwing; @JvmStatic lets Java callers use TabID.valueOf(int)
            // directly.
            @JvmStatic
            fun valueOf(i: Int) = when (i) {
                -1 -> TAB_UNKNOWN
                0 -> TAB_MY_DEVICE
                1 -> TAB_PERSONAL_CENTER
                2 -> TAB_MESSAGE_OR_MALL
                else -> TAB_UNKNOWN
            }
        }

    }



    /**
     * Despite the name, this mirrors the whole HomeUiState, so observers see tab changes as well
     * as mall-flag changes.
     */
    val mallEntryLiveData = state.asLiveData(
        viewModelScope.coroutineContext
    )

    /**
     * Exposes the one-off event stream (plugin, jump and URL events sent below) as LiveData tied
     * to the view model's coroutine context.
     */
    val messageEntryLiveData = events.asLiveData(
        viewModelScope.coroutineContext
    )

    init {
        // runBlocking holds the constructing thread until the current user is looked up; with no
        // user or a blank rruid the whole expression falls through to false.
        val hasMallConfig = runBlocking {
            loginRepository.currentUserOrNull()?.rruid
        }?.takeIf { it.isNotBlank() }?.let { rruid ->
            val config = discoverMallEntryUseCase.repository.cacheSource.readConfigFromDisk(rruid)
            // The first entry with a non-blank mallType decides the type, and only entries of that
            // type count: for types [null, "A", "B"] the type is "A" and one config remains,
            // giving true. A missing cache gives an empty type and therefore false.
            val firstMallType = config?.firstOrNull { !it.mallType.isNullOrBlank() }?.mallType.orEmpty()
            val configList = config?.filter { it.mallType == firstMallType }?.map { it.mallConfig }
            firstMallType.isNotBlank() && !configList.isNullOrEmpty()
        } ?: false
        // All three flags get the same cached answer so the first frame already shows the right
        // third tab before the network check.
        mutableState.update { state ->
            state.copy(
                showMall = hasMallConfig,
                useDiscoverFragment = hasMallConfig,
                shouldSwitchMallToFind = hasMallConfig
            )
        }
        // Refreshes only for a logged-in user, and runs user info before server config because
        // both calls are in one coroutine.
        viewModelScope.launch {
            if (loginRepository.currentUserOrNull() != null) {
                userRepository.refreshUserInfo()
                regionRepository.refreshServerConfig()
            }
        }
    }

    fun onAppForeground() {
        viewModelScope.launch {
            // Called on each return to foreground, so the stored launch count grows by one per
            // call.
            appStateRepository.increaseAppLaunch()
        }
    }

    /**
     * Reads the "jump" parcelable; a null bundle or missing entry lands on the device tab, while
     * JumpTabData selects its own tab.
     */
    fun checkJumpData(intent: Bundle?) {
        when (val data: JumpData? = intent?.getParcelable("jump")) {
            is JumpTabData -> {
                selectTab(data.tab)
            }
            is PluginJumpData -> {
                viewModelScope.launch {
                    // Plugin jumps don't change the tab; sendEvent runs inside a coroutine, so the
                    // event arrives after this method returns.
                    sendEvent(
                        PluginOpenEvent(data.plugin,data.extra?.extra)
                    )
                }
            }
            null -> selectTab(TabID.TAB_MY_DEVICE)
        }
    }

    fun dealTransitType(bundle: Bundle?) {
        viewModelScope.launch {
            // Each handled transit type switches to the device tab before sending its event, so
            // the follow-up screen opens on top of the devices tab.
            when (val baseParcel: BaseParcelable? = bundle?.getParcelable("transit_data")) {
                is PushForUrl -> {
                    selectTab(TabID.TAB_MY_DEVICE)

                    // A valid mall push becomes MallJumpInfo with UTM tagging ("push" plus the
                    // template id), with a toolbar only when the action is
                    // "OVERSEAS_MALL_WITH_NAVIGATION". Other valid pushes open as H5 pages with
                    // url and title. An invalid push still sends an event, carrying NoJump.
                    sendEvent(JumpHomeEvent(when {
                        baseParcel.isValid -> when {
                            baseParcel.isMallAction -> {
                                MallJumpInfo(
                                    com.google.firebase.UtmLinks.addUtm(baseParcel.url, "push", baseParcel.templateId),
                                    showToolbar = baseParcel.action == "OVERSEAS_MALL_WITH_NAVIGATION"
                                )
                            }
                            else -> H5JumpInfo(
                                baseParcel.url,
                                baseParcel.title
                            )
                        }
                        else -> NoJump
                    }))
                }
                is SplashScreen2 -> {
                    selectTab(TabID.TAB_MY_DEVICE)

                    sendEvent(
                        JumpHomeEvent(baseParcel.resolveJump())
                    )
                }
                is EnterDevicePlugin-> {
                    selectTab(TabID.TAB_MY_DEVICE)

                    sendEvent(
                        UrlHomeEvent(
                            baseParcel.target,
                            baseParcel.param
                        )
                    )
                }
                // With no transit data there is neither a tab change nor an event.
                null -> Unit
            }
        }
    }

    /**
     * Returns a new fragment on each call and null for TAB_UNKNOWN.
     */
    fun getFragment(id: TabID): Fragment? {
        return when (id) {
            TabID.TAB_MY_DEVICE -> DevicesFragmentV2()
            TabID.TAB_MESSAGE_OR_MALL -> {
                when {
                    // Both flags set gives the discover page, showMall alone gives the plain mall
                    // page in the "DISCOVER" scene without a toolbar, and otherwise the tab
                    // becomes the message center.
                    state.value.showMall && state.value.useDiscoverFragment -> {
                        DiscoverMallFragment()
                    }

                    state.value.showMall -> {
                        MallFragment().apply {
                            arguments = Bundle().apply {
                                putString("param1", "")
                                putBoolean(
                                    "show_toolbar",
                                    false
                                )
                                putString("scene", "DISCOVER")
                            }
                        }
                    }

                    else -> {
                        MessageCenterFragment().apply {
                            arguments = Bundle().apply {
                                putString("arg_component_name", "MessageApp")
                                putBundle(
                                    "arg_launch_options",
                                    LaunchOptions.create(MessageCenterFragment.LAUNCH_PARAMS, true)
                                )
                                putBoolean("arg_fabric_enabled", true)
                            }
                        }
                    }
                }
            }
            TabID.TAB_PERSONAL_CENTER -> {
                // Blocks for the user lookup; with nobody logged in the profile page receives uid
                // "0".
                val uid: Long = runBlocking {
                    loginRepository.currentUserOrNull()?.uid ?: 0L
                }
                PersonalCenterFragment().apply {
                    arguments = Bundle().apply {
                        putString("arg_component_name", "ProfilePage")
                        putBundle("arg_launch_options", Bundle().apply {
                            val ctx = ActivityDisplayUtil.getCurrentHost()
                            // The stored dark-mode int defaults to DarkMode.DEFAULT; FOLLOW_SYSTEM
                            // defers to the current host's night mode, and any other value is dark
                            // only when it equals DARK_MODE.
                            val darkMode = AppPreferences.getImportantInt(
                                ctx,
                                DarkMode.DEFAULT.mode,
                                "dark-mode"
                            )
                            val isDark =
                                if (darkMode == DarkMode.FOLLOW_SYSTEM.mode) {
                                    AppUiUtils.isNightModeContext(ctx)
                                } else {
                                    darkMode == DarkMode.DARK_MODE.mode
                                }
                            putString("colorMode", if (isDark) "dark" else "light")
                            putString("uid", uid.toString())
                        })
                        putBoolean("arg_fabric_enabled", true)
                    }
                }
            }
            else -> null
        }
    }

    /**
     * 首页入口状态刷新：以接口为准，失败直接降级
     */
    fun refreshEntryState() {
        viewModelScope.launch {
            appRepository.refreshAppConfig()
            // The app config refresh finishes before the availability check starts, because both
            // run in sequence in one coroutine.
            discoverMallEntryUseCase.checkEntryAvailability(true, true).onSuccess { availability ->
                when (availability) {
                    is DiscoverMallEntryAvailability.ShowDiscover -> {
                        // The server says to show discover, so all three flags turn on together,
                        // matching what the cache gives at startup.
                        mutableState.update {
                            it.copy(
                                showMall = true,
                                useDiscoverFragment = true,
                                shouldSwitchMallToFind = true
                            )
                        }
                    }

                    // Degrading resets all three flags, which makes getFragment build the message
                    // center for the third tab.
                    DiscoverMallEntryAvailability.DegradeToMessage -> {
                        mutableState.update {
                            it.copy(
                                showMall = false,
                                useDiscoverFragment = false,
                                shouldSwitchMallToFind = false
                            )
                        }
                    }
                }
            }.onFailure {
                mutableState.update {
                    it.copy(
                        showMall = false,
                        useDiscoverFragment = false,
                        shouldSwitchMallToFind = false
                    )
                }
            }
        }
    }

    fun selectTab(id: TabID) {
        // Programmatic selection passes isClick false, so it never records tracking events.
        switchTab(id, false)
    }

    /**
     * Re-selecting the current tab does nothing, so lastTab always holds the previous distinct
     * tab: going from devices to personal center sets lastTab to TAB_MY_DEVICE.
     */
    fun switchTab(id: TabID, isClick: Boolean) {
        val last = state.value.currentTab
        if (last != id) {
            mutableState.update {
                it.copy(currentTab = id, lastTab = last)
            }
            if (isClick) {
                if (id == TabID.TAB_MESSAGE_OR_MALL) {
                    // Tracking uses showMall as it is at click time, so the same tab logs a mall
                    // click or a message-center click depending on the latest entry state.
                    if (state.value.showMall) {
                        TrackHelper.trackSimpleEvent(
                            "Tabbar",
                            "Click_mall"
                        )
                    } else {
                        TrackHelper.trackSimpleEvent(
                            "MessageCenter",
                            "Click_message_center"
                        )
                    }
                }

            }
        }
    }
}
