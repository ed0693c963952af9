/*
 * Declares the two fields of a class serial descriptor, a string and a double, each with no
 * annotations.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

internal object ElementSerializerDescriptor : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val elementCallbacks = emptyList<Annotation>()

        // Indices follow call order, so StringElement is 0 and DoubleElement is 1; the final false
        // marks neither as optional.
        builder.element("StringElement", String.serializer().descriptor, elementCallbacks, false)
        builder.element("DoubleElement", Double.serializer().descriptor, elementCallbacks, false)
    }
}
