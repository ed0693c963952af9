/*
 * Abstract base for form fields that stores the fieldType and holds two lazily built values from
 * SerializerFactory: the fieldType serializer in childSerializers and a second value in
 * SERIALIZER_LAZY$delegate. Subclass serializers write fieldType as element 0 using
 * childSerializers[0].
 */
package app.conversation.serializers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import app.solsavel.model.SerializerFactory;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.FieldType;

@Serializable
public abstract class FormField {

    @NotNull
    public static final OptionValueSerializerProvider Companion = new OptionValueSerializerProvider();

    /**
     * One slot, matching fieldType's index 0 in the subclass descriptors.
     */
    public static final Lazy[] childSerializers;

    public static final Object SERIALIZER_LAZY$delegate;

    public final FieldType fieldType;

    static {
        // PUBLICATION lets racing first calls each run the factory, yet all callers then see the
        // single value stored first.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{LazyKt.lazy(mode, new SerializerFactory(17))};
        SERIALIZER_LAZY$delegate = LazyKt.lazy(mode, new SerializerFactory(18));
    }

    public FormField(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    public FormField(FieldType fieldType, int seenMask) {
        this.fieldType = fieldType;
    }

    /**
     * Writes fieldType as element 0; subclass serializers call it before their own elements.
     */
    public static final void write$Self(FormField self, kotlinx.serialization.encoding.CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
        output.encodeSerializableElement(serialDesc, 0, (kotlinx.serialization.SerializationStrategy) childSerializers[0].getValue(), self.fieldType);
    }

    public abstract String getLabel();

    public abstract String getName();
}
