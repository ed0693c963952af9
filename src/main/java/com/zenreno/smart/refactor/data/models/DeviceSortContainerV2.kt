/*
 * Holds one sort type with its ordered device entries as a kotlinx-serializable value. Both
 * properties are var, so callers may swap the type or edit listOrders in place.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSortContainerV2(
    var type: DeviceSortType = DeviceSortType.HOME,
    var listOrders: MutableList<DeviceSortBeanV2> = mutableListOf(),
)

{
    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = serializer<DeviceSortType>()
        /**
         * Wraps the bean serializer so that listOrders is encoded one element at a time.
         */
        @JvmStatic
        fun secondLazyValue(): KSerializer<*> = ListSerializer(DeviceSortBeanV2.serializer())
    }
}
