package com.zenreno.smart.sdk.networkv2.api

/**
 * Declares nothing; it provides no lookup methods as written here.
 */
interface IServiceLocator
