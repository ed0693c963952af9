// Cut from src/main/java/com/zenreno/smart/container/web/WebDispatchFunction.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package com.zenreno.smart.container.web

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.sqlite.SQLiteConnection
import app.avatar.AvatarImageState
import app.avatar.AvatarMaskHolder
import avatarbuilder.ParcelWriter
import app.velrira.VelriRaConfig
import app.velrira.VelriRaState
import com.zenreno.smart.react.view.ViewActionDispatcher
import com.zenreno.smart.refactor.data.models.CategoryDetail
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.productPairToEntity
import com.zenreno.smart.refactor.data.repo.devices.DeviceDaoImpl
import com.zenreno.smart.refactor.data.repo.home.HomeDaoImpl
import com.zenreno.smart.refactor.data.repo.product.ProductDaoImpl
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.theme.dialog.DialogNpsData
import com.zenreno.smart.theme.dialog.NpsDialogFragment
import com.zenreno.smart.theme.dialog.NpsReasonDialogFragment
import app.common.base.ConversationActionTarget
import app.common.base.MessageSourceTypeCompanion
import divider.DividerStyle
import divider.DividerStyleHolder
import dividerbuilder.DimensionUtils
import entries.ConversationEntryItem
import app.messaging.items.FileMessageContainer
import app.messaging.items.ImageMessageContainer
import app.messaging.items.LoadMoreContainer
import app.messaging.items.MessagesDivider
import app.messaging.items.MessagingTheme
import app.messaging.items.TextMessageContainer
import app.form.FormHandler
import app.form.FormHandlerHolder
import app.form.MessageEntry
import formbuilder.ScrollController
import info.mqtt.android.service.room.MqMessageDao_Impl
import info.mqtt.android.service.room.entity.MqMessageEntity
import io.reactivex.internal.operators.single.OooO0o_2
import kotlin.collections.o00O0O
import listeners.ConversationsListener
import app.loadmore.LoadMoreConfig
import app.loadmore.LoadMoreState
import app.bootstrap.Bootstrap
import messagecontent.ConversationMessage
import app.conversation.serializers.ParamsData
import app.conversation.serializers.TextMessage
import messageutils.MessageUtils
import npsui.NpsReasonBinding
import records.AppConverters
import records.RecordEntity
import tasks.PendingRunnable
import timeout.TimeoutController
import app.messaging.ui.LoadMoreViewHolder
import app.messaging.ui.TextMessageViewHolder
import zendesk.android.messaging.UrlSource
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.logger.Logger.LogReceiver
import zendesk.logger.Logger.Priority
import zendesk.messaging.android.internal.UriHandler
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.model.LoadMoreStatus as ConversationLoadMoreStatus
import zendesk.ui.android.common.buttonbanner.ButtonBannerViewType
import zendesk.ui.android.common.loadmore.LoadMoreState.LoadMoreStatus as LoadMoreStateStatus
import zendesk.ui.android.conversation.avatar.AvatarMask
import zendesk.ui.android.conversation.form.FormResponseView
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity
import com.zenreno.smart.widget.qrcodescan.ZXingView
import com.zenreno.smart.widget.qrcodescan.core.CameraConfigurationManager
import com.zenreno.smart.widget.qrcodescan.core.QRCodeView
import qrscan.QrScanBinding
import app.messaging.items.QuickReply
import events.ConversationEventTarget
import messagecontent.Payload

// --- was lines 99-109: tags no project code builds (kept: 5, 6, 9, 12, 22); the else branch (form response) too
    constructor(
        holder: o00O0OOO_2?,
        entry: ConversationEntryItem,
        function: Function1<*, *>,
        type: Int,
    ) : this(type, entry, function)


