/*
 * Routes the devices home screen's click and state callbacks through one function object whose
 * fixed caseIndex picks the branch that runs on each invoke. Each branch casts the incoming value
 * to the type it expects: a View for clicks, or a Boolean, String, Pair, tip object or marketing
 * bean for state updates. A value of the wrong type makes the cast throw. Branches read and write
 * state kept on the fragment, such as the open device menu popup, the cached empty-state views and
 * the forceRebuild and currentCardMode flags. Several branches register new instances with other
 * case numbers as click actions, and any caseIndex not matched below opens the message center.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.marketing.UIMarketingBean
import app.ui.binding.ImageTextItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zenreno.smart.R
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.models.DeviceSortBeanV2
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.DeviceSource
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity
import com.zenreno.smart.refactor.ui.netconfig.ConfigNetworkReactActivity
import com.zenreno.smart.refactor.ui.plugins.modules.HomeBigCardType
import com.zenreno.smart.refactor.ui.plugins.modules.HomeSmallCardType
import com.zenreno.smart.react.MultiRoleCallbackHandler
import com.zenreno.smart.sdk.track.TrackHelper
import app.logging.Logger2

/**
 * One instance serves one kind of callback, chosen by caseIndex at construction. Because the type
 * is a plain (Any?) -> Unit, the same class can be handed to setClickAction or to any observer
 * that takes such a function.
 */
