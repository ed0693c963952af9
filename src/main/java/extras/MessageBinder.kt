package extras

import android.os.Bundle
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2

/**
 * Puts the devices a plugin opens with into its launch options, in the shape the plugin reads:
 * "dids" holds one bundle per device, "group" one group whose main did is the first device.
 */
object MessageBinder {

    @JvmStatic
    fun putDevices(options: Bundle?, devices: List<RRDeviceBeanV2>): Bundle {
        val bundle = options ?: Bundle()
        val deviceList = ArrayList<Bundle>()
        for (device in devices) {
            val info = Bundle()
            info.putString("duid", device.duid)
            info.putString("productModel", device.model)
            info.putString("deviceSN", device.sn)
            info.putLong("activeTime", device.activeTime)
            info.putString("pv", device.pv)
            deviceList.add(info)
        }
        bundle.putParcelableArrayList("dids", deviceList)
        if (devices.isNotEmpty()) {
            val group = Bundle()
            group.putString("groupName", if (devices.size == 1) "single" else "pair")
            group.putString("groupMainDid", devices[0].duid)
            group.putStringArrayList("dids", ArrayList(devices.map { it.duid }))
            bundle.putParcelableArrayList("group", arrayListOf(group))
        }
        return bundle
    }
}
