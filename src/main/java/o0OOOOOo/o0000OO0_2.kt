package o0OOOOOo

import kotlinx.serialization.internal.GeneratedSerializer
import serialization.GeneratedSerialDescriptor

/**
 * Descriptor builder of the hand-written serializers: OooOO0 adds the next element (its name and
 * whether it is optional), like GeneratedSerialDescriptor.addElement.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class o0000OO0_2(serialName: String, generatedSerializer: GeneratedSerializer<*>?, elementsCount: Int) :
    GeneratedSerialDescriptor(serialName, generatedSerializer, elementsCount) {

    fun OooOO0(name: String, isOptional: Boolean) = addElement(name, isOptional)
}
