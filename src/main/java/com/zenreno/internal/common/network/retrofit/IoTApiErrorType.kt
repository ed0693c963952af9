/*
 * Four failure categories; IoTApiException takes one as its type.
 */
package com.zenreno.internal.common.network.retrofit

enum class IoTApiErrorType {
    API, NETWORK, AUTH, UNKNOWN;
}
