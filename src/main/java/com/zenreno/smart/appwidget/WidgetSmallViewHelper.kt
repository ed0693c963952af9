/*
 * Renders the small home-screen widget for one device, with a settings icon and two command
 * buttons. buildDeviceViews inflates the small layout, lets the base class fill shared device
 * info, then links the settings icon to a detail intent. updateDeviceStatus decides whether the
 * two buttons are shown. For an online device it also reads status, error and battery values as
 * Ints, turns them into a ControlState via PipelineUtils.toControlState, and hands the chosen
 * icons and commands to bindButtons. updateAppWidgetOuter builds the whole view set with type 0
 * and pushes it to AppWidgetManager.
 */
package com.zenreno.smart.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.R
import com.zenreno.smart.config.ControlState
import com.zenreno.smart.refactor.data.models.ProductTag
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import app.logging.Logger2
import app.util2.AppUtils as PipelineUtils
import kotlinx.serialization.json.JsonElement as Agreement
import statusvalue.StatusConverter

/**
 * Overrides the two view-building hooks of AppWidgetViewHelper and adds a companion helper that
 * wires both small buttons in one call.
 */
class WidgetSmallViewHelper : AppWidgetViewHelper() {

    override fun buildDeviceViews(
        context: Context,
        appWidgetId: Int,
        type: Int,
        bean: DeviceItem
    ): RemoteViews {
        // run returns whatever updateCommonDeviceInfo returns, so views is that call's
        // RemoteViews, which need not be the instance created on this line.
        val views = RemoteViews(context.packageName, R.layout.app_widget_small_device).run {
            updateCommonDeviceInfo(context, this, appWidgetId, type, bean)
        }
        // The settings icon opens the detail screen for this device's duid, using request code 0
        // and the widget id.
        views.setOnClickPendingIntent(
            R.id.item_widget_small_iv_setting,
            createDetailPendingIntent(
                appWidgetId, 0, context, bean.device.duid
            )
        )
        return views
    }

