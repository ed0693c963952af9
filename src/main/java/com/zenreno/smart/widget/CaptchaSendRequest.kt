package com.zenreno.smart.widget

import android.content.Context

/** A slide captcha to show in [context] for the cloud's captcha [token]. */
data class CaptchaSendRequest(val context: Context, val token: String)