class DevicesFragmentHandler(
    val fragment: DevicesFragmentV2,
    val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * Every path returns Unit. The early returns inside branches only skip the shared return at
     * the end, since nothing else follows the when.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The View cast means this case throws if it is invoked with anything other than a
                // non-null View.
                val v = value as android.view.View
                Logger2.d("DevicesFragment", "ivDeviceItemMenu onClickDebounced")
                fragment.devicesViewModel.popupDeviceItemMenu()
            }

            1 -> {
                val v = value as android.view.View
                // The list is built in current display order, with each card's index as its
                // position, so a save receives the full new order.
                val smallCardSortList = ArrayList<DeviceSortBeanV2>()
                var orderChanged = false
                // The order counts as changed when any card's position differs from the one stored
                // in cardHolderMap, or when a card has no stored position. For example, stored
                // {A:0, B:1} with current [B, A] gives B at 0 instead of 1, so the order is
                // changed. Only the current cards are checked; an entry left in the map for a card
                // that is no longer listed does not mark a change.
                for ((index, item) in fragment.smallCardItems.withIndex()) {
                    val deviceItem = item
                    // Stored positions are keyed by the device duid, not by the list item.
                    val previousIndex = fragment.cardHolderMap[deviceItem.device.duid]
                    if (previousIndex == null || index != previousIndex) {
                        orderChanged = true
                    }
                    // Every card is added whether or not its own position moved, because the save
                    // call takes the complete ordering.
                    smallCardSortList.add(
                        DeviceSortBeanV2(
                            DeviceSource.RR, deviceItem.device.duid, index
                        )
                    )
                }
                // Only a changed order is persisted, with the HOME sort type. If nothing moved,
                // the cards are just reset with false, so an unchanged drag never writes.
                if (orderChanged) {
                    fragment.devicesViewModel.saveDeviceOrder(
                        smallCardSortList,
                        DeviceSortType.HOME
                    )
                } else {
                    fragment.resetCards(false)
                }
                return Unit
            }

            2 -> {
                val item = value as UIMarketingBean
                // A click on a marketing element clears only the dialogShowing flag. The close
                // path in case 3 calls resetDialogState instead.
                fragment.devicesViewModel.onMarketingElementClick(item)
                fragment.devicesViewModel.dialogShowing = false
            }

            3 -> {
                val item = value as UIMarketingBean
                // Closing reports the element first and then resets the dialog state, so the view
                // model sees which element was dismissed before its state is cleared.
                fragment.devicesViewModel.onMarketingElementClose(item)
                fragment.devicesViewModel.resetDialogState()
            }

            // Cases 4, 10, 19 and 20 all pop a random avatar tip and log the same Click_rocky
            // event.
            4 -> {
                val v = value as android.view.View
                fragment.devicesViewModel.popAvatarRandTip()
                TrackHelper.trackSimpleEvent("HomePage", "Click_rocky")
            }

            5 -> {
                val hasMsgCenter = value as Boolean
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // That stops the branch before it reads the activity-scoped view model.
                fragment.requireActivity()
                // The dot is shown only when the mall is enabled and there are messages. For
                // example, showMall false with hasMsgCenter true still gives GONE.
                if (fragment.activityHomeViewModelLazy.value.state.value.showMall) {
                    Logger2.d("DevicesFragment", "showMsgCenterDot: " + hasMsgCenter)
                    fragment.binding2.msgCenterDot.visibility =
                        if (hasMsgCenter) android.view.View.VISIBLE else android.view.View.GONE
                } else {
                    fragment.binding2.msgCenterDot.visibility = android.view.View.GONE
                }
                return Unit
            }

            6 -> {
                val shouldShow = value as Boolean
                if (shouldShow) {
                    fragment.binding2.sideButton.visibility = android.view.View.VISIBLE
                    fragment.binding2.revealTextView.visibility = android.view.View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps both views' layout space, so the side
                    // button area does not collapse.
                    fragment.binding2.sideButton.visibility = android.view.View.INVISIBLE
                    fragment.binding2.revealTextView.visibility = android.view.View.INVISIBLE
                    // The reveal state is reset only on hide, so the next show starts the text
                    // animation from its initial state.
                    DevicesAnimationHelper.resetRevealState(fragment.binding2.revealTextView)
                }
                return Unit
            }

            7 -> {
                // A null tip returns early without touching any view.
                val follow = value as AvatarTipFollow? ?: return Unit
                val textRes = follow.tipResId
                val playAnim = follow.playAnim
                // While an animation is running, the text is hidden and no new reveal is queued,
                // so this tip is dropped.
                if (DevicesAnimationHelper.animating) {
                    fragment.binding2.revealTextView.visibility = android.view.View.INVISIBLE
                    return Unit
                }
                // The text stays hidden until the posted task runs and reveals it.
                fragment.binding2.revealTextView.visibility = android.view.View.INVISIBLE
                // post queues the reveal on the view's UI thread to run after this callback
                // returns, carrying the tip resource and the animation flag.
                fragment.binding2.revealTextView.post(DeviceTextRevealTask(textRes, fragment, playAnim))
                return Unit
            }

            8 -> {
                val shouldShow = value as Boolean
                // The side button and reveal text switch handlers with this flag. When shown, they
                // hide the avatar UI through cases 16 and 17. When hidden, they pop a tip through
                // cases 19 and 20.
                if (shouldShow) {
                    setClickAction(
                        fragment.binding2.sideButton, DevicesFragmentHandler(
                            fragment,
                            16
                        )
                    )
                    setClickAction(
                        fragment.binding2.revealTextView, DevicesFragmentHandler(
                            fragment,
                            17
                        )
                    )
                    // The safe cast skips the dismissal when the hosting activity is not a
                    // DevicesHost. A cardType of 1 dismisses the small-card module, and any other
                    // value, for example 2, dismisses the big-card module.
                    val host = fragment.activity as? DevicesHost
                    host?.dismissModule(
                        if (fragment.devicesViewModel.uiState.value.cardType == 1) HomeSmallCardType.HOME_SMALL_CARD else HomeBigCardType.HOME_BIG_CARD
                    )
                    fragment.updateFloatingTips()
                } else {
                    setClickAction(
                        fragment.binding2.sideButton, DevicesFragmentHandler(
                            fragment,
                            19
                        )
                    )
                    setClickAction(
                        fragment.binding2.revealTextView, DevicesFragmentHandler(
                            fragment,
                            20
                        )
                    )
                    // The overlay is set to GONE only when it is not already GONE, so an unchanged
                    // view is not written again.
                    if (fragment.binding2.overlayView.visibility != android.view.View.GONE) {
                        fragment.binding2.overlayView.visibility = android.view.View.GONE
                    }
                }
                return Unit
            }

            9 -> {
                val tip = value as String
                // The floating tips are rebuilt from fragment state. The String cast still throws
                // for a non-String value.
                fragment.updateFloatingTips()
            }

            10 -> {
                val v = value as android.view.View
                fragment.devicesViewModel.popAvatarRandTip()
                TrackHelper.trackSimpleEvent("HomePage", "Click_rocky")
            }

            11 -> {
                val v = value as android.view.View
                // Cases 11, 16 and 17 all hide the avatar UI.
                fragment.onAvatarUiHide()
            }

            12 -> {
                val visible = value as Boolean
                Logger2.d("DevicesFragment", "observe bigCardDeviceItemMenuValid [" + visible + "]")
                // GONE removes the big card menu from layout entirely when the selected device has
                // no valid menu.
                fragment.binding2.bigCardMenu.visibility =
                    if (visible) android.view.View.VISIBLE else android.view.View.GONE
            }

            13 -> {
                val anchorId = value as String
                // An empty anchor id, or a missing selected device, dismisses any open menu
                // instead of building one.
                if (anchorId.isNotEmpty()) {
                    val selectedItem = fragment.devicesViewModel.uiState.value.selectedDevice
                    if (selectedItem != null) {
                        val device = selectedItem.device
                        val productName =
                            fragment.devicesViewModel.uiState.value.popBigCardDeviceProductChannelName
                        Logger2.d("DevicesFragment", "observe popBigCardDeviceId [" + anchorId + "]")
                        val anchorView = fragment.binding2.bigCardMenu
                        val anchorGap = com.zenreno.smart.utils.AppUiUtils.dpToPx(8)
                        val edgeMargin = com.zenreno.smart.utils.AppUiUtils.dpToPx(16)
                        val existingPopup = fragment.deviceMenuPopup
                        // A second request while the popup is showing closes it, so repeated
                        // emissions toggle the menu.
                        if (existingPopup != null && existingPopup.isShowing) {
                            Logger2.d(
                                "DevicesFragment",
                                "showDeviceItemMenuPopup -> dismissDeviceItemMenuPopup isShowing"
                            )
                            fragment.dismissDeviceMenu()
                        } else {
                            // Inflating against a throwaway FrameLayout with attachToRoot false
                            // lets the root's layout_width and layout_height become real layout
                            // params, without adding the view to any parent.
                            val contentView = LayoutInflater.from(fragment.requireContext())
                                .inflate(
                                    R.layout.layout_device_item_menu_popup,
                                    android.widget.FrameLayout(fragment.requireContext()),
                                    false
                                )
                            val aliasText = contentView.requireViewById<TextView>(R.id.tv_alias)
                            val modelText = contentView.requireViewById<TextView>(R.id.tv_model)
                            val renameItem =
                                contentView.requireViewById<ConstraintLayout>(R.id.item_modify_alias)
                            val deleteItem =
                                contentView.requireViewById<ConstraintLayout>(R.id.item_delete_device)
                            val shareItem =
                                contentView.requireViewById<ConstraintLayout>(R.id.item_share_device)
                            aliasText.text = device.name
                            modelText.text = productName
                            // Received devices hide the alias and delete items and get empty click
                            // actions. Owned devices show both items and bind
                            // DeviceCardClickHandler cases 2 and 0 to them.
                            if (device.received) {
                                renameItem.visibility = android.view.View.GONE
                                deleteItem.visibility = android.view.View.GONE
                                setClickAction(
                                    renameItem,
                                    { }
                                )
                                setClickAction(
                                    deleteItem,
                                    { }
                                )
                            } else {
                                renameItem.visibility = android.view.View.VISIBLE
                                deleteItem.visibility = android.view.View.VISIBLE
                                setClickAction(
                                    renameItem,
                                    DeviceCardClickHandler(
                                        2,
                                        fragment,
                                        selectedItem
                                    )
                                )
                                setClickAction(
                                    deleteItem,
                                    DeviceCardClickHandler(
                                        0,
                                        fragment,
                                        selectedItem
                                    )
                                )
                            }
                            // The share item is bound for every device, received or owned.
                            setClickAction(
                                shareItem,
                                DeviceCardClickHandler(
                                    selectedItem,
                                    fragment
                                )
                            )
                            // The fourth argument makes the popup focusable, so it takes touches
                            // and back presses. Together with isOutsideTouchable, a tap outside
                            // dismisses it.
                            val popup =
                                PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                            popup.isOutsideTouchable = true
                            popup.setOnDismissListener(
                                PopupDismissListener(
                                    fragment,
                                    0
                                )
                            )
                            // The popup is stored before the attach check, so the
                            // dismissDeviceMenu call in the detached path can find and clear it.
                            fragment.deviceMenuPopup = popup
                            // An attached anchor gets a detach listener so the popup can follow
                            // the anchor's lifetime. A detached anchor ends the branch without
                            // showing anything.
                            if (ViewCompat.isAttachedToWindow(anchorView)) {
                                anchorView.addOnAttachStateChangeListener(
                                    AnchorDetachListener(
                                        anchorView,
                                        fragment
                                    )
                                )
                            } else {
                                Logger2.d(
                                    "DevicesFragment",
                                    "anchor doOnDetach -> dismissDeviceItemMenuPopup"
                                )
                                fragment.dismissDeviceMenu()
                                return Unit
                            }
                            val displayMetrics = fragment.resources.displayMetrics
                            val screenWidth = displayMetrics.widthPixels
                            val screenHeight = displayMetrics.heightPixels
                            // Measuring with AT_MOST against the screen size gives the popup's
                            // natural width before it is shown, which the horizontal position
                            // needs.
                            contentView.measure(
                                android.view.View.MeasureSpec.makeMeasureSpec(
                                    screenWidth,
                                    android.view.View.MeasureSpec.AT_MOST
                                ),
                                android.view.View.MeasureSpec.makeMeasureSpec(
                                    screenHeight,
                                    android.view.View.MeasureSpec.AT_MOST
                                )
                            )
                            // A zero measured width falls back to 1, so the position math still
                            // runs with a positive width.
                            val popupWidth = contentView.measuredWidth.takeIf { it > 0 } ?: 1
                            val location = IntArray(2)
                            anchorView.getLocationOnScreen(location)
                            val anchorY = location[1]
                            val anchorHeight = anchorView.height
                            val layoutDirection =
                                ViewCompat.getLayoutDirection(anchorView)
                            // In RTL the popup sits edgeMargin from the left edge. Otherwise its
                            // right edge sits edgeMargin from the screen's right. For example,
                            // width 1080, margin 48 and popup 600 give x = 1080 - 48 - 600 = 432.
                            val anchorX = if (layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL) {
                                edgeMargin
                            } else {
                                screenWidth - edgeMargin - popupWidth
                            }
                            // The popup opens just below the anchor. For example, anchor top 300,
                            // height 72 and gap 24 give y = 396.
                            val anchorYPos = anchorY + anchorHeight + anchorGap
                            // setOnDismissListener keeps only the latest listener, so this case 1
                            // listener replaces the case 0 one set earlier and is the one active
                            // when the popup is shown.
                            popup.setOnDismissListener(
                                PopupDismissListener(
                                    fragment,
                                    1
                                )
                            )
                            // The popup is placed on the activity's decor view, or on the anchor's
                            // root view when the window is null. Coordinates are screen-absolute
                            // because of NO_GRAVITY.
                            val decorView =
                                fragment.requireActivity().window?.decorView ?: anchorView.rootView
                            popup.showAtLocation(decorView, Gravity.NO_GRAVITY, anchorX, anchorYPos)
                        }
                    } else {
                        Logger2.d("DevicesFragment", "observe popBigCardDeviceId empty")
                        fragment.dismissDeviceMenu()
                    }
                } else {
                    Logger2.d("DevicesFragment", "observe popBigCardDeviceId empty")
                    fragment.dismissDeviceMenu()
                }
                return Unit
            }

            14 -> {
                // The state arrives as a Pair of a numeric view type and a payload list. A
                // non-Number first element or a non-List second element throws here.
                val state = value as Pair<*, *>
                val viewType = (state.first as Number).toInt()
                val payload = state.second as List<*>
                GeneralUtils.logWarningIndexed(
                    viewType,
                    "uiState flow changed viewType: ",
                    "DevicesFragment"
                )
                when (viewType) {
                    // View type 1 shows the image-and-text header. forceRebuild is set so a later
                    // type 2 emission rebuilds its content even when currentCardMode already holds
                    // the sentinel.
                    1 -> {
                        fragment.forceRebuild = true
                        fragment.pendingScroll = true
                        fragment.binding2.refreshLayout.setEnableOverScrollDrag(true)
                        // The header binding is inflated once and cached in pluginPageFactory.
                        // Later type 1 emissions reuse its root and skip the icon, text and margin
                        // setup.
                        val headerView = (fragment.pluginPageFactory ?: ImageTextItemBinding.inflate(
                            fragment.layoutInflater,
                            null
                        ).also { binding ->
                            binding.label.also { label ->
                                binding.icon.setImageResource(R.drawable.ic_device_list_empty_v2)
                                label.setText(R.string.devices_empty_text_v2)
                                val params = label.layoutParams as ViewGroup.MarginLayoutParams
                                // The label's bottom margin is taken from cardBottomPadding so it
                                // lines up with card spacing.
                                params.bottomMargin = fragment.cardBottomPadding
                                label.layoutParams = params
                            }
                            fragment.pluginPageFactory = binding
                        }).root
                        fragment.binding2.refreshLayout.setRefreshContent(headerView)
                        fragment.binding2.refreshLayout.finishRefresh()
                        // Cards are reset only when the empty container is visible, in this branch
                        // and in types 2 and 3.
                        if (fragment.binding2.emptyContainer.visibility == android.view.View.VISIBLE) {
                            fragment.resetCards(false)
                        }
                        fragment.updateCardLayoutParams()
                    }

                    2 -> {
                        fragment.pendingScroll = false
                        fragment.binding2.refreshLayout.setEnableOverScrollDrag(true)
                        if (fragment.binding2.emptyContainer.visibility == android.view.View.VISIBLE) {
                            fragment.resetCards(false)
                        }
                        // Int.MIN_VALUE marks the zero-device mode. The content is rebuilt when
                        // the mode was something else or a rebuild was forced. For example, mode 1
                        // rebuilds and stores MIN_VALUE, and a repeat emission with forceRebuild
                        // false only updates layout params.
                        if (Int.MIN_VALUE != fragment.currentCardMode || fragment.forceRebuild) {
                            fragment.currentCardMode = Int.MIN_VALUE
                            fragment.forceRebuild = false
                            fragment.binding2.refreshLayout.finishRefresh(0, false, null)
                            // The zero-device view is built once and cached in reactBridge. Later
                            // rebuilds reuse it.
                            var container = fragment.reactBridge
                            if (container == null) {
                                val root = fragment.layoutInflater.inflate(
                                    R.layout.devices_zero_v2,
                                    null,
                                    false
                                )
                                val buttonView =
                                    androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.btn_pairing) as Button?
                                val buttonId = R.id.btn_pairing
                                // Each required child is checked the way generated view bindings
                                // do it, throwing NullPointerException with the resource name when
                                // the layout lacks the id.
                                if (buttonView == null) {
                                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(buttonId))
                                }
                                val bgView =
                                    androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.bg_zero) as ImageView?
                                val bgId = R.id.bg_zero
                                if (bgView == null) {
                                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(bgId))
                                }
                                val rootLayout = root as ConstraintLayout
                                val animationView =
                                    androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.v_animation) as LottieAnimationView?
                                val animationId = R.id.v_animation
                                if (animationView == null) {
                                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(animationId))
                                }
                                val built =
                                    MultiRoleCallbackHandler(
                                        rootLayout,
                                        buttonView,
                                        animationView
                                    )
                                fragment.reactBridge = built
                                animationView.setImageAssetsFolder("lottie/noDevice/images")
                                val ctx = animationView.context
                                // The animation file is chosen by the context's night mode, and
                                // the images folder is set before the animation so its assets
                                // resolve.
                                animationView.setAnimation("lottie/noDevice/" + if (com.zenreno.smart.utils.AppUiUtils.isNightModeContext(
                                        ctx
                                    )
                                ) "placeholder_no_device_night.json" else "placeholder_no_device.json")
                                animationView.repeatCount = LottieDrawable.INFINITE
                                animationView.playAnimation()
                                // The pairing button opens network configuration through case 21.
                                setClickAction(
                                    (fragment.reactBridge
                                        ?: throw UninitializedPropertyAccessException("mZeroB")).secondary as Button,
                                    DevicesFragmentHandler(
                                        fragment,
                                        21
                                    )
                                )
                                // container is refreshed from the cached field so the freshly
                                // built view is the one placed below.
                                container = fragment.reactBridge ?: throw UninitializedPropertyAccessException("mZeroB")
                            }
                            fragment.binding2.refreshLayout.setRefreshContent(container.primary as ConstraintLayout)
                            fragment.updateCardVisibility()
                        }
                        fragment.updateCardLayoutParams()
                    }

                    3 -> {
                        // View type 3 disables over-scroll drag while the list is shown. View type
                        // 4 keeps it enabled and updates the list without the empty-container
                        // reset.
                        fragment.binding2.refreshLayout.setEnableOverScrollDrag(false)
                        if (fragment.binding2.emptyContainer.visibility == android.view.View.VISIBLE) {
                            fragment.resetCards(false)
                        }
                        // The payload list is passed through to the fragment to rebuild the card
                        // list.
                        fragment.updateCardList(payload)
                    }

                    4 -> {
                        fragment.binding2.refreshLayout.setEnableOverScrollDrag(true)
                        fragment.updateCardList(payload)
                    }
                }
                return Unit
            }

            15 -> {
                val v = value as android.view.View
                // A click hides the blur layout, passing false to the helper.
                DevicesAnimationHelper.hideBlurLayout(fragment, false)
            }

            16 -> {
                val v = value as android.view.View
                fragment.onAvatarUiHide()
            }

            17 -> {
                val v = value as android.view.View
                fragment.onAvatarUiHide()
            }

            18 -> {
                val v = value as android.view.View
                // Cases 18 and 21 both open the network configuration screen from the fragment's
                // context.
                fragment.startActivity(
                    Intent(
                        fragment.context,
                        ConfigNetworkReactActivity::class.java
                    )
                )
            }

            19 -> {
                val v = value as android.view.View
                fragment.devicesViewModel.popAvatarRandTip()
                TrackHelper.trackSimpleEvent("HomePage", "Click_rocky")
            }

            20 -> {
                val v = value as android.view.View
                fragment.devicesViewModel.popAvatarRandTip()
                TrackHelper.trackSimpleEvent("HomePage", "Click_rocky")
            }

            21 -> {
                val v = value as android.view.View
                fragment.startActivity(
                    Intent(
                        fragment.context,
                        ConfigNetworkReactActivity::class.java
                    )
                )
            }

            else -> {
                // Any caseIndex outside 0 to 21 lands here, opens the message center and logs the
                // click.
                val v = value as View
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        MessageCenterActivity::class.java
                    )
                )
                TrackHelper.trackSimpleEvent(
                    "MessageCenter",
                    "Click_message_center"
                )
            }
        }

        return Unit
    }
}
