package com.bumptech.glide.load.model

import databinding.AddDeviceConfirmBinding
import databinding.AddDeviceResetWifiBinding

/** A product picture's URL for the add-device screens' image, by [kind]: 1 and 3 the confirm screens, 2 the reset screen. */
class ProductImageSetter(private val binding: Any, private val kind: Int) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (url.isNullOrEmpty()) return
        when (kind) {
            2 -> (binding as AddDeviceResetWifiBinding).image.setImageURI(url)
            else -> (binding as AddDeviceConfirmBinding).image.setImageURI(url)
        }
    }
}
