/*
 * App-specific error codes, each carrying the string resource that describes its failure.
 */
package com.zenreno.smart.refactor.exception

import androidx.annotation.StringRes
import com.zenreno.smart.R

enum class AppCustomErrorCode(@StringRes val strRes: Int) {
    APP_CUSTOM_LOGIN_FAILED_NO_RRIOT(R.string.loginFailedCannotGetRriot),
}
