package com.zenreno.smart.sdk.network

/**
 * The older SDK's named request is the app's ApiRequest: SdkRequest("queryUser") goes to
 * /api/v1/queryUser on the request's baseUrl (the user's server), its parameters set with
 * putBodyParam(value, name).
 */
typealias SdkRequest = ApiRequest
