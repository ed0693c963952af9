/*
 * Declares an interface that declares no members or calls.
 */
package com.zenreno.smart.sdk.networkv2.api

interface IHomeApi
