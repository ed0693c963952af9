/*
 * Dispatches observer updates for the home screen, with the actionId fixed at construction
 * choosing the behaviour. Id 0 reports appearance, region, language and accessibility settings as
 * tracking events. Id 1 toggles the message red dot. Id 2 reconciles tab fragments with a
 * HomeUiState. Any other id handles one-off HomeEvents. Every branch reads or writes fields of the
 * HomeActivity given to the constructor, and case 2 keeps its previous state in that activity's
 * pending* fields, so the first update always counts as a change and later updates are compared
 * against the last one.
 */
package com.zenreno.smart.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.zenreno.internal.common.util.store.BundleUtils;
import com.zenreno.smart.R;
import com.zenreno.smart.fragment.MallFragment;
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2;
import com.zenreno.smart.refactor.ui.discover.DiscoverMallFragment;
import com.zenreno.smart.refactor.ui.home.BottomBarController;
import com.zenreno.smart.refactor.ui.home.HomeUiState;
import com.zenreno.smart.refactor.ui.home.HomeViewModel;
import com.zenreno.smart.refactor.ui.home.JumpHomeEvent;
import com.zenreno.smart.refactor.ui.home.PluginOpenEvent;
import com.zenreno.smart.refactor.ui.home.UrlHomeEvent;
import com.zenreno.smart.refactor.ui.inbox.MessageCenterFragment;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.sdk.track.inter.ITrack;
import com.zenreno.smart.utils.AppPreferences;
import com.zenreno.smart.utils.AppUiUtils;
import com.zenreno.smart.utils.CharConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zenreno.smart.utils.FileUtils;
import logging.Logger2;
import app.marketing.UIJumpParam;

/**
 * One class serves several observers, and actionId selects the branch in onChanged. The value
 * passed in obj must have the type that branch casts to (Integer, Boolean, HomeUiState or
 * HomeViewModel.HomeEvent), or a ClassCastException is thrown.
 */
public final class ConversationScreenCallback implements Observer {
    public final int actionId;
    public final HomeActivity activity;

