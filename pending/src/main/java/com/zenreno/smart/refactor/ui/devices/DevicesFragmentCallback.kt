/*
 * Routes clicks and observed state for the devices screen through one callback class, where the
 * integer id chosen at construction selects the behaviour. Each instance holds a fragment and an
 * id and is handed to click listeners or observers as a one-argument function. On invoke it casts
 * its argument to the type that id expects, then acts on the fragment, its view model and its view
 * binding. Some ids install further instances on views, such as the avatar click handlers or the
 * empty-state button. Several ids share identical actions, and any id outside 0 to 19 opens the
 * message center.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.DeviceSortBeanV2
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.DeviceSource
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.extensions.setOnSafeClickListener
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity
import com.zenreno.smart.refactor.ui.netconfig.ConfigNetworkReactActivity
import com.zenreno.smart.sdk.track.Tracker
import com.zenreno.smart.utils.dp
import com.zenreno.smart.utils.isNight
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import emptystate.EmptyStateBinding
import kotlin.Pair
import logging.AppLogger
import marketing.MarketingElement
import viewfinder.ViewFinder
import zerostate.ZeroBinding

/**
 * Implements Function1 directly so the same class can act as a view click handler or a state
 * observer. Callers must pass the argument type that the chosen id casts to; a mismatch, or null
 * where a non-null type is cast, makes invoke throw.
 */
