/*
 * Routes each UiEvent from DevicesViewModelV2 to the DevicesFragmentV2 held as the bound receiver.
 * It acts as a two-argument function that takes the event plus a Continuation and returns Unit
 * without suspending. The single invoke method is one large when over the event type: device
 * events open plugins, reorder cards or show toasts, NPS events open score and reason dialogs, and
 * the nested UiDialogEvent branch builds and shows the fragment's modal dialogs and the marketing
 * banner. State lives on the fragment: lastClickTime for click debouncing, cardHolderMap for sort
 * order, and themeDialogHelper, promotionDialog and userExperienceDialog, which remember shown
 * dialogs so a later event can detect or dismiss them. Most paths that cannot show a dialog call
 * devicesViewModel.dismissDialog, and most that do show one report it through
 * trackDialogShow("popup").
 */
package com.zenreno.smart.refactor.ui.devices

import alert.CommonDialogBuilder
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import api.remote
import binder.MessageBinder
import com.facebook.react.bridge.Arguments
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.R
import com.zenreno.smart.model.DeviceManipulator
import com.zenreno.smart.refactor.data.models.ProductTag
import com.zenreno.smart.refactor.extensions.StringResTips
import com.zenreno.smart.refactor.extensions.StringTips
import com.zenreno.smart.refactor.extensions.Tips
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.extensions.showTips
import com.zenreno.smart.refactor.extensions.toTips
import com.zenreno.smart.refactor.ui.agreement.LearnMoreSpan
import com.zenreno.smart.refactor.ui.agreement.PromotionDialogAction
import com.zenreno.smart.refactor.ui.agreement.PromotionDialogFallbackAction
import com.zenreno.smart.refactor.ui.agreement.UserExperienceDialogAction
import com.zenreno.smart.refactor.ui.devices.DevicesViewModelV2.UiEvent
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.network.NetworkRequester
import com.zenreno.smart.theme.dialog.ActionConfirmDialog
import com.zenreno.smart.theme.dialog.CommonProtectDialog
import com.zenreno.smart.theme.dialog.ForceBindPhoneDialog
import com.zenreno.smart.theme.dialog.MarketingPopupDialog
import com.zenreno.smart.theme.dialog.NpsReasonDialog
import com.zenreno.smart.theme.dialog.NpsScoreDialog
import com.zenreno.smart.theme.dialog.PolicyDialog
import com.zenreno.smart.theme.dialog.SingleButtonDialog
import com.zenreno.smart.theme.dialog.UserPromotionDialog
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.widget.DialogParams
import com.zenreno.smart.widget.blurkit.BlurLayout
import container.AppContainer
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogUtil
import marketing.buildPopupUri

