/*
 * Receives a device, its changed data point, new value and optional desc.
 */
package com.zenreno.smart.sdk

import model.Device

interface CardObserver {
    
    fun onValueChanged(device: Device, postion :Int,value: Any, desc: Map<String, String>?)
    
}