    override fun updateDeviceStatus(
        context: Context,
        views: RemoteViews,
        appWidgetId: Int,
        bean: DeviceItem,
        statusCode: Agreement?,
        errorCode: Agreement?,
        supportDpsOnline: Boolean,
        family: ProductTag?
    ): RemoteViews {
        val deviceBean = bean.device
        val duid = deviceBean.duid
        val rrIsVacuum = deviceBean.isVacuum
        val isODMProduct = deviceBean.isODM
        // A non-null family alone counts as support for current-status data.
        val isSupportCurStatus = family != null
        val isSupportScene = supportDpsOnline || isODMProduct
        // Buttons are shown if supportDpsOnline is true, or the device is ODM, or it is a vacuum
        // with a family. Example: a non-ODM vacuum with supportDpsOnline false is shown when
        // family is non-null and hidden when family is null.
        val effectSupportDps = isSupportScene || (deviceBean.isVacuum && isSupportCurStatus)
        if (effectSupportDps) {
            views.setViewVisibility(R.id.item_widget_small_btn_start, View.VISIBLE)
            views.setViewVisibility(R.id.item_widget_small_btn_back, View.VISIBLE)
            // When offline, only the start button is rebound, to the disabled icon and a
            // "command_start" intent. The back button stays visible, but this branch gives it no
            // new icon or click target.
            if (!deviceBean.online) {
                views.setImageViewResource(
                    R.id.item_widget_small_btn_start,
                    R.drawable.app_widget_start_disable
                )

                val pendingIntentToSmallWidget = createInstructionPendingIntent(
                    appWidgetId, 0, context, deviceBean.duid, "command_start"
                )
                views.setOnClickPendingIntent(
                    R.id.item_widget_small_btn_start, pendingIntentToSmallWidget
                )
            } else {
                // Each status value is read as an Int; a failed read falls back to 0
                val state: Int = if (statusCode != null) {
                    // valueClass is fixed to Int::class, so the when takes the Int branch: the
                    // value is turned into a primitive and then an Int by StatusConverter.
                    val result: Result<Int> = try {
                        val primitive = StatusConverter.toPrimitive(statusCode)
                        val valueClass: KClass<*> = Int::class
                        Result.success(
                            when (valueClass) {
                                Int::class -> StatusConverter.toInt(primitive)
                                Double::class -> primitive.content.toDouble() as Int
                                Float::class -> primitive.content.toFloat() as Int
                                Long::class -> StatusConverter.toLong(primitive) as Int
                                String::class -> primitive.content as Int
                                else -> throw IllegalArgumentException("$primitive does not represent a Integer")
                            }
                        )
                    } catch (e: Throwable) {
                        // Every Throwable is caught. Only plain Exceptions other than
                        // ApiException, IoTApiException and CancellationException are also sent to
                        // LogUtils.error.
                        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                            LogUtils.error("rrRunCatching", e)
                        }
                        // The catch yields whatever Result GeneralUtils.logAndFail returns. If it
                        // is a failure, getOrDefault on the next step maps it to 0.
                        GeneralUtils.logAndFail(e, "rrRunCatching", e)
                    }
                    result.getOrDefault(0)
                } else {
                    0
                }

                // The error code goes through the same conversion as the status. A null or
                // unreadable code becomes 0, so an unreadable code looks the same as code 0 to
                // toControlState.
                val errorCodeWrapped: Int = if (errorCode != null) {
                    val result: Result<Int> = try {
                        val primitive = StatusConverter.toPrimitive(errorCode)
                        val valueClass: KClass<*> = Int::class
                        Result.success(
                            when (valueClass) {
                                Int::class -> StatusConverter.toInt(primitive)
                                Double::class -> primitive.content.toDouble() as Int
                                Float::class -> primitive.content.toFloat() as Int
                                Long::class -> StatusConverter.toLong(primitive) as Int
                                String::class -> primitive.content as Int
                                else -> throw IllegalArgumentException("$primitive does not represent a Integer")
                            }
                        )
                    } catch (e: Throwable) {
                        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                            LogUtils.error("rrRunCatching", e)
                        }
                        GeneralUtils.logAndFail(e, "rrRunCatching", e)
                    }
                    result.getOrDefault(0)
                } else {
                    0
                }

                // The value under key 138 is cast to JsonElement. A missing entry gives null,
                // while a non-null entry of another type makes this cast throw outside the try
                // blocks.
                val batteryStatus = deviceBean.deviceStatusMap[138] as Agreement?

                val isSupportPartitionClean =
                    rrIsVacuum && !(bean.supportsScene || deviceBean.supportStatusProduct(bean.product))

                // Missing status yields null; a failed read yields 0
                val battery: Int? = if (batteryStatus != null) {
                    // Unlike state and errorCodeWrapped, battery stays null when the entry is
                    // absent, so toControlState can tell "no value" apart from a failed read,
                    // which gives 0.
                    val result: Result<Int> = try {
                        val primitive = StatusConverter.toPrimitive(batteryStatus)
                        val valueClass: KClass<*> = Int::class
                        Result.success(
                            when (valueClass) {
                                Int::class -> StatusConverter.toInt(primitive)
                                Double::class -> primitive.content.toDouble() as Int
                                Float::class -> primitive.content.toFloat() as Int
                                Long::class -> StatusConverter.toLong(primitive) as Int
                                String::class -> primitive.content as Int
                                else -> throw IllegalArgumentException("$primitive does not represent a Integer")
                            }
                        )
                    } catch (e: Throwable) {
                        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                            LogUtils.error("rrRunCatching", e)
                        }
                        GeneralUtils.logAndFail(e, "rrRunCatching", e)
                    }
                    result.getOrDefault(0)
                } else {
                    null
                }

                // Arguments are passed positionally: partition-clean flag, a fixed false, state,
                // error code, then battery, which may be null.
                val controlState = PipelineUtils.toControlState(
                    isSupportPartitionClean,
                    false,
                    state,
                    errorCodeWrapped,
                    battery
                )

