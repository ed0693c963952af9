package com.zenreno.smart.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.zenreno.smart.R
import com.zenreno.smart.activity.AppWidgetTransferActivity
import com.zenreno.smart.refactor.data.models.ProductTag
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.utils.AppUiUtils


import app.devicestatus.DeviceStatus
import app.devicestatus.StatusResources
import app.devicestatus.StatusTransformerFactory
import app.executor2.PriorityRunnable
import app.executor2.TaskExecutor2

import javax.inject.Provider

import kotlinx.coroutines.flow.firstOrNull

import app.logging.Logger2

import kotlinx.serialization.json.JsonElement as Agreement

/**
 * The four lateinit dependencies must be assigned before buildAppWidgetViews runs; reading one
 * earlier throws UninitializedPropertyAccessException.
 */
abstract class AppWidgetViewHelper {

    /**
     * Only the first value of userFlow is read, to decide whether anyone is logged in.
     */
    lateinit var userRepository: UserRepository

    lateinit var homeRepositoryProvider: Provider<HomeRepositoryV2>

    lateinit var deviceUseCaseProvider: Provider<DevicesUseCase>

    /**
     * AppWidgetUpdateRunnable also reads this provider, calling get() from the executor thread.
     */
    lateinit var deviceAppWidgetManagerProvider: Provider<DeviceAppWidgetManager>

    /**
     * Every failed check ends early: no user gives the login prompt; no record, a mismatched
     * record, a null device id or a missing device gives buildDefaultViews; no home gives a blank
     * layout; only when every check passes does buildDeviceViews run.
     */
    suspend fun buildAppWidgetViews(
        context: Context,
        appWidgetId: Int,
        widgetType: Int,
    ): RemoteViews {
        // firstOrNull stops collecting after one emission, and an empty flow or a null first value
        // both reach the not-logged-in branch.
        val loginInfo =
            userRepository.userFlow.firstOrNull() ?: run {
                Logger2.info(
                    TAG, "buildAppWidgetViews appWidgetId = $appWidgetId ,isLogin false"
                )
                val remoteViews: RemoteViews =
                    if (0 == widgetType) {
                        // Only widgetType 0 selects the small layout; 1, 2 or any other value gets
                        // the medium one.
                        RemoteViews(context.packageName, R.layout.app_widget_device_small)
                    } else {
                        RemoteViews(context.packageName, R.layout.app_widget_device_medium)
                    }
                remoteViews.setViewVisibility(R.id.ll_title, View.VISIBLE)
                remoteViews.setTextViewText(R.id.tv_name_hint, context.getString(R.string.has_not_logged_in))
                setAppIcon(context, remoteViews, widgetType)
                // Tapping the background opens the transfer activity with the goto_login action
                // and no user segment in the URI.
                remoteViews.setOnClickPendingIntent(
                    R.id.app_widget_bg,
                    createActivityPendingIntent(
                        context,
                        createTransferIntent(
                            appWidgetId, widgetType, context,
                            "goto_login", null
                        )
                    )
                )
                // This return leaves buildAppWidgetViews itself, not just the run block, since run
                // is inline.
                return remoteViews
            }
        val appWidgetInfo =
            deviceAppWidgetManagerProvider.get().getAppWidgetInfo(appWidgetId)
        if (appWidgetInfo == null) {
            return buildDefaultViews(context, appWidgetId, widgetType)
        }
        // The record's deviceId field is compared with the logged-in user's rruid; any difference
        // falls back to the add-device view.
        if (loginInfo.rruid != appWidgetInfo.deviceId) {
            return buildDefaultViews(context, appWidgetId, widgetType)
        }
        // The device to display is taken from the record's userId field; if that is null, the
        // lookup below is skipped and the default view is returned.
        val deviceId = appWidgetInfo.userId
        val home = homeRepositoryProvider.get().getCurrentHomeOrNull()
        if (home == null) {
            Logger2.info(TAG, "buildAppWidgetViews home null")
            val remoteViews: RemoteViews =
                if (0 == widgetType) {
                    RemoteViews(context.packageName, R.layout.app_widget_device_small)
                } else {
                    RemoteViews(context.packageName, R.layout.app_widget_device_medium)
                }
            // The title area is hidden, so the widget shows an empty layout until a later refresh
            // rebuilds it.
            remoteViews.setViewVisibility(R.id.ll_title, View.GONE)

            // The flag lives in the companion object, so all helper instances share it. Once true,
            // later home-less builds return the blank layout without scheduling again, and nothing
            // in this class resets it to false.
            if (!isUpdateStarted) {
                isUpdateStarted = true
                Logger2.info(
                    TAG,
                    "buildAppWidgetViews mStartUpdateDevice false loadCache"
                )
                // Priority 2 is handed to PriorityRunnable as is; the runnable itself delays one
                // second before requesting the refresh.
                val priorityRunnable = PriorityRunnable(2, AppWidgetUpdateRunnable(this))
                TaskExecutor2.getInstance().executor.execute(priorityRunnable)

            }
            return remoteViews
        }
        // The lookup is scoped to the current home fetched above.
        val deviceBean = deviceId?.let { deviceUseCaseProvider.get().getDevice(home, it) }
        Logger2.info(
            TAG, "buildAppWidgetViews name = " + deviceBean?.device?.name
        )
        if (deviceBean == null) {
            return buildDefaultViews(context, appWidgetId, widgetType)
        }
        return buildDeviceViews(context, appWidgetId, widgetType, deviceBean)
    }

