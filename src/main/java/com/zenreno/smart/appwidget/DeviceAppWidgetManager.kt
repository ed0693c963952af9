/*
 * Keeps the widget rows stored in DeviceWidgetDataBase in step with the user's devices and redraws
 * widgets through the system AppWidgetManager. Each write goes through the DAO and is followed by
 * reloadAllWidgetDevices, which replaces the in-memory list widgetDevices; every lookup and match
 * reads that list. Redraws are launched on scope, one coroutine per widget. In a row, spanX
 * carries the widget id, spanY the widget type, userId the device code, and deviceId is compared
 * with either a device id or the user's rruid, depending on the caller.
 */
package com.zenreno.smart.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.widget.AppWidgetInfo
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.appwidget.data.DeviceWidgetDataBase
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import entrypoint.EntryPointAccessor
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.logging.Logger2

class DeviceAppWidgetManager(
    private val context: Context,
    @JvmField val scope: CoroutineScope,
    private val userRepository: UserRepository
) {
    /** View builders of the two widget sizes, set by the component after construction. */
    @JvmField
    var smallViewHelperProvider: Provider<WidgetSmallViewHelper>? = null

    @JvmField
    var mediumViewHelperProvider: Provider<WidgetMediumViewHelper>? = null

    private val deviceListObserver = DeviceListObserver(this)
    /**
     * Snapshot of all widget rows. reloadAllWidgetDevices assigns a new list instead of changing
     * this one, so a forEach already running keeps walking the previous snapshot.
     */
    private var widgetDevices: List<AppWidgetInfo> = ArrayList()
    private var loginResponse : LoginResponse ? = null
    private var dataProvider : Provider<*> ? = null
    private var otherProvider : Provider<*> ? = null

    init {
        // Runs at construction, before the component sets the view-builder providers. If the
        // coroutine reaches updateAppWidget while they are still null, that widget is only logged
        // as having no view builder and is not drawn.
        scope.launch {
            initialLoad(this@DeviceAppWidgetManager)
        }
    }

    fun updateAppWidgetOuter(appWidgetManager: AppWidgetManager,spanX: Int, spanY: Int) {
        scope.launch {
            // spanY becomes the widget type and spanX the appWidgetId, matching how addAppWidget
            // stores them. The method returns as soon as the coroutine is launched, so callers
            // cannot wait for the redraw.
            updateAppWidget(spanY, this@DeviceAppWidgetManager, appWidgetManager, spanX)
        }
    }

    // 如果小部件里面有设备，里面的设备被删除，则清楚该设备，且更新widget的外观显示
    internal suspend fun clearNotExistDevicesAndUpdateView(deviceId : String) {
        try {
            val hostContext = ActivityDisplayUtil.getCurrentHost()
            val entry = EntryPointAccessor.fromApplication(
                hostContext.applicationContext,
                SingletonEntryPoint::class.java
            )
            // Takes only the first emission of the device flow, so the check runs against one
            // snapshot and does not keep collecting.
            val deviceList = entry.devicesUseCase.observeDevices().first()
            Logger2.d(TAG, "device size is ${deviceList?.size}")
            val deviceCodeList = ArrayList<String?>()
            deviceList?.forEach {
                deviceCodeList.add(it.device.duid)
            }

            // When the device list is empty, no row is cleared, but every widget is still redrawn
            // below.
            if (deviceCodeList.isEmpty() == false) {
                val needClear = ArrayList<AppWidgetInfo>()
                widgetDevices.forEach {
                    val duid = it.userId
                    // A row is cleared only when its userId is set, its deviceId equals the given
                    // deviceId, and its userId is missing from the current duids. For example,
                    // with duids [a, b], a matching row with userId c is cleared and one with
                    // userId a is kept.
                    if (duid.isNullOrEmpty() == false && it.deviceId == deviceId) {
                        if (deviceCodeList.contains(duid) == false) {
                            // 已经被删除
                            needClear.add(it)
                        }
                    }
                }
                if (needClear.isEmpty() == false) {
                    // 需要清除小部件里面的设备
                    val db = DeviceWidgetDataBase(context)
                    val appWidgetDao = db.appWidgetDeviceDao()
                    needClear.forEach {
                        // Clearing writes empty strings into both device fields of the row keyed
                        // by spanX (the widget id). findAppWidgetInfo then treats that row as
                        // having no device.
                        appWidgetDao.updateWidgetDevice(it.spanX, "","")
                    }
                    reloadAllWidgetDevices()
                }
            }
            // Runs whether or not anything was cleared, and redraws from the cache as it stands
            // after any reload above.
            updateAllAppWidgets()
        }catch (e : Exception) {
            e.stackTrace
        }
    }

    suspend fun deleteAppWidgetByAppWidgetId(appWidgetId : Int) {
        try {
            val db = DeviceWidgetDataBase(context)
            val appWidgetDao = db.appWidgetDeviceDao()
            // After the row is deleted the cache is reloaded, but no redraw is started here.
            appWidgetDao.deleteById(appWidgetId)
            reloadAllWidgetDevices()
        }catch (e : Exception) {
            e.stackTrace
        }
    }

    suspend fun updateAppWidgetByDeleteDevice(deviceId : String) {
        try {
            // Without a logged-in user the method returns and changes nothing.
            val loginResponse = userRepository.userFlow.first()
            if (loginResponse == null) return
            val rruid = loginResponse.rruid
            val db = DeviceWidgetDataBase(context)
            val appWidgetDao = db.appWidgetDeviceDao()

            val needUpdateAppWidgetInfoList = ArrayList<AppWidgetInfo>()
            widgetDevices.forEach {
                // 同一个用户 且 同一个设备
                if (it.deviceId == rruid && it.userId == deviceId) {
                    needUpdateAppWidgetInfoList.add(it)
                }
            }

            if (needUpdateAppWidgetInfoList.isEmpty()) return

            needUpdateAppWidgetInfoList.forEach {
                appWidgetDao.updateWidgetDevice(it.spanX, "", "")
            }

            // The cache is reloaded before the redraws are launched, so findAppWidgetInfo already
            // skips the cleared rows. Only the matched widgets are redrawn, not all of them.
            reloadAllWidgetDevices()
            val appWidgetManager = AppWidgetManager.getInstance(context)
            needUpdateAppWidgetInfoList.forEach {
                updateAppWidgetOuter(appWidgetManager,it.spanX, it.spanY)
            }

        }catch (e : Exception) {
            e.stackTrace
        }
    }

    /**
     * Not suspending: it reads whatever snapshot widgetDevices holds at call time and only
     * launches redraws.
     */
    fun updateAppWidgetViewByDeviceId(deviceId : String) {
        try {
            val needUpdates = ArrayList<AppWidgetInfo>()
            widgetDevices.forEach {
                if (it.userId == deviceId) {
                    needUpdates.add(it)
                }
            }

            if (needUpdates.isEmpty() == false) {
                Logger2.d(TAG, "updateAppWidgetView deviceId = $deviceId")
                val appWidgetManager = AppWidgetManager.getInstance(context)
                needUpdates.forEach {
                    updateAppWidgetOuter(appWidgetManager,it.spanX,it.spanY)
                }
            }
        }catch (e : Exception) {
            e.stackTrace
        }
    }

    // choice a device in specify size
    fun findAppWidgetInfo(spanX : Int) : AppWidgetInfo? {
        // Returns the first row in list order whose spanX matches and whose userId is non-empty.
        // With rows (7, "") and (7, "abc"), spanX 7 yields the second row, and a widget whose
        // device was cleared yields null.
        widgetDevices.forEach {
            if (it.spanX == spanX) {
                if (it.userId.isNullOrEmpty() == false) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Not wrapped in try, so a DAO failure reaches the caller. Most callers catch it; initialLoad
     * and onDeviceListChanged do not.
     */
    suspend fun reloadAllWidgetDevices() {
        val db = DeviceWidgetDataBase(context)
        val appWidgetDao = db.appWidgetDeviceDao()
        widgetDevices = appWidgetDao.getAll()
    }

    fun updateAllAppWidgets() {
        // With no rows, nothing is launched. Otherwise one redraw coroutine starts per row,
        // including rows whose device fields were cleared.
        if (widgetDevices.isEmpty()) return
        try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            widgetDevices.forEach { data ->
                updateAppWidgetOuter(appWidgetManager,data.spanX,data.spanY)
            }
        }catch (e : Exception) {
            e.stackTrace
        }
    }

    suspend fun saveAppWidgetDeviceAdded(spanX : Int, spanY : Int, deviceCode : String) {
        // Through addAppWidget, spanX receives the widget id and spanY the widget type. deviceId
        // keeps the AppWidgetInfo default, and no redraw is started here.
        val appWidgetDeviceInfo = AppWidgetInfo()
        appWidgetDeviceInfo.spanX = spanX
        appWidgetDeviceInfo.spanY = spanY
        appWidgetDeviceInfo.userId = deviceCode
        try {
            val db = DeviceWidgetDataBase(context)
            val appWidgetDao = db.appWidgetDeviceDao()
            appWidgetDao.insertAll(appWidgetDeviceInfo)
            reloadAllWidgetDevices()
        }catch (e : Exception) {
            e.stackTrace
        }
    }

    suspend fun updateAppWidgetDevice(spanX : Int, spanY : Int, duid : String,rruid : String) {
        try {
            val db = DeviceWidgetDataBase(context)
            val appWidgetDao = db.appWidgetDeviceDao()
            // The row is matched by spanX, that is, the widget id. The caller has to start the
            // redraw.
            appWidgetDao.updateWidgetDevice(spanX,duid,rruid)
            reloadAllWidgetDevices()
        }catch (e : Exception) {
            e.stackTrace
        }
    }


    /** The widget rows read last from the database. */
    val mAppWidgetInfoCache: List<AppWidgetInfo>
        get() = widgetDevices

    /**
     * addAppWidget passes the widget id as spanX and the type as spanY, which is why
     * updateAppWidgetOuter reads them back in that order.
     */
    suspend fun addAppWidget(appWidgetId: Int, widgetType: Int, deviceCode: String) =
        saveAppWidgetDeviceAdded(appWidgetId, widgetType, deviceCode)

    suspend fun removeAppWidget(appWidgetId: Int) = deleteAppWidgetByAppWidgetId(appWidgetId)

    /**
     * getAppWidget and getAppWidgetInfo are identical: both look up by widget id and return null
     * for a widget with no device.
     */
    fun getAppWidget(appWidgetId: Int): AppWidgetInfo? = findAppWidgetInfo(appWidgetId)

    fun getAppWidgetInfo(appWidgetId: Int): AppWidgetInfo? = findAppWidgetInfo(appWidgetId)

    fun updateAllAppWidgetView() = updateAllAppWidgets()

    fun updateDeviceAppWidget(deviceId: String) = updateAppWidgetViewByDeviceId(deviceId)

    /** The device list changed: rows are read again and every widget is redrawn. */
    fun onDeviceListChanged() {
        // Reload and redraw run in one coroutine in this order, so the redraws are launched from
        // the freshly read rows.
        scope.launch {
            reloadAllWidgetDevices()
            updateAllAppWidgets()
        }
    }

    private suspend fun initialLoad(manager: DeviceAppWidgetManager) {
        manager.reloadAllWidgetDevices()
        manager.updateAllAppWidgets()
    }

    /** Redraws one widget with the view builder of its size (0 small, 1 medium). */
    private suspend fun updateAppWidget(
        widgetType: Int,
        manager: DeviceAppWidgetManager,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
    ) {
        // Any type other than 0 falls to the medium builder. A provider that is still null yields
        // no helper.
        val helper: AppWidgetViewHelper? = when (widgetType) {
            0 -> manager.smallViewHelperProvider?.get()
            else -> manager.mediumViewHelperProvider?.get()
        }
        // The two helpers expose different method names, so the call is chosen by runtime type;
        // anything else, including null, is only logged.
        when (helper) {
            is WidgetSmallViewHelper -> helper.updateAppWidgetOuter(manager.context, appWidgetManager, appWidgetId)
            is WidgetMediumViewHelper -> helper.updateAppWidget(manager.context, appWidgetManager, appWidgetId)
            else -> Logger2.w(TAG, "no view builder for widget type $widgetType")
        }
    }

    companion object {
        private const val TAG = "DeviceWidgetManager"
    }
}
