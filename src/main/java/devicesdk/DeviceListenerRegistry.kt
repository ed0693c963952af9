package devicesdk

import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.IDeviceListener

/** The device listeners registered per device id. */
object DeviceListenerRegistry {
    val listeners: Map<String, List<IDeviceListener>>
        get() = DeviceManager.deviceListeners
}