    fun updateCommonDeviceInfo(
        context: Context,
        originViews: RemoteViews,
        appWidgetId: Int,
        widgetType: Int,
        deviceBean: DeviceItem,
    ): RemoteViews {
        val device = deviceBean.device
        val isSupportScence = deviceBean.supportsScene
        // Both entries are read by Int key and cast to the JsonElement alias Agreement; a missing
        // key yields null, which the nullable cast accepts.
        val stateStatus = device.deviceStatusMap["121".toInt()] as Agreement?
        val batteryStatus =
            device.deviceStatusMap["128".toInt()] as Agreement?
        val product = deviceBean.product
        val statusProduct = product.statusProduct()
        Logger2.info(TAG, "updateCommonDeviceInfo state: $stateStatus")
        // The subclass edits originViews first; every later step here modifies the RemoteViews it
        // returns.
        var remoteViews: RemoteViews = updateDeviceStatus(
            context,
            originViews,
            appWidgetId,
            deviceBean,
            stateStatus,
            batteryStatus,
            isSupportScence,
            statusProduct
        )

        // ========== Status ==========
        val code = deviceBean.productCategory.category.code
        // For category zenreno.uuv the status depends only on the online flag. Online gives
        // icon_device with u_iot_device_online, offline gives icon_connection with
        // u_iot_device_offline, and an empty string goes in as the third argument.
        val deviceStatus: DeviceStatus = if (code == "zenreno.uuv") {
            val statusKey = if (device.online) {
                "u_iot_device_online"
            } else {
                "u_iot_device_offline"
            }
            val iconKey = if (device.online) {
                "icon_device"
            } else {
                "icon_connection"
            }
            DeviceStatus(iconKey, statusKey, "")
        } else {
            // Any other category code gets its own transformer, which also receives the paired
            // device states.
            val transformer = StatusTransformerFactory.createTransformer(code)
            // The status map is re-keyed by String, e.g. 121 becomes "121"; LinkedHashMap copies
            // the entries in the mapped map's iteration order.
            val statusMap = LinkedHashMap(device.deviceStatusMap.mapKeys { it.key.toString() })
            transformer.getConnectionStatus(
                statusMap,
                device.online,
                deviceBean.pairedDeviceStates,
            )
        }

        // A blank iconKey maps to 0, meaning no icon, and the image view is then hidden below
        // rather than left with an earlier resource.
        val iconResId = if (deviceStatus.iconKey.isBlank()) {
            0
        } else {
            StatusResources.getIconResId(deviceStatus.iconKey)
        }
        val statusText = StatusResources.getStateText(context, deviceStatus.stateKey)

        // When battery text is present, three spaces separate it from the status: "80%" and
        // "Online" give "80%   Online".
        val finalText = if (deviceStatus.battery.isNotEmpty()) {
            "${deviceStatus.battery}   $statusText"
        } else {
            statusText
        }
        remoteViews.setTextViewText(R.id.tv_status_offline, finalText)

        // Any compound drawables and their padding are cleared from the status text, because the
        // icon goes in the separate iv_status_green image view.
        remoteViews.setTextViewCompoundDrawablesRelative(R.id.tv_status_offline, 0, 0, 0, 0)
        remoteViews.setInt(R.id.tv_status_offline, "setCompoundDrawablePadding", 0)
        if (iconResId != 0) {
            remoteViews.setImageViewResource(R.id.iv_status_green, iconResId)
            remoteViews.setViewVisibility(R.id.iv_status_green, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.iv_status_green, View.GONE)
        }

        remoteViews.setTextViewText(R.id.tv_name, device.name)
        val remoteViewsTemp = remoteViews
        // The device picture's picUrl is used if present; with no picture or a null url,
        // device.getIconUrl(product) is used instead.
        val devicePicBean = device.getPicture(product)
        val picUrl = devicePicBean?.picUrl ?: device.getIconUrl(product)
        // The target holds this same RemoteViews instance together with the widget id, type,
        // device, helper and context.
        var appWidgetTarget =
            AppWidgetBitmapTarget(
                appWidgetId,
                widgetType,
                device,
                remoteViewsTemp,
                this,
                context
            )
        // Glide loads asynchronously, so this method returns remoteViewsTemp before the bitmap
        // arrives; the target receives it only when the load completes.
        val requester =
            Glide.with(context).asBitmap().load(picUrl)
        requester.into(appWidgetTarget as com.bumptech.glide.request.target.Target<android.graphics.Bitmap>)
        return remoteViewsTemp
    }

