/*
 * Declares an interface with no members, so it offers no calls.
 */
package com.zenreno.smart.sdk.networkv2.api

interface IAppAgreement
