package com.zenreno.smart.sdk.model

import app.network.ApiBase

/**
 * The older SDK's request model is the app's ApiBase: its network manager (networkConfig) sends a
 * named request (SdkRequest) and hands the answer to a result listener (SdkModelCallback).
 */
typealias SdkModel = ApiBase
