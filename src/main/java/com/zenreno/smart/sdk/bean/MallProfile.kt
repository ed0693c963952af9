package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The user's mall profile: single-valued and list-valued fields by key (the keys that
 * ProfileSingle and ProfileArray update).
 */
@Serializable
@Keep
data class MallProfile(
    val single: Map<String, String> = emptyMap(),
    val array: Map<String, List<String>> = emptyMap(),
) {
    companion object {
        // Serializer of a list-valued field.
        @JvmStatic
        fun stringListSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