// --- was lines 126-166: tags no project code builds (kept: 5, 6, 9, 12, 22); the else branch (form response) too
        0 -> MallJsInterface._mall_request_permission_onUiThread__V(
            target as MallJsInterface,
            extra as String,
            arg as Int?,
        )

        /**
         * Each branch casts target, extra and arg to the types its tag expects, so a mismatched
         * argument fails with ClassCastException before any work is done. Tags 1 to 4 share one
         * shape: target is a DAO, extra holds the rows and arg is the open SQLiteConnection. The
         * write runs on the caller's connection through one of the DAO's adapters, and the branch
         * yields Unit. Tag 1 passes an array of device beans to deviceInsertAdapter.
         */
        1 -> {
            val d: DeviceDaoImpl = target as DeviceDaoImpl
            val arrayOfRRDeviceBeanV2: Array<RRDeviceBeanV2> = extra as Array<RRDeviceBeanV2>
            val _connection: SQLiteConnection = arg as SQLiteConnection
            d.deviceInsertAdapter.insert(_connection, arrayOfRRDeviceBeanV2)
            Unit
        }

        /**
         * Tag 2 takes a List rather than an array and writes through deviceUpsertAdapter.
         */
        2 -> {
            val dev_info: DeviceDaoImpl = target as DeviceDaoImpl
            val devicesV2: List<RRDeviceBeanV2> = extra as List<RRDeviceBeanV2>
            val _connection: SQLiteConnection = arg as SQLiteConnection
            dev_info.deviceUpsertAdapter.insert(_connection, devicesV2)
            Unit
        }

        /**
         * Tag 3 writes a single RRHome through deviceRegistry.
         */
        3 -> {
            val dev_info: HomeDaoImpl = target as HomeDaoImpl
            val homes: RRHome = extra as RRHome
            val _connection: SQLiteConnection = arg as SQLiteConnection
            dev_info.deviceRegistry.insert(_connection, homes)
            Unit
        }

        /**
         * Tag 4 writes the CategoryDetail list through categoryInsertAdapter.
         */
        4 -> {
            val dev_info: ProductDaoImpl = target as ProductDaoImpl
            val f: List<CategoryDetail> = extra as List<CategoryDetail>
            val _connection: SQLiteConnection = arg as SQLiteConnection
            dev_info.categoryInsertAdapter.insert(_connection, f)
            Unit
        }


// --- was lines 208-244: tags no project code builds (kept: 5, 6, 9, 12, 22); the else branch (form response) too
        7 -> {
            // Tag 7 dismisses the dialog, then posts DialogNpsData(score, selected number) through
            // the parent fragment manager under "NPS_SCORE_SUBMIT". The selected number is
            // numbers[selectedIndex] when the index lies in 0 until numbers.size, and -1
            // otherwise. With numbers 0..10, selectedIndex 3 yields 3, while selectedIndex -1 or
            // 11 yields -1. A null dialogData.value fails the cast to Number.
            val fragment: NpsDialogFragment = target as NpsDialogFragment
            val adapter: NumberListAdapter = extra as NumberListAdapter
            fragment.dismiss()
            val fragmentManager = fragment.parentFragmentManager
            val bundle = Bundle()
            val score = (fragment.dialogData.value as Number).toInt()
            val numbers = adapter.numbers
            val selectedIndex = adapter.selectedIndex
            val selectedNumber = (
                if (selectedIndex >= 0 && selectedIndex < numbers.size) numbers[selectedIndex] else -1
                ) as Number
            bundle.putParcelable("data", DialogNpsData(score, selectedNumber.toInt()))
            fragmentManager.OoooOo0(bundle, "NPS_SCORE_SUBMIT")
            Unit
        }

        8 -> {
            // Tag 8 follows tag 7 but also carries the formatArg value and the reason text read
            // from declaredSets, which is empty when nothing was typed. It posts under
            // "NPS_REASON_SUBMIT".
            val fragment: NpsReasonDialogFragment = target as NpsReasonDialogFragment
            val binding: NpsReasonBinding = extra as NpsReasonBinding
            fragment.dismiss()
            val fragmentManager = fragment.parentFragmentManager
            val bundle = Bundle()
            val score = (fragment.dialogData.value as Number).toInt()
            val template = (fragment.formatArg.value as Number).toInt()
            val reason = (binding.declaredSets as EditText).editableText.toString()
            bundle.putParcelable("data", DialogNpsData(score, template, reason))
            fragmentManager.OoooOo0(bundle, "NPS_REASON_SUBMIT")
            Unit
        }


// --- was lines 256-267: tags no project code builds (kept: 5, 6, 9, 12, 22); the else branch (form response) too
        10 -> MqMessageDao_Impl.OooO00o(
            extra as String,
            target as MqMessageDao_Impl,
            arg as SQLiteConnection
        )

        /**
         * Tags 10 and 11 forward to static helpers on MqMessageDao_Impl, with different argument
         * orders. Tag 10 passes the String before the DAO, while tag 11 passes the DAO before the
         * entity array.
         */
        11 -> MqMessageDao_Impl.OooO0o(
            target as MqMessageDao_Impl,
            extra as Array<MqMessageEntity>,
            arg as SQLiteConnection
        )


