package com.zenreno.smart.sdk.networkv2.api

/**
 * No methods are declared; account calls are not routed through here.
 */
interface IAccountApi
