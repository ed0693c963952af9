/*
 * Mutable holder pairing devices with an optional relation, starting empty.
 */
package com.zenreno.sdk.bean

class DeviceComposite {
    var devices: MutableList<DeviceBean> = ArrayList()
    var compositeRelation: CompositeRelation? = null
}
