package com.zenreno.smart.activity

import org.opencv.wechat_qrcode.WeChatQRCode

/**
 * The app-wide QR detector. HomeActivity builds it once its model files are copied; it is null
 * until then.
 */
object QrCodeDetectorHolder {
    @JvmField
    @Volatile
    var detector: WeChatQRCode? = null
}