    public ConversationScreenCallback(HomeActivity homeActivity, int i) {
        this.actionId = i;
        this.activity = homeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.actionId;
        final HomeActivity homeActivity = this.activity;
        switch (i) {
            case 0: {
                Integer integer = (Integer) obj;
                int defaultTabIndex = HomeActivity.DEFAULT_TAB_INDEX;
                // An input of exactly 1 maps to card style 2, and every other value, including 0,
                // maps to style 1. This number is what HomePageCardStyle reports. A null obj
                // throws here on unboxing.
                int cardStyle = integer.intValue() != 1 ? 1 : 2;
                boolean trafficProtection = AppPreferences.getRegion(homeActivity);
                boolean isNightModeContext = AppUiUtils.isNightModeContext(homeActivity);
                // The flag is true only when that static field equals -1, and it becomes the
                // source value of HomePageColorStyle.
                boolean followSystem = androidx.appcompat.app.o0OoOo0_2.o0OoOo0_3 == -1;
                String languageStatus = FileUtils.chars(homeActivity);
                char[] charTable = CharConstants.CHARS;
                // An enabled AccessibilityManager alone does not show that a spoken-feedback
                // service is active, so it is combined with the service check below.
                boolean accessibilityEnabled = ((AccessibilityManager) homeActivity.getSystemService("accessibility")).isEnabled();
                // Look for an enabled spoken-feedback accessibility service
                Intent intent = new Intent("android.accessibilityservice.AccessibilityService");
                intent.addCategory("android.accessibilityservice.category.FEEDBACK_SPOKEN");
                // Lists installed services that declare the spoken-feedback category. The 0 asks
                // for no extra match flags.
                List<ResolveInfo> queryIntentServices = homeActivity.getPackageManager().queryIntentServices(intent, 0);
                boolean spokenFeedbackEnabled = false;
                if (queryIntentServices != null && queryIntentServices.size() > 0) {
                    // From API 26, a service counts only if its "package/name" string appears in
                    // the colon-separated enabled_accessibility_services secure setting. The match
                    // is case-insensitive, so "pkg/pkg.Svc" matches a ResolveInfo with package pkg
                    // and name pkg.Svc.
                    if (Build.VERSION.SDK_INT >= 26) {
                        for (ResolveInfo resolveInfo : queryIntentServices) {
                            String str = resolveInfo.serviceInfo.packageName + "/" + resolveInfo.serviceInfo.name;
                            TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
                            // The setting is read again for every resolved service. A null value
                            // leaves that service marked as not enabled.
                            String string = Settings.Secure.getString(homeActivity.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
                            boolean serviceEnabled = false;
                            if (string != null) {
                                simpleStringSplitter.setString(string);
                                while (simpleStringSplitter.hasNext()) {
                                    if (simpleStringSplitter.next().equalsIgnoreCase(str)) {
                                        serviceEnabled = true;
                                        break;
                                    }
                                }
                            }
                            // OR-accumulating means one enabled spoken-feedback service is enough
                            // to set the flag.
                            spokenFeedbackEnabled |= serviceEnabled;
                        }
                    } else {
                        // Below API 26, a resolved spoken-feedback service counts when any running
                        // service has the same package name.
                        ArrayList<String> runningPackages = new ArrayList<>();
                        // Integer.MAX_VALUE asks getRunningServices for every running service it
                        // will return, with no practical cap.
                        for (ActivityManager.RunningServiceInfo serviceInfo : ((ActivityManager) homeActivity.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
                            runningPackages.add(serviceInfo.service.getPackageName());
                        }
                        for (ResolveInfo resolveInfo : queryIntentServices) {
                            if (runningPackages.contains(resolveInfo.serviceInfo.packageName)) {
                                spokenFeedbackEnabled = true;
                            }
                        }
                    }
                }
                // Reported as accessible only when the manager is enabled and at least one
                // spoken-feedback service was found. An empty or null query result gives false.
                boolean accessible = accessibilityEnabled && spokenFeedbackEnabled;
                org.greenrobot.eventbus.OooO0o_2 eventBus = SdkUtils.eventBus;
                String trackTag = TrackHelper.TAG;
                // Each of the six events below gets its own map with a "result" key, and is sent
                // through TrackHelper.trackActProps with true as the last argument.
                HashMap<String, String> cardStyleParams = new HashMap<>();
                cardStyleParams.put("result", String.valueOf(cardStyle));
                TrackHelper.trackActProps("HomePage", "HomePageCardStyle", cardStyleParams, true);
                HashMap<String, String> backgroundStyleParams = new HashMap<>();
                // The background style is reported as 1 whatever value arrived.
                backgroundStyleParams.put("result", String.valueOf(1));
                TrackHelper.trackActProps("HomePage", "HomePageBackgroundStyle", backgroundStyleParams, true);
                HashMap<String, String> trafficParams = new HashMap<>();
                // The boolean from AppPreferences.getRegion is reported as "1" or "0".
                trafficParams.put("result", trafficProtection ? "1" : "0");
                TrackHelper.trackActProps("Setting", "TrafficProtection", trafficParams, true);
                HashMap<String, String> colorStyleParams = new HashMap<>();
                colorStyleParams.put("result", isNightModeContext ? "1" : "0");
                // result tells whether the context is in night mode, and source tells whether
                // followSystem held.
                colorStyleParams.put("source", followSystem ? "1" : "0");
                TrackHelper.trackActProps("HomePage", "HomePageColorStyle", colorStyleParams, true);
                HashMap<String, String> languageParams = new HashMap<>();
                // The string from FileUtils.chars is passed on unchanged as the language status.
                languageParams.put("result", languageStatus);
                TrackHelper.trackActProps("LanguageSetting", "LanguageSettingLangStatus", languageParams, true);
                HashMap<String, String> accessibleParams = new HashMap<>();
                accessibleParams.put("result", accessible ? "1" : "0");
                TrackHelper.trackActProps("HomePage", "HomePageAccessible", accessibleParams, true);
                return;
            }
            case 1: {
                // A null value throws a NullPointerException here on unboxing.
                boolean visible = (Boolean) obj;
                int defaultTabIndex = HomeActivity.DEFAULT_TAB_INDEX;
                homeActivity.setMessageRedDotVisible(visible);
                return;
            }
            case 2: {
                HomeUiState homeUiState = (HomeUiState) obj;
                // True on the first update, when pendingRestore is false, or when showMall or
                // useDiscoverFragment differs from the stored values. For example, stored
                // showMall=true and useDiscoverFragment=false against a new true/true gives true.
                boolean mallTabChanged = !(homeActivity.pendingRestore && homeActivity.pendingRefresh == homeUiState.showMall && homeActivity.pendingAction == homeUiState.useDiscoverFragment);
                // Built like mallTabChanged but watches shouldSwitchMallToFind instead of
                // useDiscoverFragment, so each flag reacts to its own field plus showMall.
                boolean styleChanged = !(homeActivity.pendingRestore && homeActivity.pendingRefresh == homeUiState.showMall && homeActivity.pendingSync == homeUiState.shouldSwitchMallToFind);
                // Both comparisons above must run before these stores. If they ran after, they
                // would compare the new state with itself and never report a change.
                homeActivity.pendingRestore = true;
                homeActivity.pendingRefresh = homeUiState.showMall;
                homeActivity.pendingAction = homeUiState.useDiscoverFragment;
                homeActivity.pendingSync = homeUiState.shouldSwitchMallToFind;
                if (styleChanged) {
                    // On a style change the dark mode is reapplied and the red dot is restored
                    // from messageRedDot's current value. Only Boolean.TRUE shows it, so null or
                    // false hides it.
                    homeActivity.refreshDarkMode(AppUiUtils.isNightModeContext(homeActivity));
                    homeActivity.setMessageRedDotVisible(Boolean.TRUE.equals(homeActivity.homeTabsViewModel.messageRedDot.OooO0Oo()));
                }
                if (mallTabChanged) {
                    HomeViewModel.TabID tabID = HomeViewModel.TabID.TAB_MESSAGE_OR_MALL;
                    String tag = tabID.toString();
                    // The shared mall/message tab is looked up by the string form of its TabID,
                    // the same tag used when it is added.
                    Fragment tabFragment = homeActivity.getSupportFragmentManager().findFragmentByTag(tag);
                    // Drop the tab's fragment when it no longer matches the mall/message mode
                    if (homeUiState.showMall
                            ? homeUiState.useDiscoverFragment
                                    ? tabFragment != null && !(tabFragment instanceof DiscoverMallFragment)
                                    : tabFragment != null && !(tabFragment instanceof MallFragment)
                            : tabFragment != null && !(tabFragment instanceof MessageCenterFragment)) {
                        FragmentManager supportFragmentManager = homeActivity.getSupportFragmentManager();
                        supportFragmentManager.getClass();
                        androidx.fragment.app.OooO00o_2 transaction = new androidx.fragment.app.OooO00o_2(supportFragmentManager);
                        transaction.OooOO0o(tabFragment);
                        transaction.OooO0oo();
                        // Clearing the reference lets the next block treat the tab as empty and
                        // create a fragment that fits the new mode.
                        tabFragment = null;
                    }
                    // A replacement is created here only while the mall/message tab is current.
                    // Otherwise the firstAdd path below creates it when that tab becomes current.
                    if (homeUiState.currentTab == tabID && tabFragment == null) {
                        // getFragment may return null, and then nothing is added.
                        Fragment newFragment = homeActivity.homeViewModel.getFragment(tabID);
                        if (newFragment != null) {
                            FragmentManager supportFragmentManager2 = homeActivity.getSupportFragmentManager();
                            supportFragmentManager2.getClass();
                            androidx.fragment.app.OooO00o_2 transaction2 = new androidx.fragment.app.OooO00o_2(supportFragmentManager2);
                            // The fragment goes into the activity's fragmentContainer, tagged with
                            // the TabID string that later findFragmentByTag calls use.
                            transaction2.OooO0OO(homeActivity.fragmentContainer.getId(), newFragment, tag, 1);
                            transaction2.OooOOO0(newFragment);
                            transaction2.OooO0oo();
                        }
                    } else if (homeUiState.showMall && tabFragment == null) {
                        boolean ready = homeActivity.homeUseCase.ready;
                    }
                }
                // After the mall/message reconciliation, the current tab is shown and the last tab
                // is set not visible. TAB_UNKNOWN on either side skips that half.
                HomeViewModel.TabID tabID2 = homeUiState.currentTab;
                HomeViewModel.TabID lastTab = homeUiState.lastTab;
                HomeViewModel.TabID tabID3 = HomeViewModel.TabID.TAB_UNKNOWN;
                if (tabID2 != tabID3) {
                    Fragment currentFragment = homeActivity.getSupportFragmentManager().findFragmentByTag(tabID2.toString());
                    // Called with the lookup result, which is null on the first visit to a tab.
                    HomeActivity.setFragmentVisible(currentFragment, true);
                    // A fragment missing from the manager means this tab was never added. It is
                    // then built by homeViewModel.getFragment and added under the tab's tag.
                    boolean firstAdd = currentFragment == null;
                    if (firstAdd) {
                        Logger2.info("HomeActivity", "onItem(".concat(String.valueOf(tabID2)).concat(") firstAdd"));
                        currentFragment = homeActivity.homeViewModel.getFragment(tabID2);
                    }
                    if (currentFragment != null) {
                        FragmentManager supportFragmentManager4 = homeActivity.getSupportFragmentManager();
                        supportFragmentManager4.getClass();
                        androidx.fragment.app.OooO00o_2 transaction4 = new androidx.fragment.app.OooO00o_2(supportFragmentManager4);
                        if (firstAdd) {
                            transaction4.OooO0OO(homeActivity.fragmentContainer.getId(), currentFragment, tabID2.toString(), 1);
                        }
                        transaction4.OooOOO0(currentFragment);
                        // The fade-in and fade-out animation resources are passed to the same
                        // transaction for this tab switch.
                        transaction4.OooO0o0(R.anim.tui_vc_fade_in, R.anim.tui_vc_fade_out);
                        transaction4.OooO0oo();
                    }
                    // Fragments implementing ITrack get viewStart when their tab is shown here and
                    // viewStop when it is left below, so view tracking follows tab switches.
                    if (currentFragment instanceof ITrack) {
                        ((ITrack) currentFragment).viewStart();
                    }
                    BottomBarController bottomBarController = homeActivity.homeUiController;
                    bottomBarController.getClass();
                    // The bottom bar is synced to the new tab, and the system bars are then
                    // refreshed for the current night mode.
                    bottomBarController.selectTab(tabID2, false);
                    homeActivity.updateSystemBars(AppUiUtils.isNightModeContext(homeActivity));
                    // The device tab always shows the bottom bar. The personal-center tab shows it
                    // only when bottomBarHidden is false. Other tabs leave the bar as it is.
                    switch (tabID2) {
                        case TAB_MY_DEVICE:
                            homeActivity.showBottomBar();
                            break;
                        case TAB_PERSONAL_CENTER:
                            if (!homeActivity.bottomBarHidden) {
                                homeActivity.showBottomBar();
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The previous tab's fragment, when one exists under its tag, gets
                // setFragmentVisible false and its own transaction, separate from the one that
                // showed the current tab.
                if (lastTab != tabID3) {
                    Fragment lastFragment = homeActivity.getSupportFragmentManager().findFragmentByTag(lastTab.toString());
                    HomeActivity.setFragmentVisible(lastFragment, false);
                    if (lastFragment != null) {
                        FragmentManager supportFragmentManager5 = homeActivity.getSupportFragmentManager();
                        supportFragmentManager5.getClass();
                        androidx.fragment.app.OooO00o_2 transaction5 = new androidx.fragment.app.OooO00o_2(supportFragmentManager5);
                        transaction5.OooOO0O(lastFragment);
                        transaction5.OooO0oo();
                    }
                    if (lastFragment instanceof ITrack) {
                        ((ITrack) lastFragment).viewStop();
                    }
                }
                return;
            }
            default: {
                // One of three event subtypes is handled, checked in order. Any other event is
                // ignored.
                HomeViewModel.HomeEvent homeEvent = (HomeViewModel.HomeEvent) obj;
                int defaultTabIndex = HomeActivity.DEFAULT_TAB_INDEX;
                if (homeEvent instanceof JumpHomeEvent) {
                    ((JumpHomeEvent) homeEvent).jumpInfo.getAction().invoke(homeActivity);
                    return;
                }
                if (homeEvent instanceof UrlHomeEvent) {
                    UrlHomeEvent urlHomeEvent = (UrlHomeEvent) homeEvent;
                    // URL events act only when the device tab is current and its fragment is a
                    // DevicesFragmentV2. Otherwise the event is dropped without retry.
                    HomeViewModel.TabID currentTab = ((HomeUiState) homeActivity.homeViewModel.uiState.Ooooooo.getValue()).currentTab;
                    if (currentTab == HomeViewModel.TabID.TAB_MY_DEVICE) {
                        Fragment deviceFragment = homeActivity.getSupportFragmentManager().findFragmentByTag(currentTab.toString());
                        if (deviceFragment instanceof DevicesFragmentV2) {
                            UIJumpParam uIJumpParam = urlHomeEvent.payload;
                            // A null payload is ignored. Otherwise duid, model and the extra
                            // converted by BundleUtils.toBundle go to handleJump.
                            if (uIJumpParam != null) {
                                ((DevicesFragmentV2) deviceFragment).handleJump(uIJumpParam.duid, uIJumpParam.model, BundleUtils.toBundle(uIJumpParam.extra));
                            }
                        }
                    }
                    return;
                }
                if (homeEvent instanceof PluginOpenEvent) {
                    PluginOpenEvent pluginOpenEvent = (PluginOpenEvent) homeEvent;
                    // The activity opens the named plugin module at the route carried by the
                    // event.
                    homeActivity.openPlugin(pluginOpenEvent.pluginModule, pluginOpenEvent.route);
                }
                return;
            }
        }
    }
}
