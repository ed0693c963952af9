/*
 * Carries a numeric code and a description; neither is passed to Exception, so message stays null.
 */
package com.zenreno.smart.sdk.exception

@Deprecated("use ApiException")
class NetworkV1Exception(val code: Int, val description: String? = "") : Exception()
