package com.zenreno.smart.sdk.api

/**
 * Declares no members, so implementing it adds only the type.
 */
interface IMallData{

}
