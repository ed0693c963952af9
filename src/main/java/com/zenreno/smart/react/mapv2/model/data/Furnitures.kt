/*
 * Reads an untyped data list through JsonAnySerializer, plus num; absent keys default to an empty
 * list and 0.0.
 */
@file:UseSerializers(JsonAnySerializer::class)

package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.UseSerializers

import kotlinx.serialization.Serializable

@Serializable
data class Furnitures(
    val data: List<Any> = listOf(),
    val num: Double = 0.0
)
