/*
 * Applies the reset Wi-Fi info response to the retry screen's binding. Non-empty text replaces the
 * label, and a non-empty picture URL is loaded through an image controller with
 * ResetWiFiImageListener attached. A null response, a missing URL or a failed request falls back
 * to the bundled default icon.
 */
package com.zenreno.smart.activity

import com.zenreno.sdk.R
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.ResetWiFiInfo
import databinding.ActivityAddDeviceRetryBinding
import imageloader.ImageControllers
import logging.AppLogger

class ResetWiFiCallback(val binding: ActivityAddDeviceRetryBinding): ICallback{
    override fun onSuccess(data: Any?) {
        // A payload of any other type throws ClassCastException here, and a null payload takes the
        // default icon branch.
        val resetWiFiInfo = data as ResetWiFiInfo?
        if (resetWiFiInfo == null) {
            binding.image.setActualImageResource(R.drawable.retry_device_action_default_leading_icon)
        } else {
            // Null or empty text leaves the layout's existing label unchanged.
            if (!resetWiFiInfo.resetwifitext.isNullOrEmpty()) {
                binding.text.text = resetWiFiInfo.resetwifitext
            }
            if (resetWiFiInfo.resetwifipicurl.isNullOrEmpty()) {
                binding.image.setActualImageResource(R.drawable.retry_device_action_default_leading_icon)
            } else {
                val builder = ImageControllers.newBuilder().setImageUrl(resetWiFiInfo.resetwifipicurl)
                builder.setControllerListener(ResetWiFiImageListener(binding))
                binding.image.controller = builder.build()
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        AppLogger.e("AddDeviceREtryActivity","$code, $msg")
        binding.image.setActualImageResource(R.drawable.retry_device_action_default_leading_icon)
    }

}
