package com.zenreno.smart.log.util

/**
 * This is an empty interface, separate from LogUploadUtil.LogUploadCallback despite the same name.
 */
class AutoUploadUtil {
    interface LogUploadCallback
}
