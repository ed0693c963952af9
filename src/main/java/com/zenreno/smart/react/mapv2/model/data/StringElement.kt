/*
 * Serializable Element2 variant that carries a single string value.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable

@Serializable
data class StringElement(val value: String) : Element2()
