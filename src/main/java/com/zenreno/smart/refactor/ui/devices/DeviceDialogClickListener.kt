/*
 * Handles a button press on one of the device dialogs, choosing the action by type. Types 0 and 1
 * act only on the positive button: they show loading through devicesViewModel and then remove a
 * shared or an own device by its duid. Any other type ignores which button was pressed. It opens
 * PersonalCenterReactActivity on the RRFirewareUpdateDetail page for the stored device id.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.utils.AppUiUtils

/**
 * 1. 删除分享设备
 * 2. 删除自己的设备
 * 3. 固件信息
 */
class DeviceDialogClickListener private constructor(

    @JvmField
    val type: Int,

    @JvmField
    val fragment: DevicesFragmentV2,

    // the device for types 0 and 1, the device id for type 2
    @JvmField
    val target: Any,

    ) : DialogInterface.OnClickListener {

    /**
     * The target here is a device object, so only types 0 and 1 suit this constructor. Any other
     * type would reach the String cast in onClick.
     */
    constructor(fragment: DevicesFragmentV2, device: RRDeviceBeanV2, type: Int) : this(type, fragment, device as Any)

    /**
     * Type is fixed at 2 and the target is the device id string.
     */
    constructor(fragment: DevicesFragmentV2, did: String) : this(2, fragment, did as Any)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type) {
            0 -> {
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return
                }

                fragment.devicesViewModel.run {

                    // This cast holds because type 0 can only come from the device constructor.
                    val did = (target as RRDeviceBeanV2).duid

                    showLoading("removeShareDevice:start", true)

                    removeShareDevice(did)
                }
            }
            1 -> {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE  -> {
                        fragment.devicesViewModel.run {

                            val did = (target as RRDeviceBeanV2).duid

                            showLoading("removeOwnDevice:start", true)

                            removeOwnDevice(did)
                        }
                    }
                }
            }
            else -> {
                val did = target as String
                // requireActivity throws if the fragment is no longer attached to an activity.
                val fm = fragment.requireActivity()

                val bundle = Bundle().apply {
                    putString("duid", did)
                }

                val intent = Intent().apply {
                    setClass(fm, PersonalCenterReactActivity::class.java)
                    // The extras are nested twice: option_bundle carries the page name plus a data
                    // bundle that holds duid.
                    putExtra(
                        "option_bundle", Bundle().apply {
                            putString("name", "RRFirewareUpdateDetail")
                            putBundle("data", bundle)
                        }
                    )
                }
                AppUiUtils.launchActivity(fm, intent)
            }
        }
    }
}
