/*
 * Keeps one Device and a CardObserver list per did, and pushes data point value changes to those
 * observers from coroutines on scope. addObserver registers and may replay stored values,
 * updateDevice swaps in a newer device and reports differences, and onDpUpdate applies raw JSON
 * updates. A dp equal to cardSpec.state.dp gets the desc of the first state entry whose value
 * contains it; any other dp gets null.
 */
package com.zenreno.smart.sdk

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.Device
import model.DpValue
import o0OoOoo0.o00OO00O_2

object CardModel {

    /**
     * Each list is replaced by a new list on change, not mutated.
     */
    private val observers = HashMap<String, List<CardObserver>>(2)
    private val devices = HashMap<String, Device>(2)

    private val scope = CoroutineScope(o00OO00O_2.OooO00o)

    fun addObserver(device: Device, observer: CardObserver) {
        // A device whose did is not yet held in the map is stored below with a new observer list.
        val old = devices[device.did]?.isValid() == true
        // An invalid or absent stored device resets the list, so observers registered earlier for
        // that did are dropped, and nothing is replayed.
        if (!old) {
            observers[device.did] = ArrayList()
            devices[device.did] = device
        }
        observers[device.did]?.let {
            if (!it.contains(observer)) {
                // plus returns a new list; the contains check keeps an observer from being added
                // twice.
                observers[device.did] = it.plus(observer)
            }
        }
        if (old){
            // report the current values of the stored device to the new observer
            scope.launch {
                val stored = devices[device.did]
                // Prefers the passed device's cardSpec, but the replayed values come from the
                // stored device.
                val spec = device.getProduct()?.cardSpec ?: stored?.getProduct()?.cardSpec
                if (stored != null) {
                    stored.dps?.forEach {
                        if (spec != null && it.dp == spec.state?.dp) {
                            val desc = spec.state?.value?.find { spd->
                                spd.value?.contains(it.value) == true
                            }?.desc
                            observer.onValueChanged(stored, it.dp, it.value, desc)
                        }else {
                            observer.onValueChanged(stored, it.dp, it.value, null)
                        }
                    }
                }
            }
        }
    }

    fun updateDevice(device: Device) {
        if (!device.isValid()) return
        // Only dids stored by addObserver are accepted.
        if (!devices.containsKey(device.did)) return
        val oldDevice = devices.put(device.did, device) ?: return
        // Without a cardSpec on the new device the swap happens with no notifications.
        if (device.getProduct()?.cardSpec != null) {
            // notify observers of every data point whose value changed against the replaced device
            scope.launch {
                val observers = observers[device.did]
                val spec = device.getProduct()?.cardSpec!!
                // Only dps of the old device are compared, so a dp only in the new device is not
                // reported; old dp 1=false and new dp 1=true reports (device, 1, true, desc).
                oldDevice.dps?.forEach { oold ->
                    val value = device.dps?.find { it.dp == oold.dp }?.value
                    if ( value != null && value != oold.value) {
                        oold.value = value
                        if (oold.dp == spec.state?.dp) {
                            observers?.forEach { oo->
                                val desc = spec.state?.value?.find { it.value?.contains(value) == true }?.desc
                                oo.onValueChanged(device, oold.dp, value, desc)
                            }
                        }else {
                            observers?.forEach { oo->
                                oo.onValueChanged(device, oold.dp, value, null)
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    internal fun onDpUpdate(did: String, dev: Device, data: JSONObject) {
        // Observers receive dev itself, not the device held in devices.
        scope.launch {
            val observerList = observers[did]
            val spec = dev.getProduct()?.cardSpec
            data.forEach {
                // Every key besides 101 and 102 must parse as an Int, or toInt throws inside the
                // coroutine.
                if (it.key !="102" && it.key!="101") {
                    val key = it.key.toInt()
                    val value = it.value
                    val dpValue = dev.dps?.find { it.dp == key }
                    // With no stored DpValue any non-null value counts as a change.
                    if (value != null && value != dpValue?.value) {
                        if (dpValue != null) {
                            dpValue.value = value
                        } else {
                            // If dev.dps is null nothing is added, yet observers are still
                            // notified.
                            dev.dps?.add(DpValue(key, value))
                        }
                        if (spec != null && key == spec.state?.dp) {
                            observerList?.forEach { oo->
                                val desc = spec.state?.value?.find { it.value?.contains(value) == true }?.desc
                                oo.onValueChanged(dev, key, value, desc)
                            }
                        }else {
                            observerList?.forEach { oo->
                                oo.onValueChanged(dev, key, value, null)
                            }
                        }
                    }
                }
            }
        }
    }

}
