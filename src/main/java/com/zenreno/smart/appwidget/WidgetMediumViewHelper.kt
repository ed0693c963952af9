/*
 * Builds and refreshes the RemoteViews for the medium vacuum widget, whose main content is a row
 * of action or scene buttons. buildDeviceViews inflates the layout, fills shared device info
 * through updateCommonDeviceInfo and wires the settings and edit buttons. updateDeviceStatus then
 * chooses between an empty layout, scene buttons and a two-button start/return row, using the
 * online flag, scene support and integer status values that readIntStatus parses.
 * bindActionButtons and bindSceneButtons each switch the visibility of both rows, so whichever
 * runs last on a RemoteViews decides what is shown. updateAppWidget pushes the views built by the
 * inherited buildAppWidgetViews to the AppWidgetManager.
 */
package com.zenreno.smart.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.R
import com.zenreno.smart.config.ControlState
import com.zenreno.smart.refactor.data.models.ProductTag
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils

import java.util.concurrent.CancellationException

import app.logging.Logger2

import kotlinx.serialization.json.JsonElement as Agreement
import statusvalue.StatusConverter

import app.util2.AppUtils.toControlState

/**
 * 中尺寸
 */
class WidgetMediumViewHelper : AppWidgetViewHelper() {
    /**
     * Fills the two-button row with icons, label strings and click targets chosen by the caller.
     * Both clicks go through createInstructionPendingIntent with the same widget id, the device id
     * and the caller's instruction string, so the commands are decided entirely by the arguments.
     */
    private fun bindActionButtons(
        views: RemoteViews,
        context: Context,
        widgetId: Int,
        deviceId: String,
        startIconRes: Int,
        startTextRes: Int,
        startInstruction: String,
        returnIconRes: Int,
        returnTextRes: Int,
        returnInstruction: String
    ) {
        // Hiding the scene row and showing the action row keeps the two rows from appearing
        // together after a state change.
        views.setViewVisibility(R.id.ll_bg_action, View.GONE)
        views.setViewVisibility(R.id.iv_bg_start_action, View.VISIBLE)
        views.setImageViewResource(R.id.iv_bg_start_icon, startIconRes)
        views.setTextViewText(R.id.tv_bg_start_text, context.getString(startTextRes))
        views.setOnClickPendingIntent(
            R.id.ll_bg_action_start,
            createInstructionPendingIntent(
                widgetId,
                1,
                context,
                deviceId,
                startInstruction
            )
        )
        // The return button's visibility is left as it is; only its icon, text and click target
        // are replaced.
        views.setImageViewResource(R.id.iv_bg_return_icon, returnIconRes)
        views.setTextViewText(R.id.tv_bg_return_text, context.getString(returnTextRes))
        views.setOnClickPendingIntent(
            R.id.ll_bg_action_return,
            createInstructionPendingIntent(
                widgetId,
                1,
                context,
                deviceId,
                returnInstruction
            )
        )
    }

