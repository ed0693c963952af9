/*
 * Declares an interface with no members and no endpoints.
 */
package com.zenreno.smart.sdk.networkv2.api

interface IDeviceShareApi
