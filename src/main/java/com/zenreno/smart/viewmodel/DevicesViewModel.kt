/*
 * Keeps the device list and UI events for the home screen view. The ViewModel observes
 * RRHomeViewModel.deviceLiveData for its whole life. updateHomeData registers deviceListener once
 * per device and publishes the list to rawDevices. The listener edits those beans in place and
 * reposts rawDevices, which feeds devices. getDataFromServer loads home details, then calls
 * updateHomeData and refreshPromotion, whose callback classes report back through uiEvents and the
 * event bus; onCleared removes the listeners and the observer.
 */
package com.zenreno.smart.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.zenreno.sdk.bean.HomeDetailBean
import com.zenreno.smart.SmartApp
import com.zenreno.smart.sdk.IDeviceListener
import com.zenreno.smart.sdk.IHomeDetailCallback
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.bean.AppVersion
import com.zenreno.smart.sdk.bean.Notification
import app.remote.RemoteMisc
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.utils.AppPreferences as SharedPrefUtil
import com.tuya.smart.home.sdk.bean.HomeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import observer.DeviceListObserver
import app.logging.Logger2 as Logger
import appstate.ActivityStateHelper
import event.InboxDotEvent as DeviceRenameListener
import app.remote.StatusCallbackAdapter
import app.sdkapi.ApiClient as ApiFactory
import com.zenreno.smart.sdk.DeviceSummary as DeviceBean2
import com.zenreno.smart.sdk.DeviceListenerAdapter
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DpStatus
import com.zenreno.smart.sdk.EventBusHolder
import devicecache.UserInfoCallbackAdapter
import com.zenreno.smart.utils.NetworkUtil
import ui.UiEvent
import flags.ConfigFlags
import config.UserRefreshCallback
import observer.RawDevicesObserver
import app.network.UserSession

class DevicesViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Set the first time home details arrive with no devices, so only that first empty result
     * calls refreshPromotion(true).
     */
    var homeRetried = false
    val uiEvents = MutableLiveData<UiEvent>()
    val productPosters = MutableLiveData<List<AppVersion.ProductPoster>>()
    /**
     * Ids that deviceListener is registered for; it prevents double registration, filters
     * onDevInfoUpdate and drives unregistering in onCleared.
     */
    val subscribedDeviceIds = hashSetOf<String>()
    val deviceListener: IDeviceListener = object : DeviceListenerAdapter() {
        override fun onDpsReceived(devId: String, data: JSONObject, msgId: String?) {
            val deviceBean = rawDevices.value?.find { it.devId == devId } ?: return
            deviceBean.product?.cardSpec

            viewModelScope.launch {
                var needUpdate = false

                for ((key, newValue) in data) {
                    // Keys 101 and 102 are skipped; any other key is parsed as an integer dp id,
                    // updated in place or appended as a new DpStatus, and only changed values set
                    // needUpdate.
                    if (key != "102" && key != "101") {
                        val existingStatus = deviceBean.deviceStatus.find { it.dpId == key.toInt() }
                        if (newValue != null && newValue != existingStatus?.value) {
                            needUpdate = true
                            if (existingStatus != null) {
                                existingStatus.value = newValue;
                            } else {
                                deviceBean.deviceStatus?.add(
                                    DpStatus(
                                        key.toInt(),
                                        newValue,
                                    )
                                )
                            }

                        }
                    }
                }

                if (needUpdate) {
                    // Reposting the same list instance re-notifies observers, because the beans
                    // changed in place while the list reference did not.
                    rawDevices.postValue(rawDevices.value)
                }
            }
        }

        override fun onDevInfoUpdate(devId: String) {
            if (!subscribedDeviceIds.contains(devId)) return
            val device = RRHomeViewModel.getInstance()
                .takeIf { it.homeId != 0L }
                ?.getDevice(devId)
                ?: return
            // Replaces the first map entry whose value has this devId with the fresh device,
            // holding the lock on UserInfoCallbackAdapter's class while scanning and writing.
            synchronized(UserInfoCallbackAdapter::class.java) {
                UserInfoCallbackAdapter.map.entries
                    .find { it.value.devId == device.devId }
                    ?.setValue(device)
            }
        }

        override fun onStatusChanged(devId: String, online: Boolean) {
            rawDevices.value?.find { it.devId == devId }?.online = online
            rawDevices.postValue(rawDevices.value)
        }
    }

    override fun onCleared() {
        for (id in subscribedDeviceIds) {
            DeviceManager.removeDeviceListener(id, deviceListener)
        }
        RRHomeViewModel.getInstance().deviceLiveData.removeObserver(deviceListObserver)
    }

    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks in
     * declaration order, so moving it below would hand observe a null observer.
     */
    private val deviceListObserver = DeviceListObserver(this)

    init {
        // The observer is tied to the process lifecycle and is removed in onCleared.
        RRHomeViewModel.getInstance().deviceLiveData.observe(
            ProcessLifecycleOwner.get(),
            deviceListObserver
        )
    }

    val rawDevices = MutableLiveData<List<DeviceBean2>>()

    /**
     * Fed from rawDevices through RawDevicesObserver, which gets this mediator and a shared Ref
     * holder; it starts as an empty list.
     */
    val devices = MediatorLiveData<List<DeviceBean2>>().apply {
        val data = Ref.ObjectRef<List<DeviceBean2>>()
        addSource(rawDevices, RawDevicesObserver(data, this))
        value = emptyList()
    }

    /**
     * 首页刷新
     */
    fun getDataFromServer() {
        // Requests home details only with a connected network and a non-zero homeId; otherwise it
        // only posts UiEvent.Change(4, 4).
        if (NetworkUtil.isNetworkConnected() && RRHomeViewModel.getInstance().homeId != 0L) {
            Logger.d("DevicesViewModel", "getDataFromServer")
            RRHomeViewModel.getInstance().getHomeDetail(object : IHomeDetailCallback {
                override fun onDetailReady() = Unit // answered through onData or an error
                // Both error paths log the code, call refreshPromotion(false) and post
                // UiEvent.Change(4, 4) on the main thread.
                override fun onTuyaError(code: String, msg: String) {
                    Logger.e("DevicesViewModel", code)
                    refreshPromotion(false)
                    viewModelScope.launch(Dispatchers.Main) {
                        uiEvents.value = UiEvent.Change(4, 4)
                    }
                }

                override fun onRRError(code: String?, msg: String) {
                    Logger.e("DevicesViewModel", code)
                    refreshPromotion(false)
                    viewModelScope.launch(Dispatchers.Main) {
                        uiEvents.value = UiEvent.Change(4, 4)
                    }
                }

                override fun onData(homeBean: HomeBean?, homeDetail: HomeDetailBean?) {
                    // Both beans null still reloads devices. Otherwise a missing or empty device
                    // list passes true on the first such result (setting homeRetried) and false
                    // afterwards; a non-empty list passes false.
                    if (homeBean == null && homeDetail == null) {
                        updateHomeData()
                        refreshPromotion(false)
                    } else {
                        val devices = updateHomeData()
                        if (devices == null || devices.isEmpty()) {
                            if (homeRetried) {
                                refreshPromotion(false)
                            } else {
                                homeRetried = true
                                refreshPromotion(true)
                            }
                        } else {
                            refreshPromotion(false)
                        }
                    }
                    viewModelScope.launch(Dispatchers.Main) {
                        uiEvents.value = UiEvent.Change(4, 4)
                    }
                }
            })
            RRHomeViewModel.getInstance().refreshScenes(null)
            val user = (DeviceManager.getUser() as UserSession).user
            if (!user?.region.equals("ru", true) && user != null && user.withTuya()) {
                val time = System.currentTimeMillis()
                // User refresh is throttled by ConfigFlags.lastRefreshTime with a 1200 ms window:
                // last at 10000 ms and now 11000 ms gives 1000, skipped; 11300 ms gives 1300 and
                // refreshes.
                if (time - ConfigFlags.lastRefreshTime > 1200L) {
                    ConfigFlags.lastRefreshTime = time
                    (DeviceManager.getUser() as UserSession).refreshUser(UserRefreshCallback())
                }
            }
        }else{
            viewModelScope.launch(Dispatchers.Main) {
                uiEvents.value = UiEvent.Change(4, 4)
            }
        }
    }

    /**
     * With the stored promotion status off, DeviceRenameListener(false) is posted at once;
     * otherwise ActivityCallback decides the value once the activity list loads.
     */
    fun fetchActivities() {
        val app = ActivityStateHelper.getAppContext()
        val cacheEnabled = SharedPrefUtil.getPromotionStatus(app)
        if (!cacheEnabled) {
            EventBusHolder.eventBus.post(DeviceRenameListener(false))
            return
        }

        RemoteMisc.INSTANCE.getActivityList(ActivityCallback())
    }

    fun fetchNotifications(refresh: Boolean) {
        val callback = NotificationCallback(refresh, this)
        NetworkManager.INSTANCE.enqueueCall(
            ApiFactory.getMiscApi().getNotifications(),
            Notification::class.java,
            callback,
            "notification"
        )
    }

    /**
     * 刷新首页获取最新的活动
     */
    fun refreshPromotion(refresh: Boolean) {
        // Reads the stored status before fetchActivities. When it is off, activities post false
        // now, and PromotionStatusCallback stores the fetched status and calls fetchActivities
        // again, so that path runs it twice.
        val cacheEnabled =
            SharedPrefUtil.getPromotionStatus(getApplication<SmartApp>())
        fetchActivities()
        if (cacheEnabled) {
            fetchNotifications(refresh)
        } else {
            val statusCallback = PromotionStatusCallback(refresh, this)
            NetworkManager.INSTANCE.sendCall(
                ApiFactory.getMiscApi().getAgreementStatus(),
                String::class.java,
                "status",
                StatusCallbackAdapter(statusCallback),
                "getPromotionStatus"
            )
        }
    }

    fun updateHomeData(): List<DeviceBean2>? {
        val instance = RRHomeViewModel.getInstance()
        // A zero homeId yields an empty list; otherwise the current deviceLiveData value, possibly
        // null, is returned as the same instance after registering new ids.
        val devices = if (instance.homeId != 0L) {
            instance.deviceLiveData.value?.apply {
                for (d in this) {
                    if (!subscribedDeviceIds.contains(d.devId)) {
                        DeviceManager.addDeviceListener(d.devId, deviceListener)
                        subscribedDeviceIds.add(d.devId)
                    }
                }
            }
        } else {
            emptyList()
        }

        // Dispatchers.Main dispatches later even on the main thread, so the caller gets devices
        // before rawDevices is set; a null list leaves rawDevices unchanged.
        viewModelScope.launch(Dispatchers.Main) {
            devices?.let {
                rawDevices.value = it
            }
            uiEvents.value = UiEvent.Change(4, 4)
        }
        return devices
    }

    companion object {
        /**
         * Uses setValue, so callers must be on the main thread.
         */
        @JvmStatic
        fun postIdleState(d: DevicesViewModel) {
            d.uiEvents.value = UiEvent.Change(3, 3)
        }
    }
}
