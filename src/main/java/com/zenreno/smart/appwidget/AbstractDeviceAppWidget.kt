/*
 * Base for the home-screen device widgets, turning AppWidgetProvider callbacks into cache changes
 * and WorkManager jobs. onUpdate first makes sure every id has an entry in
 * deviceAppWidgetManager's cache, then asks the subclass to draw each id, then collects the userId
 * of those entries and queues one network-bound update job. onDeleted removes ids from the same
 * cache, and onReceive turns a click broadcast carrying an instruction into a one-off worker job.
 * Subclasses supply only the size type and the drawing step, because the update, delete, enable
 * and disable callbacks are final.
 */
package com.zenreno.smart.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.extensions.runAsyncInWidget
import com.zenreno.smart.refactor.usecase.NetworkHelper
import com.zenreno.smart.refactor.workers.WorkManagerHolder
import java.util.Arrays
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import app.logging.Logger2

abstract class AbstractDeviceAppWidget : AppWidgetProvider() {

    /**
     * Scope passed to runAsyncInWidget for the cache and queue work in onDeleted and onUpdate.
     */
    @Inject
    lateinit var globalScope: CoroutineScope

    @Inject
    lateinit var deviceAppWidgetManager: DeviceAppWidgetManager

    @Inject
    lateinit var networkHelper: NetworkHelper

    /**
     * Only logs; no cache or work state changes when the first widget of this kind is added or the
     * last one goes.
     */
    final override fun onEnabled(context: Context) {
        GeneralUtils.logIndexed(getWidgetType(), "onEnabled widgetType: ", TAG)
    }

    final override fun onDisabled(context: Context) {
        GeneralUtils.logIndexed(getWidgetType(), "onDisabled widgetType: ", TAG)
    }

    /**
     * Cache removal runs inside runAsyncInWidget, with one removeAppWidget call per deleted id.
     */
    final override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // 当AppWidget被删除后，会调用这个方法
        runAsyncInWidget(this@AbstractDeviceAppWidget, globalScope) {
            appWidgetIds.forEach { widgetId ->
                deviceAppWidgetManager.removeAppWidget(widgetId)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Calling super first lets the standard widget broadcasts reach onUpdate, onDeleted and
        // the other callbacks before the custom click action is checked.
        super.onReceive(context, intent)
        if ("com.zenreno.smart.action.device_appwidget_click" == intent.action) {
            val executeAction = intent.getStringExtra("execute_action")
            Logger2.e(TAG, "onReceive executeAction = $executeAction")
            when (executeAction) {
                "instruction" -> {
                    val deviceId =
                        intent.getStringExtra("deviceId").orEmpty()
                    val instructionType =
                        intent.getStringExtra("instruction_type")
                            .orEmpty()
                    // orEmpty makes a missing extra and an empty one look the same, so either kind
                    // drops the click here.
                    if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(instructionType)) {
                        return
                    }
                    // With no connection the instruction is dropped, not queued, since this
                    // request sets no network constraint.
                    if (!networkHelper.isConnected) {
                        Logger2.logd(TAG, "EXECUTE_ACTION_INSTRUCTION isConnected false return")
                        return
                    }
                    // A missing scene_id arrives as 0L and is passed to the worker unchanged.
                    val sceneId =
                        intent.getLongExtra(
                            "scene_id",
                            0L
                        )
                    val inputData = workDataOf(
                        "work_type" to "execute_instruction",
                        "deviceId" to deviceId,
                        "instruction_type" to instructionType,
                        "scene_id" to sceneId
                    )
                    val workRequest = OneTimeWorkRequestBuilder<AppWidgetWorker>()
                        .setInputData(inputData)
                        .build()
                    // Plain enqueue, not unique work, so every accepted click gives its own job.
                    WorkManagerHolder.getWorkManager(context).enqueue(workRequest)
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * @return 0小尺寸的桌面小组件，1中尺寸的桌面小组件
     */
    abstract fun getWidgetType(): Int

    /**
     * Called once per id from onUpdate's async block, after the cache pass has added that id.
     */
    abstract suspend fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    )

    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val appWidgetIdsStr = Arrays.toString(appWidgetIds)
        Logger2.logd(TAG, "onUpdate appWidgetIds $appWidgetIdsStr")

        runAsyncInWidget(this@AbstractDeviceAppWidget, globalScope) {
            // 缓存中没有的小组件先加入缓存
            for (appWidgetId in appWidgetIds) {
                val type = getWidgetType()
                // An id is added only when no cached entry has a spanX equal to it. It is stored
                // with the current type and an empty string, and ids already cached keep their
                // stored data.
                if (deviceAppWidgetManager.mAppWidgetInfoCache.firstOrNull { it.spanX == appWidgetId } == null) {
                    deviceAppWidgetManager.addAppWidget(appWidgetId, type, "")
                }
            }
            // Runs after the cache pass, so each id already has a cache entry when it is drawn.
            for (appWidgetId in appWidgetIds) {
                updateAppWidget(context, appWidgetManager, appWidgetId)
            }
            // A set, so widgets sharing one userId give it once: ids 5 and 6 both holding "d1"
            // yield {"d1"}. Ids with no entry or a null userId add nothing.
            val deviceIds = mutableSetOf<String>()
            for (appWidgetId in appWidgetIds) {
                deviceAppWidgetManager.getAppWidget(appWidgetId)?.userId?.let {
                    deviceIds.add(it)
                }
            }
            Logger2.logd(TAG, "onUpdate deviceIds $deviceIds")
            // If no userId was found, no update job is queued.
            if (deviceIds.isNotEmpty()) {
                // 请求发送所有设备状态给Widget UI
                val inputData = workDataOf(
                    "work_type" to "update_widgets_data",
                    "devicesId" to deviceIds.toTypedArray()
                )
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val workRequest = OneTimeWorkRequestBuilder<AppWidgetWorker>()
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build()
                // APPEND_OR_REPLACE on the shared name chains this request after pending work of
                // that name. If the earlier work failed or was cancelled, it starts a new chain
                // instead.
                WorkManagerHolder.getWorkManager(context).enqueueUniqueWork(
                    "widgetsUpdateData",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequest
                )
            }
            Logger2.logd(TAG, "onUpdate appWidgetIds goAsync end")
        }
    }

    companion object {
        private const val TAG = "AbstractDeviceAppWidget"

        const val INITIAL_INDEX: Int = 0
    }

}
