/*
 * Routes a view click to one of many unrelated targets, where caseIndex picks both the type target
 * is cast to and the action taken. Most branches forward to a method or callback on the target. A
 * few carry their own logic: double-tap detection for the home bottom bar, clearing and
 * password-visibility toggling for text inputs, and tab selection for a sliding tab layout. The
 * listener keeps no mutable state; the home-tab branch stores its timing in the fragment.
 */
package com.facebook.internal

import android.os.SystemClock
import android.text.method.PasswordTransformationMethod
import android.view.View
import cell.ItemHolder
import com.google.android.material.datepicker.MaterialDatePicker
import com.zenreno.smart.R
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.home.HomeFragment
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.sdk.ZenrenoSdk
import com.zenreno.smart.sdk.track.Tracker
import com.zenreno.smart.widget.CompoundEditText
import com.zenreno.smart.widget.tablayout.SlidingTabLayout1
import input.ClearableInput
import input.InputController
import input.PasswordToggle
import logging.AppLogger
import zendesk.ui.android.common.loadmore.LoadMoreView
import zendesk.ui.android.conversation.header.ConversationHeaderView
import zendesk.ui.android.conversations.cell.ConversationCellView

// Shared click listener; caseIndex selects what the target is and how it reacts.
class Oooo0o0_2(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            // Every branch casts target without a check, so pairing a caseIndex with a target of
            // another type throws ClassCastException when the click happens.
            0 -> (target as OoooO0_2).cancel()
            1 -> {
                (target as com.facebook.login.OooOO0_2).o0000oo()
            }
            2 -> {
                (target as MaterialDatePicker<*>).run {
                    this.o000o0OO.setEnabled(o0000().OooOo0O())
                    o000o0O0.toggle()
                    // o000Oo alternates: 1 becomes 0, and any other value becomes 1.
                    o000Oo = if (o000Oo == 1) 0 else 1
                    o0000O0(o000o0O0)
                    o0000oO()
                }
            }
            3 -> {
                (target as HomeFragment).run {
                    // Only these three bottom-bar views are handled; a click on any other view id
                    // does nothing.
                    when (view.id) {
                        R.id.vg_mall, R.id.vg_my_device, R.id.vg_mine -> {
                            // A view id missing from tabIdsByViewId falls back to TAB_UNKNOWN
                            // instead of failing.
                            val id = HomeFragment.tabIdsByViewId[view.id]
                                ?: HomeViewModel.TabID.TAB_UNKNOWN

                            // A tap on the tab that is already selected goes through double-tap
                            // detection; a tap on another tab selects that tab at once.
                            if (currentTab == id) {
                                val nowMillis = SystemClock.elapsedRealtime()
                                // A second tap on the same tab within 450 ms counts as a double click
                                if (lastClickedTab == id && nowMillis - lastClickTime <= 450) {
                                    // Example: taps on the same tab at 1000 ms and 1300 ms are 300
                                    // ms apart, which is within 450, so they form a double tap and
                                    // the first tap's pending single-tap message is cancelled.
                                    cancelPendingTabClick()
                                    // With no tabClickListener the double tap is still consumed:
                                    // the pending single tap is dropped and nothing else happens.
                                    this.tabClickListener?.apply {
                                        AppLogger.log(
                                            "HomeActivity",
                                            "BottomBarItemClickListener onTabDoubleClick, tab=$id"
                                        )

                                        // Only the device tab acts on a double tap; every other
                                        // tab only logs it.
                                        when (id) {
                                            HomeViewModel.TabID.TAB_MY_DEVICE -> {
                                                AppLogger.log(
                                                    "HomeActivity",
                                                    "track DoubleClick_device_tab"
                                                )
                                                ZenrenoSdk.eventBus
                                                Tracker.trackEvent("Tabbar", "DoubleClick_device_tab")
                                                // The fragment is looked up through the activity by
                                                // the tab id's string form, and it gets the double
                                                // tap only if that lookup yields a
                                                // DevicesFragmentV2.
                                                val newFragment =
                                                    this.activity.Oooo0o0()
                                                        .OooOoo(id.toString())
                                                if (newFragment is DevicesFragmentV2) {
                                                    newFragment.onTabDoubleClicked()
                                                } else {
                                                    AppLogger.log(
                                                        "HomeActivity",
                                                        "DoubleClick_device_tab dispatch skipped: fragment not DevicesFragmentV2"
                                                    )
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                } else {
                                    // Remember this tap and handle it as a single click after 450 ms
                                    cancelPendingTabClick()
                                    // A tap at 1500 ms after one at 1000 ms is 500 ms apart, which
                                    // is over 450, so it also lands here and starts a new window
                                    // as a first tap.
                                    this.lastClickedTab = id
                                    this.lastClickTime = nowMillis
                                    val message = com.google.firebase.concurrent.OooO00o_2(
                                        9,
                                        this,
                                        id
                                    )
                                    // The message is kept in pendingTabClick and posted with the
                                    // same 450 ms delay that the double-tap check above uses.
                                    this.pendingTabClick = message
                                    this.handler.postDelayed(message, 450)
                                }
                            } else {
                                // Switching tabs first drops any single tap still pending, then
                                // selects the new tab before the listener is told.
                                cancelPendingTabClick()
                                selectTab(id, true)
                                tabClickListener?.onTabClick(id)
                            }
                        }
                    }
                }
            }
            4 -> {
                (target as CompoundEditText).editText.setText(null)
            }
            5 -> {
                (target as com.swmansion.rnscreens.OooO00o_2).run {
                    o000O00?.onClick(view)
                    o000O00O.OooO00o()
                }
            }
            6 -> {
                com.swmansion.rnscreens.OooOOo_2.OooO00o(target as com.swmansion.rnscreens.OooOOo_2)
            }
            7 -> {
                com.swmansion.rnscreens.Oooo0_2.OooOO0o(target as com.swmansion.rnscreens.Oooo0_2)
            }
            8 -> {
                (target as ClearableInput).run {
                    // With no editText the branch returns early, so updateViews is skipped as
                    // well.
                    val edt = editText ?: return@run
                    edt.text?.clear()
                    updateViews()
                }
            }
            9 -> (target as InputController).onActionClick()
            10 -> {
                (target as PasswordToggle).run {
                    val edt = editText ?: return@run
                    // The cursor end is saved before the swap so that it can be put back
                    // afterwards.
                    val pos = edt.selectionEnd
                    // Hidden text becomes plain by removing the transformation; any other state,
                    // including plain, becomes hidden.
                    if (editText?.transformationMethod is PasswordTransformationMethod) {
                        edt.transformationMethod = null
                    } else {
                        edt.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, and in that case the cursor
                    // is not restored.
                    if (pos >= 0) {
                        edt.setSelection(pos)
                    }
                    updateViews()
                }
            }
            11 -> {
                (target as SlidingTabLayout1).run {
                    // indexOfChild returns -1 when the clicked view is not a direct child of
                    // tabsContainer, and such clicks are ignored.
                    val index = tabsContainer.indexOfChild(view)
                    if (index != -1) {
                        // onTabSelect fires only when the page actually changes; clicking the
                        // current tab fires onTabReselect instead.
                        if (viewPager.getCurrentItem() != index) {
                            if (snapOnTabClick) {
                                viewPager.o000000o = false
                                viewPager.OooOo0O(index, 0, false, false)
                            } else {
                                viewPager.setCurrentItem(index)
                            }
                            onTabSelectListener?.onTabSelect()
                        } else {
                            onTabSelectListener?.onTabReselect()
                        }
                    }
                }
            }
            12 -> (target as LoadMoreView).run { o00o0O.OooO00o.invoke() }
            13 -> {
                ConversationHeaderView.o00Ooo
                (target as Function0<*>).invoke()
            }
            14 -> {
                ConversationCellView.o00000O0
                (target as ItemHolder).onCellClicked.invoke()
            }
            else -> {
                (target as zendesk.ui.android.conversation.bottomsheet.OooO0OO_2).run {
                    // The o0O0O00.OooO00o callback runs before the sheet is dismissed.
                    o0O0O00.OooO00o.invoke()
                    dismiss()
                }
            }
        }
    }
}
