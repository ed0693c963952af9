package com.zenreno.smart.log.util

/**
 * This interface is separate from LogUploadUtil.LogUploadCallback despite the same name.
 */
class AutoUploadUtil {
    interface LogUploadCallback {
        fun onUploadFailed(code: Int)
    }
}
