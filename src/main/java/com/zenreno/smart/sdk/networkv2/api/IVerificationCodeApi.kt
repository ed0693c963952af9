package com.zenreno.smart.sdk.networkv2.api

/**
 * Empty interface; no verification-code requests are declared in it.
 */
interface IVerificationCodeApi
