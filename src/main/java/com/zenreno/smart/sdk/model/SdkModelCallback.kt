package com.zenreno.smart.sdk.model

import com.zenreno.smart.react.ApiResultCallback

/**
 * The older SDK's result listener is the app's ApiResultCallback: SdkModelCallback(model,
 * callback, kind) hands the answer to the ICallback (or ICommonCallback) and a failure to its
 * onError2, then to the session-expiry handling.
 */
typealias SdkModelCallback = ApiResultCallback