    /**
     * Receives the raw state and battery entries, either of which may be null, and returns the
     * views that updateCommonDeviceInfo continues editing.
     */
    abstract fun updateDeviceStatus(
        context: Context,
        originViews: RemoteViews,
        appWidgetId: Int,
        deviceBean: DeviceItem,
        stateStatus: Agreement?,
        batteryStatus: Agreement?,
        isSupportScence: Boolean,
        statusProduct: ProductTag?,
    ): RemoteViews

    /**
     * Reached only with a logged-in user, a matching widget record, a current home and a found
     * device.
     */
    abstract fun buildDeviceViews(
        context: Context,
        appWidgetId: Int,
        widgetType: Int,
        deviceBean: DeviceItem,
    ): RemoteViews

    companion object {

        internal const val TAG = "AppWidgetViewHelper"

        @JvmField
        var isUpdateStarted = false

        /**
         * Maps each command to one of eight action strings, using the command_odm_ set for ODM
         * devices. The when expressions have no else branch, so a new AppCommandType value will
         * not compile until both branches map it.
         */
        fun getCommandAction(
            commandType: AppCommandType,
            deviceBean: DeviceItem,
        ): String {
            if (deviceBean.device.isODM) {
                return when (commandType) {
                    AppCommandType.START -> {
                        "command_odm_start"
                    }

                    AppCommandType.RESUME -> {
                        "command_odm_resume"
                    }

                    AppCommandType.PAUSE -> {
                        "command_odm_pause"
                    }

                    AppCommandType.RECHARGE -> {
                        "command_odm_recharge"
                    }
                }
            } else {
                return when (commandType) {
                    AppCommandType.START -> {
                        "command_start"
                    }

                    AppCommandType.RESUME -> {
                        "command_resume"
                    }

                    AppCommandType.PAUSE -> {
                        "command_pause"
                    }

                    AppCommandType.RECHARGE -> {
                        "command_recharge"
                    }
                }
            }
        }

        /**
         * Shows the title area with the add_an_device hint and the app icon; a tap opens the
         * transfer activity with the add_device action.
         */
        fun buildDefaultViews(
            context: Context,
            appWidgetId: Int,
            widgetType: Int,
        ): RemoteViews {
            val remoteViews: RemoteViews =
                if (0 == widgetType) {
                    RemoteViews(context.packageName, R.layout.app_widget_device_small)
                } else {
                    RemoteViews(context.packageName, R.layout.app_widget_device_medium)
                }
            remoteViews.setViewVisibility(R.id.ll_title, View.VISIBLE)
            remoteViews.setTextViewText(R.id.tv_name_hint, context.getString(R.string.add_an_device))
            setAppIcon(context, remoteViews, widgetType)
            remoteViews.setOnClickPendingIntent(
                R.id.app_widget_bg,
                createActivityPendingIntent(
                    context,
                    createTransferIntent(
                        appWidgetId, widgetType, context,
                        "add_device",
                        null
                    )
                )
            )
            return remoteViews
        }

        /**
         * transfer activity intent
         */
        fun createTransferIntent(
            appWidgetId: Int,
            widgetType: Int,
            context: Context,
            executeAction: String,
            userId: String?,
        ): Intent {
            val intent2 = Intent()
            intent2.setClass(context, AppWidgetTransferActivity::class.java)
            val widgetTypeStr =
                if (0 == widgetType) "small" else "medium"
            val sb = StringBuffer("appWidget://")
            sb.append(widgetTypeStr)
            sb.append("/")
            sb.append(appWidgetId)
            sb.append("/")
            sb.append(executeAction)
            // TextUtils.isEmpty treats null and "" alike, so either one omits the last segment.
            if (!TextUtils.isEmpty(userId)) {
                sb.append("/")
                sb.append(userId)
            }
            // PendingIntents are matched by Intent.filterEquals, which compares data but not
            // extras. The URI therefore keeps different widgets and actions apart, even though
            // every PendingIntent here uses request code 0.
            val data: Uri = Uri.parse(sb.toString())
            intent2.setData(data)
            intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            intent2.putExtra("widget_type", widgetType)
            intent2.putExtra("execute_action", executeAction)
            return intent2
        }

        /**
         * instruction intent
         */
        fun createInstructionIntent(
            appWidgetId: Int,
            widgetType: Int,
            context: Context,
            userId: String?,
        ): Intent {
            val intent2 = Intent()
            // The custom action plus an explicit component send the broadcast to
            // DeviceAppWidgetSmall for type 0 and to DeviceAppWidgetMedium otherwise.
            intent2.action = "com.zenreno.smart.action.device_appwidget_click"
            if (0 == widgetType) {
                intent2.setClass(context, DeviceAppWidgetSmall::class.java)
            } else {
                intent2.setClass(context, DeviceAppWidgetMedium::class.java)
            }
            val widgetTypeStr =
                if (0 == widgetType) "small" else "medium"
            // Every intent built here uses the instruction action, so only the optional last
            // segment tells one instruction intent from another for the same widget.
            val executeAction = "instruction"
            val sb = StringBuffer("appWidget://")
            sb.append(widgetTypeStr)
            sb.append("/")
            sb.append(appWidgetId)
            sb.append("/")
            sb.append(executeAction)
            if (!TextUtils.isEmpty(userId)) {
                sb.append("/")
                sb.append(userId)
            }
            val data: Uri = Uri.parse(sb.toString())
            intent2.setData(data)
            intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            intent2.putExtra("widget_type", widgetType)
            intent2.putExtra(
                "execute_action",
                "instruction"
            )
            return intent2
        }

        /**
         * create activity pendingIntent
         */
        fun createActivityPendingIntent(context: Context, intent: Intent): PendingIntent {
            // FLAG_IMMUTABLE stops the receiver from altering the intent. FLAG_UPDATE_CURRENT
            // replaces the extras of an existing matching PendingIntent, so the newest extras win.
            return PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * create command pendingIntent
         */
        fun createInstructionPendingIntent(
            appWidgetId: Int,
            widgetType: Int,
            context: Context,
            userId: String,
            instruction: String,
        ): PendingIntent {
            var intent =
                createInstructionIntent(appWidgetId, widgetType, context, instruction)
            intent.putExtra("instruction_type", instruction)
            // The device id is carried only as the deviceId extra.
            intent.putExtra("deviceId", userId)
            // getBroadcast delivers to the provider class chosen in createInstructionIntent
            // instead of starting an activity.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            return pendingIntent
        }

        /**
         * create detail pendingIntent
         */
        fun createDetailPendingIntent(
            appWidgetId: Int,
            widgetType: Int,
            context: Context,
            userId: String,
        ): PendingIntent {
            // No userId segment is added, so all detail intents for one widget share a URI; with
            // FLAG_UPDATE_CURRENT the deviceId extra from the latest call replaces the earlier
            // one.
            val intent2 = createTransferIntent(
                appWidgetId,
                widgetType,
                context,
                "detail",
                null
            )
            intent2.putExtra("deviceId", userId)
            return createActivityPendingIntent(context, intent2)
        }

        /**
         * The saved locale picks the icon set. Language zh with any country except TW (zh-CN,
         * zh-HK, or no country) uses the _big drawables; everything else, zh-TW included, uses
         * _global. Type 0 gets the variant without a background.
         */
        fun setAppIcon(context: Context, remoteViews: RemoteViews, widgetType: Int) {
            val lang = AppUiUtils.getSavedLocale(context)
            if (lang.language == "zh" && lang.country != "TW") {
                if (0 == widgetType) {
                    remoteViews.setImageViewResource(
                        R.id.app_widget_icon,
                        R.drawable.ic_device_apponlywidget_iconwithoutbackground_big
                    )
                } else {
                    remoteViews.setImageViewResource(
                        R.id.app_widget_icon,
                        R.drawable.ic_device_apponlywidget_iconwithbackground_big
                    )
                }
            } else {

                if (0 == widgetType) {
                    remoteViews.setImageViewResource(
                        R.id.app_widget_icon,
                        R.drawable.ic_device_apponlywidget_iconwithoutbackground_global
                    )
                } else {
                    remoteViews.setImageViewResource(
                        R.id.app_widget_icon,
                        R.drawable.ic_device_apponlywidget_iconwithbackground_global
                    )
                }
            }
            // The icon is made visible after either branch, so every caller gets it shown.
            remoteViews.setViewVisibility(R.id.app_widget_icon, View.VISIBLE)
        }
    }
}
