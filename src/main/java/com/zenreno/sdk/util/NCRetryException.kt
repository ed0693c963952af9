/*
 * Plain exception type that adds no message, cause or fields.
 */
package com.zenreno.sdk.util

class NCRetryException : Exception()
