/*
 * Handles several home-screen observable streams for HomeActivity, with index deciding how data is
 * cast and used. Index 0 reports display, traffic, language and accessibility settings to Tracker,
 * 1 refreshes the message dot, 2 applies a HomeUiState to the tab fragments, and any other index
 * dispatches a HomeViewModel.HomeEvent. The state handler keeps stateInitialized and three
 * last-seen flags on the activity, so it only rebuilds the UI or the message-or-mall slot when the
 * flags behind them change. Tab fragments are found and added under their tab ID's string as tag,
 * which ties lookup and creation together.
 */
package com.zenreno.smart.activity

import android.accessibilityservice.AccessibilityService
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import com.zenreno.smart.R
import com.zenreno.smart.fragment.MallFragment
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.discover.DiscoverMallFragment
import com.zenreno.smart.refactor.ui.home.UrlHomeEvent as DeviceRouteEvent
import com.zenreno.smart.refactor.ui.home.JumpHomeEvent as HomeActionEvent
import com.zenreno.smart.refactor.ui.home.HomeUiState
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.ui.home.PluginOpenEvent as OpenPageEvent
import com.zenreno.smart.refactor.ui.inbox.MessageCenterFragment as InboxFragment
import com.zenreno.smart.sdk.SdkUtils as ZenrenoSdk
import com.zenreno.smart.sdk.track.TrackHelper as Tracker
import com.zenreno.smart.sdk.track.inter.ITrack
import com.zenreno.smart.utils.AppPreferences as PluginCacheUtils
import com.zenreno.smart.utils.AppUiUtils as ThemeColors

/**
 * 伪lambda对象
 * */
