/*
 * Describes a class element by element: a serializer calls addElement once per element in index
 * order, pushAnnotation right after the element an annotation belongs to, and pushClassAnnotation
 * for the class itself. Readers then look up names, indices, optionality, annotations and child
 * descriptors by index.
 */
package serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Descriptor of a class whose serializer is written by hand: the serializer adds its elements in
 * index order with [addElement]; element descriptors come from its childSerializers, read once on
 * first use.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
open class GeneratedSerialDescriptor(
    override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>?,
    final override val elementsCount: Int
) : SerialDescriptor {

    /**
     * Index of the element added last; -1 means none yet, so the first addElement fills slot 0,
     * and adding more than elementsCount elements throws on the arrays.
     */
    private var added = -1
    private val names = arrayOfNulls<String>(elementsCount)
    private val optional = BooleanArray(elementsCount)
    private val elementAnnotations = arrayOfNulls<MutableList<Annotation>>(elementsCount)
    private val classAnnotations = ArrayList<Annotation>()
    /**
     * Name to index; a repeated name keeps the later index.
     */
    private val indices = HashMap<String, Int>()

    /**
     * Lazy, so childSerializers is read only when a descriptor is first requested; with no
     * serializer the array is empty and getElementDescriptor throws for every index.
     */
    private val childDescriptors: Array<SerialDescriptor> by lazy {
        generatedSerializer?.childSerializers()?.map { it.descriptor }?.toTypedArray() ?: emptyArray()
    }

    override val kind: SerialKind
        get() = StructureKind.CLASS

    override val annotations: List<Annotation>
        get() = classAnnotations

    fun addElement(name: String, isOptional: Boolean = false) {
        added++
        names[added] = name
        optional[added] = isOptional
        indices[name] = added
    }

    fun pushAnnotation(annotation: Annotation) {
        // Annotations attach to the element added last; called before any addElement, added is -1
        // and the array access throws.
        val list = elementAnnotations[added] ?: ArrayList<Annotation>(1).also { elementAnnotations[added] = it }
        list.add(annotation)
    }

    fun pushClassAnnotation(annotation: Annotation) {
        classAnnotations.add(annotation)
    }

    /**
     * getOrNull also yields null for a slot within elementsCount that addElement has not filled
     * yet, so that index throws too.
     */
    override fun getElementName(index: Int): String = names.getOrNull(index)
        ?: throw IndexOutOfBoundsException("$serialName has no element at index $index")

    override fun getElementIndex(name: String): Int = indices[name] ?: UNKNOWN_ELEMENT_INDEX

    override fun getElementAnnotations(index: Int): List<Annotation> {
        // Called only for its bounds check and message; the result is dropped.
        getElementName(index)
        return elementAnnotations[index] ?: emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        getElementName(index)
        return childDescriptors[index]
    }

    override fun isElementOptional(index: Int): Boolean {
        getElementName(index)
        return optional[index]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        // Kind, optionality, annotations and children are ignored: the same serial name with the
        // same element names in the same order is equal, matching hashCode.
        return serialName == other.serialName && names.contentEquals(other.names)
    }

    override fun hashCode(): Int = 31 * serialName.hashCode() + names.contentHashCode()

    override fun toString(): String =
        (0 until elementsCount).joinToString(", ", "$serialName(", ")") { "${names[it]}" }

    private companion object {
        const val UNKNOWN_ELEMENT_INDEX = -3
    }
}