// Bound reference to DevicesFragmentV2.handleEvent
internal class DevicesFragmentV2SetupObservers18(receiver: Any) :
    AdaptedFunctionReference(
        /* arity = */ 2,
        /* receiver = */ receiver,
        /* owner = */ DevicesFragmentV2::class.java,
        /* name = */ "handleEvent",
        /* signature = */ "handleEvent(Lcom/zenreno/smart/refactor/ui/devices/DevicesViewModelV2${'$'}UiEvent;)V",
        /* flags = */ 4
    ), Function2<UiEvent, Continuation<Unit>, Any?> {

    /**
     * Casts the receiver to the fragment once and handles the event inline here, without
     * forwarding it to another method. Every branch, early returns included, yields Unit, so the
     * Continuation p2 is never touched and nothing suspends. An event type that no branch matches
     * falls through to the final return and is ignored.
     */
    override fun invoke(p1: UiEvent, p2: Continuation<Unit>): Any? {
        val receiver = this.receiver as DevicesFragmentV2
        // Read once up front; only the SortResultEvent branch modifies it.
        val cardHolderMap = receiver.cardHolderMap
        when (p1) {
            is FinishRefreshEvent -> {
                // Stops the pull-to-refresh indicator on the fragment's refresh layout.
                receiver.binding.refreshLayout.finishRefresh()
            }

            is BundleUiEvent -> {
                // Opens the event's destination through the fragment's openPluginDevice helper,
                // passing false for the flag that the plugin-click branch computes and forwarding
                // the event's args.
                DevicesFragmentV2.openPluginDevice(receiver, p1.destination, false, p1.args, 58)
            }

            is DeviceListEvent -> {
                // Packs the event's device list into a Bundle with MessageBinder.bindDevices, with
                // null as the first argument. That bundle goes with the event's sdkDevice to
                // DeviceManipulator.startPluginFromBean, which also receives the fragment's
                // deviceModel.
                val bundle = MessageBinder.bindDevices(
                    null,
                    p1.devices
                )
                DeviceManipulator.startPluginFromBean(
                    receiver.deviceModel, p1.sdkDevice, bundle
                )
            }

            is AvatarTipPopEvent -> {
                // Only the subtitle resource of the tip pair is used below; where it appears
                // depends on whether tipList is empty.
                val (titleRes, subtitleRes) = p1.tip
                val tipList = p1.tipList
                val scrollContent: View = receiver.binding.scrollContent
                // The device list and the avatar are hidden and the list stops taking clicks, so
                // the loading overlay built below takes their place on screen. The reveal state is
                // reset and DevicesAnimationHelper.animating is raised before the overlay starts.
                scrollContent.visibility = View.INVISIBLE
                DevicesAnimationHelper.resetRevealState(receiver.binding.scrollContent)
                scrollContent.isClickable = false

                DevicesAnimationHelper.animating = true
                val avatarContainer: View = receiver.binding.avatarContainer
                avatarContainer.visibility = View.INVISIBLE

                val blurLayout: BlurLayout = receiver.binding.blurLayout
                blurLayout.visibility = View.VISIBLE
                // Start the blur invalidation loop unless it is already running
                if (!blurLayout.o00Ooo) {
                    if (blurLayout.ooOO > 0) {
                        blurLayout.o00Ooo = true
                        Choreographer.getInstance().postFrameCallback(blurLayout.o00oO0o)
                    } else {
                        blurLayout.invalidate()
                    }
                }
                // Slides the blur layer down from above over 200 ms. The start y offset is minus
                // the layout's height, so a 600 px tall layout starts 600 px above its resting
                // place and ends at offset 0. If the layout has not been measured yet, its height
                // is 0 and it appears without moving.
                val animation = TranslateAnimation(
                    0.0f,
                    0.0f, -1.0f * blurLayout.height, 0.0f
                )
                animation.duration = 200
                blurLayout.startAnimation(animation)
                val loadingView: View = receiver.binding.loadingView
                loadingView.visibility = View.VISIBLE
                // Drops any click listener left on the loading view from earlier use before the
                // overlay is shown.
                receiver.binding.loadingView.setOnClickListener(null)
                val loadingIcon: ImageView = receiver.binding.loadingIcon
                // Picks a random entry of iconResIds. Each entry must be an animation-list
                // drawable, because the drawable is cast to AnimationDrawable below and any other
                // drawable type throws ClassCastException.
                loadingIcon.setImageResource(
                    DevicesAnimationHelper.iconResIds[DevicesAnimationHelper.iconResIds.indices.random()]
                )
                val drawable: Drawable = loadingIcon.drawable
                val animationDrawable: AnimationDrawable = drawable as AnimationDrawable
                animationDrawable.start()

                // When tips exist, the title shows the generic loading_tips text and the subtitle
                // shows the tip. When tipList is empty, the tip text moves into the title and the
                // subtitle is taken out of the layout with GONE, not just hidden.
                if (tipList.isNotEmpty()) {
                    receiver.binding.loadingTitle.visibility = View.VISIBLE
                    receiver.binding.loadingTitle.setText(R.string.loading_tips)
                    receiver.binding.loadingSubtitle.visibility = View.VISIBLE
                    receiver.binding.loadingSubtitle.setText(subtitleRes)
                } else {
                    receiver.binding.loadingTitle.visibility = View.VISIBLE
                    receiver.binding.loadingTitle.setText(subtitleRes)
                    receiver.binding.loadingSubtitle.visibility = View.GONE
                }
            }

            is DeviceItemPluginClickEvent -> {
                // Looks up the clicked device by duid in the view model's current state snapshot.
                // An unknown duid ends the handling before the debounce check, so it never updates
                // lastClickTime.
                val uiDevices: List<UIDeviceBean> =
                    receiver.devicesViewModel.stateHolder.state.value.uiDeviceBeans
                val deviceBean = uiDevices.firstOrNull { item: UIDeviceBean ->
                    item.device.duid == p1.duid
                }
                if (deviceBean == null) return Unit

                val forceEnter = p1.forceEnter
                val args = p1.args

                // uptimeMillis is monotonic, so changes to the wall clock cannot shorten or
                // stretch the one-second window.
                val uptimeMillis = SystemClock.uptimeMillis()
                // Ignore a plugin click that follows the previous one within a second
                if (uptimeMillis - receiver.lastClickTime < 1000L) {
                    LogUtil.info("DevicesFragment", "onDevicePluginClick too fast")
                    return Unit
                }

                LogUtil.info(
                    "DevicesFragment",
                    "onDevicePluginClick [$forceEnter] [${args != null}]"
                )

                // Only accepted clicks move lastClickTime, so rejected clicks do not extend the
                // window. With the last accepted click at 5000 ms, a click at 5800 ms (800 < 1000)
                // is dropped and one at 6000 ms is accepted.
                receiver.lastClickTime = uptimeMillis

                // Special devices always take the forced plugin path, even when the event does not
                // ask for it.
                val forcePlugin = forceEnter || deviceBean.isSpecialDevice
                // Without args the device opens straight through openPluginDevice. With args it
                // goes through the conversion and onDeviceClick path below.
                if (args == null) {
                    DevicesFragmentV2.openPluginDevice(
                        receiver,
                        deviceBean,
                        forcePlugin,
                        null,
                        60
                    )
                } else {
                    // The args are converted with React Native's Arguments.toBundle and passed to
                    // onDeviceClick. toTuya is the inverse of forcePlugin, and pluginLevel comes
                    // from the scene product, or is null when there is none. Any exception in
                    // conversion or in onDeviceClick falls back to the same openPluginDevice call
                    // used when args are absent, and the args are dropped.
                    try {
                        val map = Arguments.toBundle(args)
                        val product: ProductTag? = deviceBean.product.sceneProduct()
                        receiver.onDeviceClick(
                            bean = deviceBean,
                            forcePlugin = forcePlugin,
                            args = map,
                            entrancePlace = "",
                            pluginLevel = product?.pluginLevel,
                            toTuya = !forcePlugin
                        )
                    } catch (e: Exception) {
                        DevicesFragmentV2.openPluginDevice(
                            receiver,
                            deviceBean,
                            forcePlugin,
                            null,
                            60
                        )
                    }
                }
            }

            is DeviceItemLongClickEvent -> {
                // A long press finds the device by duid the same way a plugin click does, but
                // without debouncing; an unknown duid shows nothing.
                val uiDevices: List<UIDeviceBean> =
                    receiver.devicesViewModel.stateHolder.state.value.uiDeviceBeans
                val device: UIDeviceBean? = uiDevices.firstOrNull {
                    it.device.duid == p1.duid
                }
                if (device != null) {
                    receiver.showDeviceActions(device)
                }
            }

            is SortResultEvent -> {
                // On success the sort positions are rebuilt from scratch: the map is cleared and
                // refilled with did-to-order pairs from the result, then resetCards(true) is
                // called. A duplicate did keeps the last order in the list, so [(a,1),(b,2),(a,3)]
                // leaves a=3 and b=2. On failure only a long toast appears and the existing map
                // stays as it was.
                if (p1.success) {
                    cardHolderMap.clear()
                    for (order in p1.devices) {
                        cardHolderMap[order.did] = order.order
                    }
                    receiver.resetCards(true)
                } else {
                    ToastUtil.showLongToast(
                        ActivityDisplayUtil.getCurrentHost(),
                        R.string.error_DEVICE_SORT
                    )
                }
            }

            is RemoveDeviceEvent -> {
                // Both outcomes report through onLoadingError, with either the success or the
                // failure string. On success, onDeviceRemoved runs in a coroutine on the main
                // dispatcher tied to the fragment's lifecycle. It therefore starts after this call
                // returns and is cancelled if the lifecycle is destroyed first.
                if (p1.success) {
                    receiver.onLoadingError(R.string.device_success)
                    receiver.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        receiver.onDeviceRemoved(p1)
                    }
                } else {
                    receiver.onLoadingError(R.string.device_failed)
                }
            }

            is RenameDeviceEvent -> {
                // A failed rename converts the error to Tips. A string-resource tip is formatted
                // with its args when it has any; otherwise the resource id is shown directly. A
                // plain string tip is shown as it is. Tips types other than these two show no
                // toast.
                if (p1.success) {
                    receiver.onLoadingError(R.string.device_rename_successfully)
                } else {
                    val tips: Tips = p1.error.toTips()
                    when (tips) {
                        is StringResTips -> {
                            val tipRes: Int = tips.tipRes
                            val formatArgs: Array<out Any> = tips.formatArgs
                            if (formatArgs.isEmpty()) {
                                ToastUtil.showShortToast(
                                    receiver.requireContext(),
                                    tipRes
                                )
                            } else {
                                val string: String =
                                    receiver.getString(tipRes, *formatArgs)
                                ToastUtil.showShortToast(
                                    receiver.requireContext(),
                                    string
                                )
                            }
                        }

                        is StringTips -> {
                            val tipString: String = tips.tipString
                            ToastUtil.showShortToast(
                                receiver.requireContext(),
                                tipString
                            )
                        }
                    }
                }
            }

            is JumpEvent -> {
                // The jump action runs only while the fragment is attached to an activity; when it
                // is detached the event is dropped silently.
                val host = receiver.activity
                if (host != null) {
                    p1.info.action.invoke(host)
                }
            }

            is ToastTipsEvent -> {
                // Uses the same attachment check as JumpEvent; the tips are shown through the host
                // activity's showTips extension.
                val activity = receiver.activity
                if (activity != null) {
                    activity.showTips(p1.tips)
                }
            }

            is NpsScorePopUiEvent -> {
                // The score dialog is shown only when neither NPS dialog tag is present in the
                // activity's fragment manager, so these events never stack the score and reason
                // dialogs. If either tag is found, or there is no activity or manager, the view
                // model is told through dismissDialog instead. Back press and outside taps cannot
                // cancel the dialog.
                val activity = receiver.activity
                if (activity != null) {
                    val fragManager: FragmentManager? = activity.supportFragmentManager
                    if (fragManager != null) {
                        val scoreExists = fragManager.findFragmentByTag("dialog_nps_score") != null
                        val reasonExist = fragManager.findFragmentByTag("dialog_nps_reason") != null
                        if (scoreExists || reasonExist) {
                            receiver.devicesViewModel.dismissDialog()
                        } else {
                            val npsId = p1.npsId
                            val deviceName = p1.name
                            val icon = p1.devicePicture

                            val dialog = NpsScoreDialog()
                            val bundle = Bundle().apply {
                                putInt("id", npsId)
                                putString("name", deviceName)
                                putString("icon_url", icon)
                            }
                            dialog.arguments = bundle
                            dialog.setCancelable(false)
                            dialog.show(fragManager, "dialog_nps_score")

                            receiver.devicesViewModel.trackDialogShow("popup")
                        }
                    } else {
                        receiver.devicesViewModel.dismissDialog()
                    }
                } else {
                    receiver.devicesViewModel.dismissDialog()
                }
            }

            is NpsReasonPopEvent -> {
                // Mirrors the score branch, with the same check on both tags, but passes the
                // chosen score in place of the device name and shows the reason dialog under its
                // own tag.
                val activity = receiver.activity
                if (activity != null) {
                    val fragManager: FragmentManager? = activity.supportFragmentManager
                    if (fragManager != null) {
                        val scoreExists = fragManager.findFragmentByTag("dialog_nps_score") != null
                        val reasonExist = fragManager.findFragmentByTag("dialog_nps_reason") != null
                        if (scoreExists || reasonExist) {
                            receiver.devicesViewModel.dismissDialog()
                        } else {
                            val npsId = p1.npsId
                            val npsScore = p1.score
                            val icon = p1.devicePicture

                            val dialog = NpsReasonDialog()
                            val bundle = Bundle().apply {
                                putInt("id", npsId)
                                putInt("score", npsScore)
                                putString("icon_url", icon)
                            }
                            dialog.arguments = bundle
                            dialog.setCancelable(false)
                            dialog.show(fragManager, "dialog_nps_reason")

                            receiver.devicesViewModel.trackDialogShow("popup")
                        }
                    } else {
                        receiver.devicesViewModel.dismissDialog()
                    }
                } else {
                    receiver.devicesViewModel.dismissDialog()
                }
            }

            is UiEvent.UiDialogEvent -> {
                when (p1) {
                    is BooleanDialogEvent -> {
                        // A visible event shows the force-bind-phone dialog unless the activity is
                        // missing or a fragment with that tag already exists; either case reports
                        // dismissDialog. The instance is kept in themeDialogHelper and reused
                        // across events. A hidden event dismisses the stored dialog and clears the
                        // field, so the next visible event creates a new one.
                        if (p1.visible) {
                            val host = receiver.activity ?: run {
                                receiver.devicesViewModel.dismissDialog()
                                return Unit
                            }
                            if (host.supportFragmentManager.findFragmentByTag("force_bind_phone") != null) {
                                receiver.devicesViewModel.dismissDialog()
                                return Unit
                            }
                            if (receiver.themeDialogHelper == null) {
                                receiver.themeDialogHelper = ForceBindPhoneDialog()
                            }
                            receiver.themeDialogHelper?.let { dialog ->
                                dialog.setDismissListener(DialogDismissListener2(receiver, 0))
                                dialog.show(host.supportFragmentManager, "force_bind_phone")
                            }
                            receiver.devicesViewModel.trackDialogShow("popup")
                        } else {
                            receiver.themeDialogHelper?.dismiss()
                            receiver.themeDialogHelper = null
                        }
                    }

                    is DialogWithStringTips -> {
                        // Shows a one-button dialog with the fixed auto-switch title and text from
                        // string resources; none of the event's own data is used.
                        val host = receiver.activity ?: run {
                            receiver.devicesViewModel.dismissDialog()
                            return Unit
                        }
                        val title = receiver.getString(R.string.auto_switch_title)
                        val content = receiver.getString(R.string.auto_switch_tip)
                        val dialog = SingleButtonDialog()
                        val args = Bundle().apply {
                            putString("title", title)
                            putString("content", content)
                            putInt("btnStringRes", com.zenreno.smart.base.R.string.dialog_know)
                        }
                        dialog.arguments = args
                        dialog.setPageCallback(DialogDismissListener2(receiver, 2))
                        dialog.show(host.supportFragmentManager, "style_auto_switch")
                        receiver.devicesViewModel.trackDialogShow("popup")
                    }

                    is ShareDialogEvent -> {
                        // Fills the protection dialog from the shared device: nickname as title,
                        // device name, share expiry date and card picture URL. The two
                        // ShareDeviceAction instances differ only in their trailing index and are
                        // assigned to the share text and the got-it button.
                        val uiDeviceBean = p1.device
                        val host = receiver.activity ?: run {
                            receiver.devicesViewModel.dismissDialog()
                            return Unit
                        }
                        val rrDevice = uiDeviceBean.device
                        val title = rrDevice.nickname
                        val name = rrDevice.name
                        val expiredDate = uiDeviceBean.shareExpiredDate
                        val cardPicUrl = uiDeviceBean.cardPicUrl
                        val dialog = CommonProtectDialog()
                        val bundle = Bundle().apply {
                            putString("title", title)
                            putString("name", name)
                            putString("time", expiredDate)
                            putString("url", cardPicUrl)
                        }
                        dialog.arguments = bundle
                        dialog._shareTextView = ShareDeviceAction(receiver, rrDevice, 0)
                        dialog._gotitButton = ShareDeviceAction(receiver, rrDevice, 1)
                        dialog._shareDialogCallback = DialogDismissListener2(receiver, 1)
                        dialog.show(host.supportFragmentManager, "share_dialog")
                        receiver.devicesViewModel.trackDialogShow("popup")
                    }

                    is NotificationDialogEvent -> {
                        val notification = p1.notification
                        // One BooleanRef is shared by both button actions and the dismiss
                        // listener, so all three see the same flag object.
                        val isNavigatingAway = BooleanRef()
                        val builder = CommonDialogBuilder(
                            receiver.requireActivity(),
                            R.style.alertDialogStyle
                        )

                        // Inflates item_notification without a parent and sets it as the builder's
                        // custom view before create(), so the created dialog contains it.
                        val customView = run {
                            val inflater = LayoutInflater.from(receiver.requireActivity())
                            inflater.inflate(R.layout.item_notification, null)
                        }

                        (builder.params as DialogParams).view = customView

                        val dialog = builder.create()

                        // If notification is null, the dialog still shows the layout's default
                        // texts, its buttons get no click actions, and no read mark is sent.
                        // Otherwise the notification is marked read on the server as soon as it is
                        // bound, before the user does anything; the request expects no body (Void)
                        // and passes no callback.
                        notification?.let { notification ->
                            customView.findViewById<TextView>(R.id.text_title).text =
                                notification.title
                            customView.findViewById<TextView>(R.id.text_message).text =
                                notification.subTitle

                            customView.findViewById<Button>(R.id.btn_item_click).apply {
                                text = notification.content
                                setClickAction(NotificationDialogClickAction(isNavigatingAway, receiver, notification, dialog, 0))
                            }
                            customView.findViewById<Button>(R.id.btn_item_close).setClickAction(
                                NotificationDialogClickAction(isNavigatingAway, receiver, notification, dialog, 1)
                            )

                            val id = notification.id
                            NetworkRequester.request(
                                remote().setNotificationRead(id),
                                Void::class.java,
                                null,
                                "setNotificationRead"
                            )
                        }

                        // The dialog ignores back press and outside taps, so it closes only
                        // through code such as the button actions.
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setOnDismissListener(DialogDismissListener(isNavigatingAway, receiver, 1))
                        dialog.show()
                        receiver.devicesViewModel.trackDialogShow("popup")
                        // The width is set after show to 80% of the display width; for example,
                        // 1080 px gives 864 px. The height wraps the content.
                        val window = dialog.window
                        if (window != null) {
                            window.setLayout((ActivityDisplayUtil.getDisplayWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                    }

                    is NotificationPermissionEvent -> {
                        // A missing activity reports dismissDialog. Both actions are stored in the
                        // argument bundle as Serializable values. The cancel listener is set
                        // directly on the dialog and shares the same BooleanRef with them.
                        val host = receiver.activity ?: run {
                            receiver.devicesViewModel.dismissDialog()
                            return Unit
                        }
                        val isNavigatingAway = BooleanRef()
                        val content = receiver.getString(R.string.notification_tip)

                        val dialog = ActionConfirmDialog()
                        val args = Bundle().apply {
                            putString("content", content)
                            putSerializable(
                                "positive_act",
                                DevicesDialogContextAction(isNavigatingAway, receiver, 0)
                            )
                            putSerializable(
                                "negative_act",
                                DevicesDialogContextAction(isNavigatingAway, receiver, 1)
                            )
                            putBoolean("gravity", false)
                        }
                        dialog.arguments = args
                        dialog.cancelListener = NotificationPermissionCancelListener(isNavigatingAway, receiver)
                        dialog.show(host.supportFragmentManager, "notification_dialog")
                        receiver.devicesViewModel.trackDialogShow("popup")
                    }

                    is MarketingElementDialogEvent -> {
                        // The banner is a view in the fragment's own layout, not a dialog. Its two
                        // callbacks are set before setData binds the element. The view model is
                        // told through onMarketingElementShow rather than trackDialogShow, and no
                        // dismissDialog call happens here.
                        val marketingElement = p1.element
                        LogUtil.info("DevicesFragment", "show marketing banner: [${marketingElement.id}][true]")
                        receiver.binding.marketingBanner.also { banner ->
                            banner.listener = MarketingBannerCallback(receiver, 2)
                            banner.device = MarketingBannerCallback(receiver, 3)
                        }.setData(marketingElement)
                        receiver.devicesViewModel.onMarketingElementShow(marketingElement)
                    }

                    is MarketingPopupEvent -> {
                        // Each of the three guards (no element, no activity, no fragment manager)
                        // reports dismissDialog and stops. After them, the popup URI built from
                        // the element is logged and passed to the dialog as a string argument.
                        val marketingElement = p1.element
                        if (marketingElement == null) {
                            receiver.devicesViewModel.dismissDialog()
                            return Unit
                        }
                        val host = receiver.activity ?: run {
                            receiver.devicesViewModel.dismissDialog()
                            return Unit
                        }
                        val manager = host.supportFragmentManager ?: run {
                            receiver.devicesViewModel.dismissDialog()
                            return Unit
                        }
                        val tranUri = marketingElement.buildPopupUri(receiver.requireContext())
                        LogUtil.info("DevicesFragment", "show marketing popup: $tranUri")
                        val content = tranUri.toString()
                        val dialogWithUrl = MarketingPopupDialog()
                        dialogWithUrl.arguments = Bundle().apply {
                            putString("", content)
                        }
                        dialogWithUrl.setDismissDialogListener(DevicesCancelListener(receiver))
                        // Confirm and dismiss use two MarketingElementAction instances for the
                        // same element that differ only in their trailing index.
                        val onConfirm = MarketingElementAction(receiver, marketingElement, 0)
                        val onDismiss = MarketingElementAction(receiver, marketingElement, 1)
                        dialogWithUrl.setConfirmCallback(onConfirm)
                        dialogWithUrl.setDismissCallback(onDismiss)
                        val dialog = dialogWithUrl
                        dialog.show(manager, "marketing_popup")
                        receiver.devicesViewModel.onMarketingElementShow(marketingElement)
                    }

                    is PromotionDialogEvent -> {
                        // Acts only when no promotion dialog is stored or the stored one is no
                        // longer added, so a second event does not open a second copy. In that
                        // case the event is ignored without a dismissDialog call. A visible event
                        // shows UserPromotionDialog with serializable fallback actions; otherwise
                        // a PolicyDialog appears under the same tag. Either way the new dialog is
                        // stored in promotionDialog for the next check.
                        val visible: Boolean = p1.visible
                        val promotionDialog = receiver.promotionDialog
                        if (promotionDialog == null || !promotionDialog.isAdded) {
                            val isNavigatingAway = BooleanRef()
                            if (visible) {
                                val host: FragmentActivity = receiver.requireActivity()
                                val onAction = showPromotionDialogAction1(
                                    isNavigatingAway,
                                    receiver
                                )
                                val on = PromotionDialogFallbackAction(onAction, 0)
                                val dismiss = PromotionDialogFallbackAction(onAction, 1)
                                val dialog = UserPromotionDialog()
                                val args = Bundle().apply {
                                    putSerializable("positive_act", on)
                                    putSerializable("negative_act", dismiss)
                                    putBoolean("cancelable", true)
                                }
                                dialog.arguments = args
                                dialog.show(host.supportFragmentManager, "user_promotion_dialog")
                                dialog._dismissListener = DialogDismissListener(isNavigatingAway, receiver, 2)
                                receiver.promotionDialog = dialog
                            } else {
                                val host: FragmentActivity = receiver.requireActivity()
                                val onAction = showPromotionDialogAction3(
                                    isNavigatingAway,
                                    receiver
                                )
                                val on = PromotionDialogAction(onAction, 0)
                                val dismiss = PromotionDialogAction(onAction, 1)
                                val keyText = com.zenreno.smart.base.R.string.app_url
                                val learnMore = host.getString(keyText)
                                // The span covers the whole app_url string, from index 0 to its
                                // length. INCLUSIVE_EXCLUSIVE extends it over text inserted at its
                                // start but not at its end. The final content is the universe
                                // text, a newline, then the linked URL.
                                val spannableString = SpannableString(learnMore)
                                LearnMoreSpan(host, 1).let {
                                    val flck = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    spannableString.setSpan(it, 0, learnMore.length, flck)
                                }
                                val content = SpannableStringBuilder().apply {
                                    append(host.getString(com.zenreno.smart.base.R.string.dialog_content_universe))
                                    append("\n")
                                    append(spannableString)
                                }
                                val dialog = PolicyDialog()
                                val args = Bundle().apply {
                                    putInt("title", com.zenreno.smart.base.R.string.account_2308_policy)
                                    putCharSequence("content", content)
                                    putInt("positive", com.zenreno.smart.base.R.string.account_2308_agree)
                                    putInt("negative", com.zenreno.smart.base.R.string.account_2308_disagree)
                                    putBoolean("cancelable", true)
                                }
                                dialog.arguments = args
                                dialog.onDismissAction = on
                                dialog.onConfirmAction = dismiss
                                dialog.show(host.supportFragmentManager, "user_promotion_dialog")
                                dialog._dismissListener = DialogDismissListener(isNavigatingAway, receiver, 3)
                                receiver.promotionDialog = dialog
                            }
                            receiver.devicesViewModel.trackDialogShow("popup")
                        }
                    }

                    is UserExperienceDialogEvent -> {
                        // With no logged-in user, handling ends without telling the view model.
                        // The preference key is per user, the rruid followed by
                        // "@crashlitycs_dialog"; for example, rruid "u1" gives
                        // "u1@crashlitycs_dialog".
                        val user: RRUser? = AppContainer.getInstance().userSession.getUser()
                        user ?: return Unit
                        val key = "${user.rruid}@crashlitycs_dialog"
                        val isNavigatingAway = BooleanRef()
                        // A dialog that is already added ends the handling with dismissDialog,
                        // before the preference is written.
                        if (receiver.userExperienceDialog?.isAdded == true) {
                            receiver.devicesViewModel.dismissDialog()
                            return Unit
                        }
                        // The flag is stored as true before the dialog appears, so it stays set
                        // whether the user agrees, declines or just closes the dialog.
                        AppPreferences.putImportantBoolean(receiver.requireActivity(), key, true)
                        val host: FragmentActivity = receiver.requireActivity()
                        val onAction = showUserExperienceDialogAction1(
                            isNavigatingAway,
                            receiver
                        )
                        val on = UserExperienceDialogAction(onAction, 0)
                        val dismiss = UserExperienceDialogAction(onAction, 1)
                        // Builds the same text-plus-link content as the promotion policy branch,
                        // but with the account tips text and LearnMoreSpan index 0.
                        val learnMore = host.getString(com.zenreno.smart.base.R.string.app_url)
                        val spannableString = SpannableString(learnMore)
                        LearnMoreSpan(host, 0).let {
                            val flck = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            spannableString.setSpan(it, 0, learnMore.length, flck)
                        }
                        val content = SpannableStringBuilder().apply {
                            append(host.getString(com.zenreno.smart.base.R.string.account_2308_tips))
                            append("\n")
                            append(spannableString)
                        }
                        val dialog = PolicyDialog()
                        val args = Bundle().apply {
                            putInt("title", com.zenreno.smart.base.R.string.account_2308_title)
                            putCharSequence("content", content)
                            putInt("positive", com.zenreno.smart.base.R.string.account_2308_agree)
                            putInt("negative", com.zenreno.smart.base.R.string.account_2308_disagree)
                            putBoolean("cancelable", true)
                        }
                        dialog.arguments = args
                        dialog.onDismissAction = on
                        dialog.onConfirmAction = dismiss
                        dialog.show(host.supportFragmentManager, "user_experience_dialog")
                        dialog._dismissListener = DialogDismissListener(isNavigatingAway, receiver, 0)
                        // Stored in userExperienceDialog so the isAdded check above can find it
                        // when the next event arrives.
                        receiver.userExperienceDialog = dialog
                        receiver.devicesViewModel.trackDialogShow("popup")
                    }
                }
            }
        }
        return Unit
    }
}