class HomeEventObserver(private val activity: HomeActivity, private val index: Int) :
    Observer<Any?> {

    /**
     * Data of the wrong type for the chosen index, or null for any index, makes the cast throw.
     */
    override fun onChanged(data: Any?) {
        when (index) {
            0 -> {
                //首页样式、流量保护、语言及无障碍状态埋点
                activity.apply {
                    // A card-style value of 1 is reported as 2 and any other value as 1; for
                    // example, 0 is reported as 1.
                    val cardStyle = if (data as Int == 1) {
                        2
                    } else {
                        1
                    }
                    val b = PluginCacheUtils.getNetworkSwitch2(this)
                    val j = ThemeColors.isNightModeContext(this)
                    // j is whether the app currently renders dark, and c is whether it follows the
                    // system setting; they are sent as the result and the source of one event.
                    val c = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

                    val str = ZenrenoSdk.language

                    // 是否开了系统设置的无障碍
                    var k = false
                    val m =
                        getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    // The system-wide enabled flag is only half of the test; it is combined with
                    // the spoken-feedback check below.
                    k = m.isEnabled

                    // 是否开启TalkBack或者其它的无障碍服务
                    val isOpenAccessibilityService = Intent(AccessibilityService.SERVICE_INTERFACE).run {
                        // The category filter limits the query to installed spoken-feedback
                        // services, so other accessibility services never count.
                        addCategory("android.accessibilityservice.category.FEEDBACK_SPOKEN")
                        val accessibilityServices = packageManager.queryIntentServices(this, 0)
                        if (accessibilityServices != null && accessibilityServices.isNotEmpty()) {
                            // From API 26 each candidate is matched against the enabled-services
                            // setting; below that, a candidate counts if any service from its
                            // package is running.
                            if (Build.VERSION.SDK_INT >= 26) {
                                // 通过辅助功能的开启列表查看服务是无障碍功能
                                accessibilityServices.any { info ->
                                    val id = info.serviceInfo.packageName + "/" + info.serviceInfo.name
                                    val splitter = TextUtils.SimpleStringSplitter(':')
                                    val settingValue = Settings.Secure.getString(
                                        applicationContext.contentResolver,
                                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                                    )
                                    if (settingValue != null) {
                                        splitter.setString(settingValue)
                                        // The setting is a colon-separated list matched
                                        // case-insensitively, so "a.b/a.b.S:c.d/C.D.T" matches the
                                        // service c.d/c.d.T on its second entry.
                                        splitter.any { enabledService ->
                                            enabledService.equals(id, ignoreCase = true)
                                        }
                                    } else {
                                        false
                                    }
                                }
                            } else {
                                // 通过正在运行的服务中查看服务是无障碍功能
                                val runningServicePackages: MutableList<String> =
                                    ArrayList<String>()
                                val activityManager =
                                    getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                val runningServiceInfos =
                                    activityManager.getRunningServices(Int.MAX_VALUE)
                                // Only package names are collected, so any running service of a
                                // spoken-feedback package is enough.
                                for (serviceInfo in runningServiceInfos) {
                                    runningServicePackages.add(serviceInfo.service.packageName)
                                }
                                accessibilityServices.any {
                                    runningServicePackages.contains(it.serviceInfo.packageName)
                                }
                            }
                        } else {
                            false
                        }
                    }

                    val accessibility = k && isOpenAccessibilityService

                    // Every event is sent with true as the last argument, and the background style
                    // is reported as a fixed "1".
                    Tracker.trackActProps("HomePage", "HomePageCardStyle", hashMapOf("result" to "$cardStyle"), true)
                    Tracker.trackActProps("HomePage", "HomePageBackgroundStyle", hashMapOf("result" to "1"), true)
                    Tracker.trackActProps("Setting", "TrafficProtection", hashMapOf("result" to if (b) "1" else "0"), true)
                    Tracker.trackActProps("HomePage", "HomePageColorStyle", hashMapOf("result" to if (j) "1" else "0", "source" to if (c) "1" else "0"), true)
                    Tracker.trackActProps("LanguageSetting", "LanguageSettingLangStatus", hashMapOf("result" to str), true)
                    Tracker.trackActProps("HomePage", "HomePageAccessible", hashMapOf("result" to if (accessibility) "1" else "0"), true)
                }
            }
            1 -> {
                activity.refreshMessage(data as Boolean)
            }
            2 -> {
                activity.apply {
                    val state = data as HomeUiState
                    // b1 holds when a previous state was seen and showMall and
                    // shouldSwitchMallToFind are unchanged; b2 does the same with
                    // useDiscoverFragment. The first emission therefore counts as changed for
                    // both.
                    val b1 = stateInitialized && lastShowMall == state.showMall && lastTabStyle == state.shouldSwitchMallToFind
                    val b2 = stateInitialized && lastShowMall == state.showMall && lastUseDiscoverMall == state.useDiscoverFragment
                    val b3 = !b1
                    val b4 = !b2
                    // The last-seen values are updated before any UI work, so the next emission
                    // compares against this state.
                    stateInitialized = true
                    lastShowMall = state.showMall
                    lastUseDiscoverMall = state.useDiscoverFragment
                    lastTabStyle = state.shouldSwitchMallToFind
                    if (b3) {
                        refreshUI(ThemeColors.isNightModeContext(this))
                        // A null dotVisible value counts as false because of the == true
                        // comparison.
                        refreshMessage(homeTabsViewModel.dotVisible.value == true)
                    }
                    if (b4) {
                        val messageOrMallId = HomeViewModel.TabID.TAB_MESSAGE_OR_MALL
                        var messageOrMall = supportFragmentManager.findFragmentByTag(messageOrMallId.toString())
                        // The slot holds an inbox, mall or discover-mall fragment depending on the
                        // flags; for example, showMall true with useDiscoverFragment false and an
                        // existing InboxFragment gives true, so that fragment is removed.
                        val cMessageOrMall = if (state.showMall) {
                            if (state.useDiscoverFragment) {
                                messageOrMall != null && messageOrMall !is DiscoverMallFragment
                            } else {
                                messageOrMall != null && messageOrMall !is MallFragment
                            }
                        } else {
                            messageOrMall != null && messageOrMall !is InboxFragment
                        }
                        if (cMessageOrMall) {
                            supportFragmentManager.apply {
                                beginTransaction().run {
                                    // The !! holds because cMessageOrMall is only true for a
                                    // non-null fragment.
                                    remove(messageOrMall!!)
                                    commit()
                                }
                            }
                            // Cleared so the check below adds a replacement instead of reusing the
                            // removed fragment.
                            messageOrMall = null
                        }
                        // A replacement is created here only when the slot is the current tab;
                        // otherwise the tab block below creates it the next time that tab is
                        // selected.
                        if (state.currentTab == messageOrMallId && messageOrMall == null) {
                            homeViewModel.getFragment(messageOrMallId)?.also {
                                supportFragmentManager.apply {
                                    beginTransaction().run {
                                        add(fragmentContainer.id, it, messageOrMallId.toString())
                                        show(it)
                                        // Now, so the tab block below finds it rather than adding a second one.
                                        commitNow()
                                    }
                                }
                            }
                        }
                    }
                    // currentTab is shown and lastTab hidden; TAB_UNKNOWN in either skips that
                    // half.
                    val tab = state.currentTab
                    val cs = state.lastTab
                    val unknownTab = HomeViewModel.TabID.TAB_UNKNOWN
                    if (tab != unknownTab) {
                        var fragment = supportFragmentManager.findFragmentByTag(tab.toString())
                        // On a first selection this receives null, since the fragment is created
                        // only afterwards.
                        HomeActivity.handleSubPageAppear(fragment, true)
                        val firstAdd = fragment == null
                        if (firstAdd) {
                            AppLogger.info("HomeActivity", "onItem($tab) firstAdd")
                            // If getFragment returns null, no transaction runs, but the tab is
                            // still selected and the bottom bar is still handled below.
                            fragment = homeViewModel.getFragment(tab)
                        }
                        fragment?.also {
                            supportFragmentManager.apply {
                                beginTransaction().run {
                                    if (firstAdd) {
                                        add(fragmentContainer.id, it, tab.toString())
                                    }
                                    show(it)
                                    setCustomAnimations(
                                        R.animator.fragment_open_enter,
                                        R.animator.fragment_open_exit,
                                        0,
                                        0
                                    )
                                    commit()
                                }
                            }
                        }
                        // Tracking starts on the shown tab's fragment here and stops on the hidden
                        // one below, for fragments implementing ITrack.
                        if (fragment is ITrack) {
                            fragment.viewStart()
                        }
                        homeUiController.selectTab(
                            tab, false
                        )
                        // The device background is re-evaluated against the current dark-mode
                        // state on each tab change.
                        autoSwitchDeviceBg(ThemeColors.isNightModeContext(this))
                        // The device tab shows the bottom bar on every selection; the personal center tab
                        // shows it only while bottomBarHidden is false.
                        if (tab == HomeViewModel.TabID.TAB_MY_DEVICE) {
                            showBottomBar();
                        } else if (tab == HomeViewModel.TabID.TAB_PERSONAL_CENTER && !bottomBarHidden) {
                            showBottomBar();
                        }
                    }

                    val secondUnknowTab = HomeViewModel.TabID.TAB_UNKNOWN
                    if (cs != secondUnknowTab) {
                        // The previous tab is hidden by tag; if no fragment has that tag,
                        // handleSubPageAppear still runs with null and nothing else happens.
                        val fragment = supportFragmentManager.findFragmentByTag(cs.toString())
                        HomeActivity.handleSubPageAppear(fragment, false)
                        fragment?.also {
                            supportFragmentManager.apply {
                                beginTransaction().run {
                                    hide(it)
                                    commit()
                                }
                            }
                        }
                        if (fragment is ITrack) {
                            fragment.viewStop()
                        }
                    }
                }
            }
            else -> {
                // Event types other than the three handled below are ignored.
                val homeEvent = data as HomeViewModel.HomeEvent
                activity.apply {
                    when (homeEvent) {
                        is HomeActionEvent -> {
                            // The jump action receives the activity itself as its argument.
                            homeEvent.jumpInfo.action.invoke(this)
                        }
                        is DeviceRouteEvent -> {
                            // Route events are acted on only while the device tab is current and
                            // its fragment is a DevicesFragmentV2; otherwise they are dropped
                            // rather than kept.
                            val homeState = homeViewModel.uiState.value
                            val currentTab = homeState.currentTab
                            if (currentTab == HomeViewModel.TabID.TAB_MY_DEVICE) {
                                val fragment = supportFragmentManager.findFragmentByTag(currentTab.toString())
                                if (fragment is DevicesFragmentV2) {
                                    homeEvent.apply {
                                        // A null payload also drops the event; its extra is
                                        // converted to a Bundle with StoreUtils.jsonToBundle
                                        // before handleRoute.
                                        payload?.apply {
                                            val bundle = StoreUtils.jsonToBundle(extra)
                                            fragment.handleRoute(model, duid, bundle)

                                        }
                                    }
                                }
                            }
                        }
                        is OpenPageEvent -> {
                            // orEmpty() turns a null route into an empty one, so showPlugin always
                            // gets a non-null string.
                            showPlugin(homeEvent.pluginModule, homeEvent.route.orEmpty())
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }
}