class DevicesFragmentCallback(val fragment: DevicesFragmentV2, val id: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val it = p1 as View
                // Id 0 handles a click on the device item menu icon by forwarding a popup request
                // to the view model.
                AppLogger.d("DevicesFragment", "ivDeviceItemMenu onClickDebounced")
                fragment.viewModel().popupDeviceItemMenu()
            }
            1 -> {
                val it = p1 as View
                val newList = mutableListOf<DeviceSortBeanV2>()
                var sortChanged = false
                // Compares each item's current position with the order recorded in deviceOrder.
                // For example, if the recorded order is a=0, b=1 and the list is now [b, a], b
                // sits at index 0 but was recorded at 1, so sortChanged becomes true.
                for ((index, item) in fragment.deviceItems().withIndex()) {
                    // Every list entry is assumed to be a DeviceItem; any other item type makes
                    // this cast throw.
                    val device = item as DeviceItem
                    val originalOrder = fragment.deviceOrder[device.info.duid]
                    // A device with no recorded position counts as a change, so newly added
                    // devices also trigger a save.
                    if (originalOrder == null || index != originalOrder) sortChanged = true
                    newList.add(
                        DeviceSortBeanV2(
                            source = DeviceSource.RR,
                            did = device.info.duid,
                            sort = index,
                        ),
                    )
                }
                // Only a real reordering is persisted, under the HOME sort type; otherwise
                // updateDeviceOrder(false) is called without saving.
                if (sortChanged) {
                    fragment.viewModel().saveDeviceOrder(newList, DeviceSortType.HOME)
                } else {
                    fragment.updateDeviceOrder(false)
                }
            }
            2 -> {
                val data = p1 as MarketingElement
                // The click is forwarded before the showing flag is cleared, so the view model
                // still sees the element as showing while it handles the click.
                fragment.viewModel().onMarketingElementClick(data)
                fragment.viewModel().marketingElementShowing = false
            }
            3 -> {
                val data = p1 as MarketingElement
                // Closing notifies the view model twice: once with the closed element and once
                // through onMarketingAdClosed.
                fragment.viewModel().onMarketingElementClose(data)
                fragment.viewModel().onMarketingAdClosed()
            }
            4 -> {
                val it = p1 as View
                // Ids 4, 10, 16 and 17 all open the Rocky page and record the same tracking event.
                fragment.viewModel().openRockyPage()
                Tracker.track("HomePage", "Click_rocky")
            }
            5 -> {
                val hasUnreadMessage = p1 as Boolean
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so this update stops here once the fragment is detached.
                fragment.requireActivity()
                // The dot is visible only when the home UI state reports messages and the unread
                // flag is true. For example, hasMessages=false with hasUnreadMessage=true still
                // hides it.
                if (fragment.homeViewModel.uiState.value.hasMessages) {
                    AppLogger.d("DevicesFragment", "showMsgCenterDot: $hasUnreadMessage")
                    fragment.binding().msgCenterDot.visibility =
                        if (hasUnreadMessage) View.VISIBLE else View.GONE
                } else {
                    fragment.binding().msgCenterDot.visibility = View.GONE
                }
            }
            6 -> {
                val show = p1 as Boolean
                if (show) {
                    fragment.binding().btnRockAvatar.visibility = View.VISIBLE
                    fragment.binding().tvAvatarMessage.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the avatar's layout space, so neighbouring views do not
                    // shift when it hides.
                    fragment.binding().btnRockAvatar.visibility = View.INVISIBLE
                    fragment.binding().tvAvatarMessage.visibility = View.INVISIBLE
                    // Stops any animation still running on the message bubble so it does not keep
                    // playing while hidden.
                    fragment.binding().tvAvatarMessage.clearAnimation()
                }
            }
            7 -> {
                val update = p1 as DeviceStatusUpdate?
                if (update != null) {
                    // The message is hidden in both branches. A new popup is scheduled only when
                    // no animation is in progress; while one runs, the update is dropped.
                    if (DevicesAnimationHelper.animating) {
                        fragment.binding().tvAvatarMessage.visibility = View.INVISIBLE
                    } else {
                        fragment.binding().tvAvatarMessage.visibility = View.INVISIBLE
                        // Posting defers the popup until the view's message queue runs, after the
                        // current layout pass.
                        fragment.binding().tvAvatarMessage.post(
                            PopupRunnable(update.message, fragment, update.forceUpdate),
                        )
                    }
                }
            }
            8 -> {
                val isBound = p1 as Boolean
                // The bound state picks the click handlers. Bound devices get ids 14 and 15, which
                // open the config page; otherwise ids 16 and 17 open the Rocky page.
                if (isBound) {
                    fragment.binding().btnRockAvatar.setOnSafeClickListener(
                        DevicesFragmentCallback(fragment, 14),
                    )
                    fragment.binding().tvAvatarMessage.setOnSafeClickListener(
                        DevicesFragmentCallback(fragment, 15),
                    )
                } else {
                    fragment.binding().btnRockAvatar.setOnSafeClickListener(
                        DevicesFragmentCallback(fragment, 16),
                    )
                    fragment.binding().tvAvatarMessage.setOnSafeClickListener(
                        DevicesFragmentCallback(fragment, 17),
                    )
                }
            }
            9 -> {
                val it = p1 as Boolean
                AppLogger.d("DevicesFragment", "observe bigCardDeviceItemMenuValid [$it]")
                // GONE removes the menu icon from layout entirely when the view model reports the
                // menu as invalid.
                fragment.binding().ivDeviceItemMenu.visibility = if (it) View.VISIBLE else View.GONE
            }
            10 -> {
                val it = p1 as View
                fragment.viewModel().openRockyPage()
                Tracker.track("HomePage", "Click_rocky")
            }
            11 -> {
                val popDid = p1 as String
                // An empty device id, or a pop state with no device, dismisses any open menu
                // instead of showing one.
                if (popDid.isNotEmpty()) {
                    val device = fragment.viewModel().popState.value.device
                    if (device != null) {
                        val deviceName = fragment.viewModel().popState.value.popName
                        AppLogger.d("DevicesFragment", "observe popBigCardDeviceId [$popDid]")
                        val anchorV = fragment.binding().ivDeviceItemMenu
                        // gap is the vertical space below the anchor. anchorMargin starts as the
                        // horizontal inset from the screen edge and is later turned into the x
                        // position.
                        val gap = dp(8)
                        var anchorMargin = dp(16)
                        // Acts as a toggle: if a popup is already showing, this update dismisses
                        // it and builds nothing.
                        if (fragment.popupWindow?.isShowing == true) {
                            AppLogger.d(
                                "DevicesFragment",
                                "showDeviceItemMenuPopup -> dismissDeviceItemMenuPopup isShowing",
                            )
                            fragment.dismissDeviceItemMenuPopup()
                        } else {
                            // Inflating against a throwaway FrameLayout root with attachToRoot
                            // false resolves the layout params without attaching the view to any
                            // parent.
                            val popupView = LayoutInflater.from(fragment.requireContext())
                                .inflate(
                                    /* resource = */ R.layout.view_device_item_menu,
                                    /* root = */ FrameLayout(fragment.requireContext()),
                                    /* attachToRoot = */ false,
                                )
                            val tvDeviceName = popupView.findViewById<TextView>(R.id.tvDeviceName)
                            val tvClickTip = popupView.findViewById<TextView>(R.id.tvClickTip)
                            val clConfigNetwork = popupView.findViewById<ConstraintLayout>(R.id.clConfigNetwork)
                            val clSettings = popupView.findViewById<ConstraintLayout>(R.id.clSettings)
                            val clChooseMarketing = popupView.findViewById<ConstraintLayout>(R.id.clChooseMarketing)
                            val deviceBean: RRDeviceBeanV2 = device.info
                            tvDeviceName.text = deviceBean.name
                            tvClickTip.text = deviceName
                            // For received devices, the config-network and settings rows are
                            // hidden. Only the marketing row set below stays visible.
                            if (deviceBean.received) {
                                clConfigNetwork.visibility = View.GONE
                                clSettings.visibility = View.GONE
                                clConfigNetwork.setOnSafeClickListener(PopItemClick(4))
                                clSettings.setOnSafeClickListener(PopItemClick(5))
                            } else {
                                clConfigNetwork.visibility = View.VISIBLE
                                clSettings.visibility = View.VISIBLE
                                clConfigNetwork.setOnSafeClickListener(MenuItemClick(0, fragment, device))
                                clSettings.setOnSafeClickListener(MenuItemClick(device, fragment))
                            }
                            clChooseMarketing.setOnSafeClickListener(MenuItemClick(2, fragment, device))
                            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both dimensions. The
                            // final true makes the popup focusable, and together with outside
                            // touchability, touches outside it can dismiss it.
                            val popupWindow = PopupWindow(popupView, -2, -2, true)
                            popupWindow.isOutsideTouchable = true
                            popupWindow.setOnDismissListener(DismissListener(fragment, 0))
                            fragment.popupWindow = popupWindow
                            // An anchor that is not attached to a window triggers a dismiss here.
                            // Otherwise a DetachAnchorListener is registered on the anchor with
                            // the fragment.
                            if (!ViewCompat.isAttachedToWindow(anchorV)) {
                                AppLogger.d("DevicesFragment", "anchor doOnDetach -> dismissDeviceItemMenuPopup")
                                fragment.dismissDeviceItemMenuPopup()
                            } else {
                                anchorV.addOnAttachStateChangeListener(DetachAnchorListener(anchorV, fragment))
                            }
                            val metrics = fragment.resources.displayMetrics
                            val screenWidth = metrics.widthPixels
                            val screenHeight = metrics.heightPixels
                            // Measuring with AT_MOST screen bounds gives the popup a measured
                            // width before it is shown, which the x calculation needs.
                            popupView.measure(
                                /* widthSpec = */ View.MeasureSpec.makeMeasureSpec(
                                    screenWidth,
                                    View.MeasureSpec.AT_MOST,
                                ),
                                /* heightSpec = */ View.MeasureSpec.makeMeasureSpec(
                                    screenHeight,
                                    View.MeasureSpec.AT_MOST,
                                ),
                            )
                            // A measured width of zero or less is replaced by 1 so the position
                            // math always has a positive width.
                            val popupWidth = popupView.measuredWidth.takeIf { pixels -> pixels > 0 } ?: 1
                            val intArray = IntArray(2)
                            anchorV.getLocationOnScreen(intArray)
                            val anchorTop = intArray[1]
                            val anchorHeight = anchorV.height
                            // In left-to-right layouts, the margin becomes the x that puts the
                            // popup's right edge anchorMargin from the screen's right. For
                            // example, width 1080, margin 48 and popup 600 give x = 432, so the
                            // right edge lands at 1032. In RTL the margin is used directly as x.
                            if (ViewCompat.getLayoutDirection(anchorV) != ViewCompat.LAYOUT_DIRECTION_RTL) {
                                anchorMargin = screenWidth - anchorMargin - popupWidth
                            }
                            // Places the popup gap pixels below the anchor's bottom edge. For
                            // example, anchorTop 200, height 60 and gap 24 give y = 284.
                            val finalY = anchorTop + anchorHeight + gap
                            // PopupWindow holds a single dismiss listener, so this one, with id 1,
                            // replaces the one set earlier with id 0.
                            popupWindow.setOnDismissListener(DismissListener(fragment, 1))
                            val root =
                                fragment.requireActivity().window?.decorView ?: anchorV.rootView
                            popupWindow.showAtLocation(
                                /* parent = */ root,
                                /* gravity = */ Gravity.NO_GRAVITY,
                                /* x = */ anchorMargin,
                                /* y = */ finalY,
                            )
                        }
                    } else {
                        AppLogger.d("DevicesFragment", "observe popBigCardDeviceId empty")
                        fragment.dismissDeviceItemMenuPopup()
                    }
                } else {
                    AppLogger.d("DevicesFragment", "observe popBigCardDeviceId empty")
                    fragment.dismissDeviceItemMenuPopup()
                }
            }
            12 -> {
                // The Pair's element types are not checked at runtime, so a list of the wrong
                // shape fails only later, where its items are used.
                val (type, devices) = p1 as Pair<Int, List<Any>>
                AppLogger.d("DevicesFragment", "uiState flow changed viewType: $type")
                when (type) {
                    1 -> {
                        // View type 1 marks the fragment for a reset and first load, then shows a
                        // lazily built empty-state view inside the refresh layout.
                        fragment.needsReset = true
                        fragment.isFirstLoad = true
                        fragment.binding().smartRefresh.o0000Ooo = true
                        val smartRefresh: SmartRefreshLayout = fragment.binding().smartRefresh
                        // The empty-state binding is inflated once and cached on the fragment, so
                        // later type 1 updates reuse the same view.
                        var emptyView = fragment.emptyBinding
                        if (emptyView == null) {
                            emptyView = EmptyStateBinding.inflate(/* inflater = */ fragment.layoutInflater, null)
                            emptyView.image.setImageResource(R.drawable.ic_had_supported_home_device)
                            val text = emptyView.text
                            text.setText(R.string.device_view_type_1_empty_hint)
                            val params = text.layoutParams as ViewGroup.MarginLayoutParams
                            // Applies the fragment's bottomMarginPx to the hint text's margin; the
                            // params must be set back on the view for the change to take effect.
                            params.bottomMargin = fragment.bottomMarginPx
                            text.layoutParams = params
                            fragment.emptyBinding = emptyView
                        }
                        smartRefresh.OooOo0o(emptyView.root)
                        fragment.binding().smartRefresh.OooO0oo()
                        // Whenever the bottom bar is visible, types 1, 2 and 3 all call
                        // updateDeviceOrder(false) before showing their content.
                        if (fragment.binding().bottomBar.visibility == View.VISIBLE) fragment.updateDeviceOrder(false)
                        fragment.hideEmptyHint()
                    }
                    2 -> {
                        fragment.isFirstLoad = false
                        fragment.binding().smartRefresh.o0000Ooo = true
                        if (fragment.binding().bottomBar.visibility == View.VISIBLE) fragment.updateDeviceOrder(false)
                        val currentOffset = fragment.savedOffset
                        val needsReset = fragment.needsReset
                        // Int.MIN_VALUE means no saved offset. The zero view is shown only if an
                        // offset was saved or a reset is pending, and both markers are cleared so
                        // the next type 2 update skips this block.
                        if (currentOffset != Int.MIN_VALUE || needsReset) {
                            fragment.savedOffset = Int.MIN_VALUE
                            fragment.needsReset = false
                            fragment.binding().smartRefresh.finishRefresh(0, false, null)
                            val smartRefresh: SmartRefreshLayout = fragment.binding().smartRefresh
                            var zeroBinding = fragment.mZeroB
                            if (zeroBinding == null) {
                                // The zero view is built once and cached in mZeroB. Each required
                                // child is looked up in turn, and construction continues only
                                // while every lookup succeeds.
                                val view = fragment.layoutInflater.inflate(2131493020, null, false)
                                // The first required child that is missing is reported by its id
                                var missingId = 2131296419
                                val button = ViewFinder.findChildView(2131296419, view) as Button?
                                if (button != null) {
                                    missingId = 2131296773
                                    if ((ViewFinder.findChildView(2131296773, view) as ImageView?) != null) {
                                        val layout = view as ConstraintLayout
                                        val lottieView =
                                            ViewFinder.findChildView(2131296943, view) as LottieAnimationView?
                                        if (lottieView != null) {
                                            zeroBinding = ZeroBinding(layout, button, lottieView)
                                            fragment.mZeroB = zeroBinding
                                            // Images come from the noDevice asset folder, and
                                            // night mode selects the night variant of the
                                            // animation file.
                                            lottieView.setImageAssetsFolder("lottie/noDevice/images")
                                            val context = lottieView.context
                                            lottieView.setAnimation(
                                                "lottie/noDevice/" + if (context.isNight()) {
                                                    "placeholder_no_device_night.json"
                                                } else {
                                                    "placeholder_no_device.json"
                                                },
                                            )
                                            // A repeat count of -1 makes the Lottie animation loop
                                            // indefinitely.
                                            lottieView.repeatCount = -1
                                            lottieView.playAnimation()
                                            // The zero view's button uses id 19, which opens
                                            // ConfigNetworkReactActivity.
                                            zeroBinding.button.setOnSafeClickListener(
                                                DevicesFragmentCallback(fragment, 19),
                                            )
                                        } else {
                                            missingId = 2131296943
                                        }
                                    }
                                }
                                // zeroBinding is still null only when a lookup failed, and
                                // missingId then holds the first failing child. For example, a
                                // present button and image with no animation view leaves it at the
                                // animation view's id, and the message shows that id's resource
                                // name.
                                if (zeroBinding == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: " +
                                            view.resources.getResourceName(missingId),
                                    )
                                }
                            }
                            smartRefresh.OooOo0o(zeroBinding.root)
                            fragment.showEmptyHint()
                        }
                        fragment.hideEmptyHint()
                    }
                    3 -> {
                        // Type 3 shows the list and clears the o0000Ooo flag that types 1, 2 and 4
                        // set to true.
                        fragment.binding().smartRefresh.o0000Ooo = false
                        if (fragment.binding().bottomBar.visibility == View.VISIBLE) {
                            fragment.updateDeviceOrder(false)
                        }
                        fragment.showDeviceList(devices)
                    }
                    4 -> {
                        fragment.binding().smartRefresh.o0000Ooo = true
                        // Type 4 shows the list like type 3, but keeps the flag set and leaves the
                        // bottom bar's ordering state alone.
                        fragment.showDeviceList(devices)
                    }
                }
            }
            13 -> {
                val it = p1 as View
                // Id 13 handles a view event by turning the fragment's loading state off.
                fragment.setLoading(false)
            }
            14 -> {
                val it = p1 as View
                fragment.openConfigPage()
            }
            15 -> {
                val it = p1 as View
                fragment.openConfigPage()
            }
            16 -> {
                val it = p1 as View
                fragment.viewModel().openRockyPage()
                Tracker.track("HomePage", "Click_rocky")
            }
            17 -> {
                val it = p1 as View
                fragment.viewModel().openRockyPage()
                Tracker.track("HomePage", "Click_rocky")
            }
            18 -> {
                val it = p1 as View
                // Ids 18 and 19 open ConfigNetworkReactActivity using the nullable
                // fragment.context, unlike the else branch, which uses requireContext.
                fragment.startActivity(Intent(/* packageContext = */ fragment.context, /* cls = */ ConfigNetworkReactActivity::class.java))
            }
            19 -> {
                val it = p1 as View
                fragment.startActivity(Intent(/* packageContext = */ fragment.context, /* cls = */ ConfigNetworkReactActivity::class.java))
            }
            else -> {
                // Every id not listed above opens MessageCenterActivity and records the message
                // center click event.
                val it = p1 as View
                fragment.startActivity(Intent(/* packageContext = */ fragment.requireContext(), /* cls = */ MessageCenterActivity::class.java))
                Tracker.track("MessageCenter", "Click_message_center")
            }
        }
    }
}
