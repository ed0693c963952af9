/*
 * Declares a callback receiving an integer code on onError3 or string data on success.
 */
package com.zenreno.smart.log.util

class LogUploadUtil {

    interface LogUploadCallback{
        fun onError3(code:Int)
        fun onSuccess(data:String)
    }
}