// --- was lines 297-408: tags no project code builds (kept: 5, 6, 9, 12, 22); the else branch (form response) too
        13 -> {
            // Tag 13 writes the RecordEntity array through AppConverters.converters on the given
            // connection.
            val c: AppConverters = target as AppConverters
            val infoList: Array<RecordEntity> = extra as Array<RecordEntity>
            val _connection: SQLiteConnection = arg as SQLiteConnection
            c.converters.insert(_connection, infoList)
            Unit
        }

        /**
         * Tag 14 returns productPairToEntity's result rather than Unit, so the caller of this tag
         * receives that value.
         */
        14 -> productPairToEntity(
            target as LoginResponse,
            extra as CategoryDetail,
            arg as Pair<*, *>
        )

        15 -> {
            // Tag 15 removes that runnable's pending posts from the controller's handler.
            // Handler.removeCallbacks does nothing when none are queued.
            val controller: TimeoutController = target as TimeoutController
            val runnable: PendingRunnable = extra as PendingRunnable
            controller.handler.removeCallbacks(runnable)
            Unit
        }

        /**
         * Tags 16 and 25 build a new AvatarMaskHolder whose state copies the current one with the
         * parsed url, a circle mask and a theme's avatarBackgroundColor. The values 0 and 6 go to
         * copyWith as they stand. Uri.parse does not validate, so a malformed string still yields
         * a Uri.
         */
        16 -> {
            val url: String = extra as String
            val theme: MessagingTheme = target as MessagingTheme
            val avatar: AvatarMaskHolder = arg as AvatarMaskHolder
            val builder = ParcelWriter(8, 0.toByte())
            val state = avatar.state
            builder.state = state
            builder.state = AvatarImageState.copyWith(
                state,
                Uri.parse(url),
                0,
                theme.avatarBackgroundColor,
                AvatarMask.CIRCLE,
                6
            )
            AvatarMaskHolder(builder)
        }

        17 -> {
            // Tag 17 calls the function with the file message and discards its result.
            val f = target as Function1<Any?, Any?>
            val container = extra as FileMessageContainer
            f(container.message)
            Unit
        }

        18 -> {
            val container: ImageMessageContainer = target as ImageMessageContainer
            val message: ConversationMessage = container.message
            Unit
        }

        19 -> {
            // Tag 19 opens the uri with UrlSource.FILE. The hasFile flag comes from
            // MessageUtils.hasFileFlag, and the source type is looked up from the label's string
            // value through fromValue.
            val handler: UriHandler = target as UriHandler
            val data: ParamsData = extra as ParamsData
            val uri: String = arg as String
            val source = UrlSource.FILE
            val hasFile = MessageUtils.hasFileFlag(data)
            val sourceTypes: MessageSourceTypeCompanion = MessageSourceType.Companion
            val value: String = data.sourceLabel.value
            handler.OooO00o(uri, source, hasFile, sourceTypes.fromValue(value))
            Unit
        }

        20 -> {
            // Tag 20 rebuilds the load-more state. The click field gets o00O0O(view, 12), the
            // retry text becomes null, both colours are kept from the old state, and the status is
            // mapped constant for constant. Because the when is used as a value, a new status
            // constant will not compile until it is mapped here.
            val view: LoadMoreViewHolder = target as LoadMoreViewHolder
            val container: LoadMoreContainer = extra as LoadMoreContainer
            val config: LoadMoreConfig = arg as LoadMoreConfig
            val loadMoreStateBuilder = OooO0o_2(27)
            val state = config.state
            loadMoreStateBuilder.ooOO = state
            loadMoreStateBuilder.o0OoOo0_3 = o00O0O(view, 12)
            val status = when (container.status) {
                ConversationLoadMoreStatus.LOADING -> LoadMoreStateStatus.LOADING
                ConversationLoadMoreStatus.FAILED -> LoadMoreStateStatus.FAILED
                ConversationLoadMoreStatus.NONE -> LoadMoreStateStatus.NONE
            }
            loadMoreStateBuilder.ooOO = LoadMoreState(
                null,
                state.progressBarColor,
                state.failedRetryTextColor,
                status,
            )
            LoadMoreConfig(loadMoreStateBuilder)
        }

        21 -> {
            // Tag 21 replaces the holder's style with a DividerStyle built from the view's text
            // and the three colours in dividerData.
            val view: MessagesDivider = target as MessagesDivider
            val dividerData: DividerStyle = extra as DividerStyle
            val dividerStyle: DividerStyleHolder = arg as DividerStyleHolder
            val builder = DimensionUtils(10)
            builder.value = dividerStyle.style
            builder.value = DividerStyle(
                view.text,
                dividerData.textColor,
                dividerData.lineColor,
                dividerData.backgroundColor,
            )
            DividerStyleHolder(builder)
        }


