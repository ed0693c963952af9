@file:JvmName("StringListParsing")

package com.zenreno.smart.refactor.extensions

import com.zenreno.internal.common.util.JsonFormat
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Parses a JSON array of strings (such as a device's pairWithList); null when the text is absent,
 * blank or not such an array.
 */
fun String?.parseStringList(): List<String>? {
    if (this.isNullOrBlank()) return null
    return runCatching { JsonFormat.decodeFromString(ListSerializer(String.serializer()), this) }.getOrNull()
}

@JvmName("parseStringListOf")
fun parseStringList(value: String?): List<String>? = value.parseStringList()