                // The first button gets START, RESUME or PAUSE from the state name. The second
                // button gets RECHARGE for the *_BACK_* states and PAUSE for the *_PAUSE_ENABLE
                // states. Icons do not follow ENABLE/DISABLE: start and resume both use
                // app_widget_start_disable, and back always uses app_widget_back_disable.
                when (controlState) {
                    // SHOW_EMPTY hides both buttons and leaves their old icons and intents in
                    // place.
                    ControlState.SHOW_EMPTY -> {
                        views.setViewVisibility(R.id.item_widget_small_btn_start, View.GONE)
                        views.setViewVisibility(R.id.item_widget_small_btn_back, View.GONE)
                    }

                    ControlState.START_ENABLE_BACK_ENABLE, ControlState.START_ENABLE_BACK_DISABLE, ControlState.START_DISABLE_BACK_DISABLE -> {
                        bindButtons(
                            views,
                            context,
                            appWidgetId,
                            duid,
                            R.drawable.app_widget_start_disable,
                            getCommandAction(AppCommandType.START, bean),
                            R.drawable.app_widget_back_disable,
                            getCommandAction(AppCommandType.RECHARGE, bean)
                        )
                    }

                    // Resume shares the start drawable, so only the bound command separates it
                    // visually from the start states.
                    ControlState.RESUME_ENABLE_BACK_ENABLE, ControlState.RESUME_ENABLE_BACK_DISABLE -> {
                        bindButtons(
                            views,
                            context,
                            appWidgetId,
                            duid,
                            R.drawable.app_widget_start_disable,
                            getCommandAction(AppCommandType.RESUME, bean),
                            R.drawable.app_widget_back_disable,
                            getCommandAction(AppCommandType.RECHARGE, bean)
                        )
                    }

                    // Pause states show the pause icon on the first button and still bind RECHARGE
                    // to the second.
                    ControlState.PAUSE_ENABLE_BACK_ENABLE, ControlState.PAUSE_ENABLE_BACK_DISABLE, ControlState.PAUSE_DISABLE_BACK_DISABLE -> {
                        bindButtons(
                            views,
                            context,
                            appWidgetId,
                            duid,
                            R.drawable.app_widget_pause,
                            getCommandAction(AppCommandType.PAUSE, bean),
                            R.drawable.app_widget_back_disable,
                            getCommandAction(AppCommandType.RECHARGE, bean)
                        )
                    }

                    // The second button becomes a pause control here, with the pause icon and
                    // PAUSE command instead of recharge.
                    ControlState.START_ENABLE_PAUSE_ENABLE -> {
                        bindButtons(
                            views,
                            context,
                            appWidgetId,
                            duid,
                            R.drawable.app_widget_start_disable,
                            getCommandAction(AppCommandType.START, bean),
                            R.drawable.app_widget_pause,
                            getCommandAction(AppCommandType.PAUSE, bean)
                        )
                    }

                    ControlState.RESUME_ENABLE_PAUSE_ENABLE -> {
                        bindButtons(
                            views,
                            context,
                            appWidgetId,
                            duid,
                            R.drawable.app_widget_start_disable,
                            getCommandAction(AppCommandType.RESUME, bean),
                            R.drawable.app_widget_pause,
                            getCommandAction(AppCommandType.PAUSE, bean)
                        )
                    }

                    else -> {
                        // Any state without its own case is logged and then bound exactly like the
                        // START/RECHARGE states.
                        Logger2.log(
                            "WidgetSmallViewHelper",
                            "updateDeviceStateControlInner controlState = $controlState"
                        )
                        bindButtons(
                            views,
                            context,
                            appWidgetId,
                            duid,
                            R.drawable.app_widget_start_disable,
                            getCommandAction(AppCommandType.START, bean),
                            R.drawable.app_widget_back_disable,
                            getCommandAction(AppCommandType.RECHARGE, bean)
                        )
                    }
                }
            }
        } else {
            // Without scene or status support, both buttons are hidden and nothing is rebound.
            views.setViewVisibility(R.id.item_widget_small_btn_start, View.GONE)
            views.setViewVisibility(R.id.item_widget_small_btn_back, View.GONE)
        }
        return views
    }

    /**
     * Only exceptions from updateAppWidget are caught, printed and dropped. Exceptions thrown
     * while building the views propagate to the caller.
     */
    suspend fun updateAppWidgetOuter(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = buildAppWidgetViews(context, appWidgetId, 0)
        try {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        @JvmStatic
        fun bindButtons(
            views: RemoteViews,
            context: Context,
            appWidgetId: Int,
            duid: String,
            startIcon: Int,
            startCommand: String,
            backIcon: Int,
            backCommand: String
        ) {
            // Each button gets its icon and then a click intent. Both intents use request code 0
            // and the same widget id and duid, and differ only in the command string.
            views.setImageViewResource(R.id.item_widget_small_btn_start, startIcon)
            views.setOnClickPendingIntent(
                R.id.item_widget_small_btn_start,
                AppWidgetViewHelper.createInstructionPendingIntent(
                    appWidgetId, 0, context, duid, startCommand
                )
            )
            // The second button is always the back-slot view, even when its command is PAUSE
            // rather than RECHARGE.
            views.setImageViewResource(R.id.item_widget_small_btn_back, backIcon)
            views.setOnClickPendingIntent(
                R.id.item_widget_small_btn_back,
                AppWidgetViewHelper.createInstructionPendingIntent(
                    appWidgetId, 0, context, duid, backCommand
                )
            )
        }
    }
}
