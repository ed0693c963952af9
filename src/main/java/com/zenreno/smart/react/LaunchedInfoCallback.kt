/*
 * Receives the request code, result code and optional data of a launched activity.
 */
package com.zenreno.smart.react

import android.content.Intent

interface LaunchedInfoCallback {
    fun onLaunchResult(requestCode: Int, resultCode: Int, data: Intent?)
}
