/*
 * Three categories, API, NETWORK and UNKNOWN, that an ApiException carries in its type field.
 */
package com.zenreno.smart.sdk.networkv2.api.retrofit

internal enum class ApiErrorType {
    API,
    NETWORK,
    UNKNOWN,
}
