/*
 * Routes bottom bar tab clicks to the home view model. For the message-or-mall tab it also
 * notifies whatever occupies that tab: the discover mall web page through JavaScript when discover
 * is enabled, otherwise the activity's message tab delegate. Tab IDs other than the three handled
 * are ignored.
 */
package com.zenreno.smart.activity

import applog.AppLogger
import com.zenreno.smart.fragment.MallFragment
import com.zenreno.smart.refactor.ui.discover.DiscoverMallFragment
import com.zenreno.smart.refactor.ui.home.BottomBarController
import com.zenreno.smart.refactor.ui.home.HomeViewModel

/**
 * Listens for bottom bar tab clicks and routes navigation accordingly.
 */
class HomeTabClickListener(
    val activity: HomeActivity
) : BottomBarController.BottomBarItemClickListener {
    override fun onTabClick(tabID: HomeViewModel.TabID) {
        AppLogger.d("HomeActivity", "BottomBarItemClickListener onTabClick, tab=$tabID")
        when (tabID) {
            HomeViewModel.TabID.TAB_MY_DEVICE
                -> activity.viewModel.onBottomBarItemClick(tabID, true)

            HomeViewModel.TabID.TAB_MESSAGE_OR_MALL -> {
                activity.viewModel.onBottomBarItemClick(tabID, true)
                // The discover flag is read from the current startup output at click time, so the
                // same tab can switch between mall and message behaviour between clicks.
                when (activity.viewModel.tabHelper.tabStartupOutput.value.isDiscoverEnabled) {
                    true -> {
                        // The fragment is looked up by the tab ID's string form, so it must have
                        // been added with that tag. If none is found, neither branch matches and
                        // nothing is notified.
                        val onShowFragment =
                            activity.supportFragmentManager.findFragmentByTag(tabID.toString())

                        if (onShowFragment is MallFragment) {
                            // MallFragment needs no notification
                        } else if (onShowFragment is DiscoverMallFragment) {
                            val discoverFragment = onShowFragment.getWebHelper()
                            // When webView is null the call is skipped. The result callback is
                            // null, so any value the script returns is discarded.
                            discoverFragment.webView?.evaluateJavascript(
                                "javascript:userClickMallTab()",
                                null
                            )
                        }
                    }

                    else -> {
                        activity.messageTabDelegate.onMessageTabClick()
                    }
                }
            }

            HomeViewModel.TabID.TAB_PERSONAL_CENTER
                -> activity.viewModel.onBottomBarItemClick(tabID, true)

            else -> {}
        }
    }
}