// --- was lines 421-560: tags no project code builds (kept: 5, 6, 9, 12, 22); the else branch (form response) too
        23 -> {
            val container: TextMessageContainer = target as TextMessageContainer
            val message: ConversationMessage = container.message
            Unit
        }

        24 -> {
            // Tag 24 differs from tag 19 in three ways: the source is UrlSource.TEXT, hasFile is
            // passed as false, and the source type comes from the message's action. That action
            // must be a TextMessage, or the cast throws.
            val handler: UriHandler = target as UriHandler
            val container: TextMessageContainer = extra as TextMessageContainer
            val uri: String = arg as String
            val source = UrlSource.TEXT
            val sourceTypes: MessageSourceTypeCompanion = MessageSourceType.Companion
            val content = container.message.action
            val value: String = (content as TextMessage).sourceType.value
            handler.OooO00o(uri, source, false, sourceTypes.fromValue(value))
            Unit
        }

        25 -> {
            val url: String = extra as String
            // Same construction as tag 16, except that the background colour comes from the view
            // holder's theme.
            val viewHolder: TextMessageViewHolder = target as TextMessageViewHolder
            val avatar: AvatarMaskHolder = arg as AvatarMaskHolder
            val builder = ParcelWriter(8, 0.toByte())
            val state = avatar.state
            builder.state = state
            builder.state = AvatarImageState.copyWith(
                state,
                Uri.parse(url),
                0,
                viewHolder.theme.avatarBackgroundColor,
                AvatarMask.CIRCLE,
                6
            )
            AvatarMaskHolder(builder)
        }

        26 -> {
            // Tag 26 rebuilds the banner config from a builder copy of the input. Clicks go to
            // ViewActionDispatcher tag 6 with the view and the list. The state becomes a
            // SEE_LATEST banner whose text is the string resource, with accentColor in two colour
            // slots and accentBackground as background. The remaining arguments, 448 included,
            // pass to copyWith as they stand.
            val view: MessageLogView = target as MessageLogView
            val f: List<*> = extra as List<*>
            val config: VelriRaConfig = arg as VelriRaConfig
            val builder = config.toBuilder()
            builder.onClick = ViewActionDispatcher(6, view, f)
            val bannerState = builder.state as VelriRaState
            val text = view.context.getString(2131821468)
            val theme: MessagingTheme = view.o000000.messageLogState.messagingTheme
            val accentColor = theme.accentColor
            val accentBackground = theme.accentBackground
            builder.state = VelriRaState.copyWith(
                bannerState,
                ButtonBannerViewType.SEE_LATEST,
                text,
                true,
                accentColor,
                accentColor,
                accentBackground,
                null,
                null,
                false,
                448
            )
            VelriRaConfig(builder)
        }

        27 -> {
            // Tag 27 mirrors tag 20, but the retry text and both colours come from the entry.
            // Clicks go to ViewActionDispatcher tag 7 with the listener and the entry.
            val container: ConversationsListener = target as ConversationsListener
            val entry: ConversationActionTarget = extra as ConversationActionTarget
            val config: LoadMoreConfig = arg as LoadMoreConfig
            val loadMoreStateBuilder = OooO0o_2(27)
            loadMoreStateBuilder.ooOO = config.state
            loadMoreStateBuilder.o0OoOo0_3 = ViewActionDispatcher(7, container, entry)
            val failedRetryText = entry.failedRetryText
            val failedRetryTextColor = entry.failedRetryTextColor
            val progressBarColor = entry.progressBarColor
            val status = when (entry.status) {
                LoadMoreStatus.LOADING -> LoadMoreStateStatus.LOADING
                LoadMoreStatus.FAILED -> LoadMoreStateStatus.FAILED
                LoadMoreStatus.NONE -> LoadMoreStateStatus.NONE
            }
            loadMoreStateBuilder.ooOO = LoadMoreState(
                failedRetryText,
                progressBarColor,
                failedRetryTextColor,
                status,
            )
            LoadMoreConfig(loadMoreStateBuilder)
        }

        28 -> {
            // Tag 28 writes one preference. A null target removes name, and a String, Int,
            // Boolean, Float or Long uses the matching put call. Any other type writes nothing: a
            // Double 1.5 is skipped, while 1.5f would go through putFloat. This branch neither
            // applies nor commits the editor, so the change persists only once the caller does.
            val name: String = extra as String
            val editor: SharedPreferences.Editor = arg as SharedPreferences.Editor
            if (target == null) {
                editor.remove(name)
            } else {
                if (target is String) {
                    editor.putString(name, target as String)
                } else if (target is Int) {
                    editor.putInt(name, (target as Number).toInt())
                } else if (target is Boolean) {
                    editor.putBoolean(name, target as Boolean)
                } else if (target is Float) {
                    editor.putFloat(name, (target as Number).toFloat())
                } else if (target is Long) {
                    editor.putLong(name, (target as Number).toLong())
                } else {
                    val receiver: LogReceiver = Bootstrap.logReceiver
                    val priority: Priority = Priority.VERBOSE
                }
            }
            Unit
        }

        else -> {
            // Every tag not matched above builds a FormHandlerHolder. Its state is a FormHandler
            // holding the entry's id and label and the colour from the form view's state.
            val machine: MessageEntry = target as MessageEntry
            val formBinding: FormResponseView = extra as FormResponseView
            val adapter: FormHandlerHolder = arg as FormHandlerHolder
            val builder = ScrollController(10)
            builder.state = adapter.handler
            val id = machine.id
            val label = machine.label
            val color = formBinding.Ooooooo.state.color
            builder.state = FormHandler(id, label, color)
            FormHandlerHolder(builder)
        }