    private fun bindSceneButtons(
        context: Context,
        views: RemoteViews,
        uiDeviceBean: DeviceItem,
        widgetId: Int,
        deviceId: String
    ) {
        // A var, so placeholders can replace an empty list locally without touching the list held
        // by uiDeviceBean.
        var deviceScenes = uiDeviceBean.deviceScenes

        // With no scenes, two placeholder scenes with ids -1 and -2 and localized names are used
        // instead. Their negative ids make bindSceneButton treat them as edit buttons that open an
        // activity, not as commands.
        if (deviceScenes.isEmpty()) {
            val scene1 = Scene().apply {
                id = -1L
                name = ActivityDisplayUtil.getCurrentHost().getString(R.string.suction_mode)
            }
            val scene2 = Scene().apply {
                id = -2L
                name = ActivityDisplayUtil.getCurrentHost().getString(R.string.water_levels)
            }
            deviceScenes = listOf(scene1, scene2)
        }

        // At most the first two scenes are bound. For example, three scenes fill the second and
        // third buttons and the third scene is not shown. The fourth button stays hidden, and so
        // do the edit icon and its spacer.
        if (deviceScenes.size >= 2) {
            views.setViewVisibility(R.id.iv_bg_edit_action, View.GONE)
            views.setViewVisibility(R.id.ll_bg_button_second, View.VISIBLE)
            views.setViewVisibility(R.id.ll_bg_button_third, View.VISIBLE)
            views.setViewVisibility(R.id.ll_bg_button_fourth, View.GONE)

            views.setViewVisibility(R.id.iv_bg_edit_space, View.GONE)
            bindSceneButton(
                context,
                views,
                deviceScenes[0],
                R.id.ll_bg_button_second,
                R.id.iv_bg_second_icon,
                R.id.tv_bg_second_text,
                widgetId,
                deviceId,
                "scene_instruction_1"
            )
            bindSceneButton(
                context,
                views,
                deviceScenes[1],
                R.id.ll_bg_button_third,
                R.id.iv_bg_third_icon,
                R.id.tv_bg_third_text,
                widgetId,
                deviceId,
                "scene_instruction_2"
            )
        } else {
            // This branch is reached only with exactly one scene, because an empty list was
            // replaced by two placeholders above. That scene goes on the second button, and the
            // edit icon and its spacer are shown next to it.
            views.setViewVisibility(R.id.ll_bg_button_second, View.VISIBLE)
            views.setViewVisibility(R.id.ll_bg_button_third, View.GONE)
            views.setViewVisibility(R.id.ll_bg_button_fourth, View.GONE)
            views.setViewVisibility(R.id.iv_bg_edit_action, View.VISIBLE)
            views.setViewVisibility(R.id.iv_bg_edit_space, View.VISIBLE)
            bindSceneButton(
                context,
                views,
                deviceScenes[0],
                R.id.ll_bg_button_second,
                R.id.iv_bg_second_icon,
                R.id.tv_bg_second_text,
                widgetId,
                deviceId,
                "scene_instruction_1"
            )
        }
    }

