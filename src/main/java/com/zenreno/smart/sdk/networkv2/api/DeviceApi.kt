/*
 * Declares an interface that has no members and no endpoints.
 */
package com.zenreno.smart.sdk.networkv2.api

interface DeviceApi