// --- was lines 56-86: tag 6 (QR flash toggle; QRCodeScanActivity toggles its flash in its own click lambda, nothing builds tag 6)
        6 -> {
            // Tag 6 switches the torch only while the preview is active. Flash counts as on for
            // the mode "torch" or "on", and TextUtils.equals treats a null mode as neither, so the
            // torch is then switched on. The button's selected state is refreshed from
            // isFlashlightOn() even without an active preview. The label text is refreshed the
            // same way when activity.binding is non-null, using one of two string resources.
            val binding: QrScanBinding = target as QrScanBinding
            val activity: QRCodeScanActivity = extra as QRCodeScanActivity
            val zxingView: QRCodeView = binding.zxingView as ZXingView
            val cameraController = zxingView.cameraController
            if (cameraController.isPreviewActive()) {
                val flashMode = cameraController.camera.parameters.flashMode
                val flashOn = TextUtils.equals(flashMode, "torch") || TextUtils.equals(flashMode, "on")
                // Toggle the torch
                if (flashOn) {
                    CameraConfigurationManager.setFlashMode(false, cameraController.camera)
                } else {
                    CameraConfigurationManager.setFlashMode(true, cameraController.camera)
                }
            }
            (binding.flashButton as ImageView).isSelected = zxingView.isFlashlightOn()
            val activityBinding = activity.binding
            if (activityBinding != null) {
                (activityBinding.flashText as TextView).setText(
                    if ((activityBinding.zxingView as ZXingView).isFlashlightOn()) 2131821292 else 2131821293
                )
            }
            Unit
        }

// --- was lines 88-99: tag 22 (zendesk quick-reply click; built only by MultiActionFunction's quick-reply branch, whose ConversationEventTarget/Payload types exist nowhere)
        22 -> {
            // Tag 22 passes the function the first reply whose Payload id equals event.expectedId.
            // first throws NoSuchElementException when no reply matches. A reply that is not a
            // Payload throws ClassCastException when the search reaches it.
            val conversationEvent: Function1<Any?, Any?> = target as Function1<Any?, Any?>
            val quickReply: QuickReply = extra as QuickReply
            val event: ConversationEventTarget = arg as ConversationEventTarget
            conversationEvent(quickReply.replies.first { action ->
                (action as Payload).id == event.expectedId
            })
            Unit
        }