    /**
     * Binds one scene to one button. The scene id's sign picks the icon, the intent type and the
     * PendingIntent kind. instructionType is passed both as the intent's instruction and as an
     * extra.
     */
    private fun bindSceneButton(
        context: Context,
        views: RemoteViews,
        scene: Scene,
        buttonId: Int,
        iconViewId: Int,
        textViewId: Int,
        widgetId: Int,
        deviceId: String,
        instructionType: String
    ) {
        // A negative id marks a placeholder scene, such as -1 or -2 from bindSceneButtons. Real
        // scenes are expected to have ids of zero or above.
        val isEditMode = scene.id < 0L
        if (isEditMode) {
            views.setImageViewResource(iconViewId, R.drawable.app_widget_ic_setting_select)
        } else {
            views.setImageViewResource(iconViewId, R.drawable.app_widget_ic_start)
        }
        views.setTextViewText(textViewId, scene.name)

        // Placeholders get a transfer intent carrying "instruction" and the instruction type. Real
        // scenes get an instruction intent that is later sent as a broadcast.
        val intent = if (isEditMode) {
            createTransferIntent(
                widgetId,
                1,
                context,
                "instruction",
                instructionType
            )
        } else {
            createInstructionIntent(
                widgetId, 1, context, instructionType
            )
        }
        // These extras are added after either intent is built, so both paths carry the instruction
        // type, device id and scene id, including negative placeholder ids.
        intent.putExtra("instruction_type", instructionType)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("scene_id", scene.id)
        // Edit-mode scenes open an activity. Real scenes send a broadcast with request code 0.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that matches this
        // one, and FLAG_IMMUTABLE stops the receiver-side sender from changing the intent.
        val pendingIntent = if (isEditMode) {
            createActivityPendingIntent(context, intent)
        } else {
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        views.setOnClickPendingIntent(buttonId, pendingIntent)
    }

    /**
     * Inflates the medium vacuum layout and lets updateCommonDeviceInfo fill the shared device
     * fields. It then wires the settings icon to the detail screen and the edit icon to the
     * transfer activity, both for this device's duid.
     */
    override fun buildDeviceViews(
        context: Context,
        widgetId: Int,
        spanX: Int,
        uiDeviceBean: DeviceItem
    ): RemoteViews {
        val views = updateCommonDeviceInfo(
            context,
            RemoteViews(context.packageName, R.layout.app_widget_layout_medium_vacuum),
            widgetId,
            spanX,
            uiDeviceBean
        )
        // 全部设置
        val duid = uiDeviceBean.device.duid
        views.setOnClickPendingIntent(
            R.id.iv_bg_setting,
            createDetailPendingIntent(widgetId, 1, context, duid)
        )
        // The edit icon passes a null instruction type and scene_id -3. That value is distinct
        // from the -1 and -2 placeholder ids, so the opened screen can tell the two entry points
        // apart.
        val intentEdit = createTransferIntent(
            widgetId,
            1,
            context,
            "edit_instruction",
            null
        )
        intentEdit.putExtra("deviceId", duid)
        intentEdit.putExtra("scene_id", -3L)
        val pendingIntent = createActivityPendingIntent(context, intentEdit)
        views.setOnClickPendingIntent(R.id.iv_bg_edit_action, pendingIntent)
        return views
    }

    /**
     * Sets the action area for the device's current state. It returns a new empty layout, the
     * given views untouched in content beyond the action area, or the given views after a scene or
     * action row is bound.
     */
    override fun updateDeviceStatus(
        context: Context,
        views: RemoteViews,
        widgetId: Int,
        uiDeviceBean: DeviceItem,
        powerStatus: Agreement?,
        batteryStatus: Agreement?,
        supportScenes: Boolean,
        wetTankStatus: ProductTag?
    ): RemoteViews {
        val device = uiDeviceBean.device
        val isVacuum = device.isVacuum
        val isODM = device.isODM
        val showScene = wetTankStatus != null
        // The empty layout is used only when the device supports no scenes, is not ODM, and is
        // either not a vacuum or has no wetTankStatus. For example, a vacuum with a non-null
        // wetTankStatus skips this and continues. In the empty case a fresh RemoteViews replaces
        // the views passed in, so anything set on them earlier is lost.
        if (!supportScenes && !isODM && (!isVacuum || !showScene)) {
            val viewsTmp = RemoteViews(context.packageName, R.layout.app_widget_layout_medium_empty)
            viewsTmp.setViewVisibility(R.id.ll_bg_action, View.GONE)
            viewsTmp.setViewVisibility(R.id.iv_bg_start_action, View.GONE)
            return viewsTmp
        }
        // Offline devices never read power, battery or error status. They get scene buttons if
        // scenes are supported, a start/recharge row if ODM, or otherwise have both rows hidden.
        if (!device.online) {
            //真实设备离线的态样
            if (supportScenes) {
                views.setViewVisibility(R.id.ll_bg_action, View.VISIBLE)
                views.setViewVisibility(R.id.iv_bg_start_action, View.GONE)
                bindSceneButtons(context, views, uiDeviceBean, widgetId, device.duid)
            } else if (isODM) {
                //开始和返回充电
                bindActionButtons(
                    views,
                    context,
                    widgetId,
                    device.duid,
                    startIconRes = R.drawable.app_widget_ic_start,
                    startTextRes = R.string.start,
                    startInstruction = getCommandAction(AppCommandType.START, uiDeviceBean),
                    returnIconRes = R.drawable.app_widget_ic_recharge,
                    returnTextRes = R.string.recharge,
                    returnInstruction = getCommandAction(AppCommandType.RECHARGE, uiDeviceBean)
                )
            } else {
                //默认没有任何按钮
                views.setViewVisibility(R.id.ll_bg_action, View.GONE)
                views.setViewVisibility(R.id.iv_bg_start_action, View.GONE)

                // 设置开始按钮
                views.setImageViewResource(R.id.iv_bg_start_icon, R.drawable.app_widget_ic_start)
                views.setTextViewText(R.id.tv_bg_start_text, context.getString(R.string.start))
                views.setOnClickPendingIntent(
                    R.id.ll_bg_action_start, createInstructionPendingIntent(
                        widgetId,
                        1,
                        context,
                        device.duid,
                        "command_start"
                    )
                )

                // 设置返回充电按钮
                views.setTextViewText(R.id.tv_bg_return_text, context.getString(R.string.recharge))

            }
            // The offline path returns the views it was given, not a new layout.
            return views
        }

        // A missing status, or one readIntStatus cannot convert, both become 0, so toControlState
        // cannot tell them apart from a real 0.
        val powerValue = powerStatus?.let {
            readIntStatus(it)
        } ?: 0
        val statusValue = batteryStatus?.let {
            readIntStatus(it)
        } ?: 0
        // Edit is shown only for vacuums that support neither scenes nor the status product. For
        // example, a vacuum with supportsScene true gets showEdit false.
        val showEdit = isVacuum
                && !(uiDeviceBean.supportsScene || device.supportStatusProduct(uiDeviceBean.product))
        // Unlike power and battery, a missing entry stays null here. A present entry that fails to
        // convert still becomes 0 through readIntStatus.
        val errorValue: Int? =
            device.deviceStatusMap[138]?.let { error ->

                readIntStatus(error)
            }
        val controlState = toControlState(
            showEdit,
            supportScenes, powerValue, statusValue, errorValue
        )
        // Each listed state pairs a start, resume or pause command with either recharge or pause.
        // States not listed, other than SHOW_EMPTY, fall to the else branch.
        when (controlState) {
            ControlState.START_ENABLE_BACK_DISABLE, ControlState.START_DISABLE_BACK_DISABLE, ControlState.START_ENABLE_BACK_ENABLE -> {
                //开始和返回充电
                bindActionButtons(
                    views,
                    context,
                    widgetId,
                    device.duid,
                    startIconRes = R.drawable.app_widget_ic_start,
                    startTextRes = R.string.start,
                    startInstruction = getCommandAction(AppCommandType.START, uiDeviceBean),
                    returnIconRes = R.drawable.app_widget_ic_recharge,
                    returnTextRes = R.string.recharge,
                    returnInstruction = getCommandAction(AppCommandType.RECHARGE, uiDeviceBean)
                )
            }

            // Resume reuses the start icon and changes only the label and the command.
            ControlState.RESUME_ENABLE_BACK_DISABLE, ControlState.RESUME_ENABLE_BACK_ENABLE -> {
                //继续和返回充电
                bindActionButtons(
                    views,
                    context,
                    widgetId,
                    device.duid,
                    startIconRes = R.drawable.app_widget_ic_start,
                    startTextRes = R.string.resume,
                    startInstruction = getCommandAction(AppCommandType.RESUME, uiDeviceBean),
                    returnIconRes = R.drawable.app_widget_ic_recharge,
                    returnTextRes = R.string.recharge,
                    returnInstruction = getCommandAction(AppCommandType.RECHARGE, uiDeviceBean)
                )
            }

            ControlState.PAUSE_ENABLE_BACK_DISABLE, ControlState.PAUSE_DISABLE_BACK_DISABLE, ControlState.PAUSE_ENABLE_BACK_ENABLE -> {
                //暂停和返回充电
                bindActionButtons(
                    views,
                    context,
                    widgetId,
                    device.duid,
                    startIconRes = R.drawable.app_widget_ic_pause,
                    startTextRes = R.string.pause,
                    startInstruction = getCommandAction(AppCommandType.PAUSE, uiDeviceBean),
                    returnIconRes = R.drawable.app_widget_ic_recharge,
                    returnTextRes = R.string.recharge,
                    returnInstruction = getCommandAction(AppCommandType.RECHARGE, uiDeviceBean)
                )
            }

            // In this state the right-hand button sends pause instead of recharge, with the pause
            // icon and label.
            ControlState.START_ENABLE_PAUSE_ENABLE -> {
                //开始和暂停
                bindActionButtons(
                    views,
                    context,
                    widgetId,
                    device.duid,
                    startIconRes = R.drawable.app_widget_ic_start,
                    startTextRes = R.string.start,
                    startInstruction = getCommandAction(AppCommandType.START, uiDeviceBean),
                    returnIconRes = R.drawable.app_widget_ic_pause,
                    returnTextRes = R.string.pause,
                    returnInstruction = getCommandAction(AppCommandType.PAUSE, uiDeviceBean)
                )

            }

            ControlState.RESUME_ENABLE_PAUSE_ENABLE -> {
                //继续和暂停
                bindActionButtons(
                    views,
                    context,
                    widgetId,
                    device.duid,
                    startIconRes = R.drawable.app_widget_ic_start,
                    startTextRes = R.string.resume,
                    startInstruction = getCommandAction(AppCommandType.RESUME, uiDeviceBean),
                    returnIconRes = R.drawable.app_widget_ic_pause,
                    returnTextRes = R.string.pause,
                    returnInstruction = getCommandAction(AppCommandType.PAUSE, uiDeviceBean)
                )
            }

            // Only the two rows are hidden. The layout stays as the given views, unlike the early
            // empty-layout return above.
            ControlState.SHOW_EMPTY -> {
                views.setViewVisibility(R.id.ll_bg_action, View.GONE)
                views.setViewVisibility(R.id.iv_bg_start_action, View.GONE)
            }

            else -> {
                // Any state not matched above is logged. Scene-capable devices then show scene
                // buttons, and all others fall back to the same start/recharge pair as the START
                // states.
                Logger2.i("DeviceAppWidgetMedium", "updateDeviceStateControlInner controlState = $controlState")
                if (supportScenes) {
                    views.setViewVisibility(R.id.ll_bg_action, View.VISIBLE)
                    views.setViewVisibility(R.id.iv_bg_start_action, View.GONE)
                    bindSceneButtons(
                        context, views, uiDeviceBean,
                        widgetId, device.duid
                    )
                } else {
                    // 设置开始按钮
                    bindActionButtons(
                        views,
                        context,
                        widgetId,
                        device.duid,
                        startIconRes = R.drawable.app_widget_ic_start,
                        startTextRes = R.string.start,
                        startInstruction = getCommandAction(AppCommandType.START, uiDeviceBean),
                        returnIconRes = R.drawable.app_widget_ic_recharge,
                        returnTextRes = R.string.recharge,
                        returnInstruction = getCommandAction(AppCommandType.RECHARGE, uiDeviceBean)
                    )
                }
            }
        }
        return views
    }

    // 读取状态的整数值，失败时记录异常并返回 0
    private fun readIntStatus(status: Agreement): Int =
        try {
            // The status is converted to a primitive and then to an Int. Any Throwable from either
            // step makes the result 0, so callers never see a conversion failure.
            StatusConverter.toInt(StatusConverter.toPrimitive(status))
        } catch (e: Throwable) {
            // Only ordinary Exceptions are logged. API errors, IoT API errors, cancellation and
            // non-Exception Throwables are swallowed without a log, but still yield 0.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            0
        }

    // 更新appwidget界面内容
    suspend fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // The inherited builder gets the widget id and the value 1. It runs inside this suspend
        // function, so callers must use a coroutine.
        val views = buildAppWidgetViews(context, appWidgetId, 1)
        try {
            // A failure while pushing views to the launcher is printed and not rethrown, so the
            // coroutine carries on as if the update succeeded.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
