/*
 * A Function0 that builds a new serializer on each invoke, chosen by kind: 17 gives the FieldType
 * serializer, 18 a polymorphic serializer over FormField, and any other kind throws.
 */
package app.solsavel.model;

import app.conversation.serializers.FormField;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.PolymorphicSerializer;

import zendesk.lorlavex.android.model.FieldType;

/**
 * Lazy serializer source for the form field types; the kind picks which serializer it builds.
 */
public final class SerializerFactory implements Function0<Object> {

    public final int kind;

    public SerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 17:
                return FieldType.Companion.serializer();
            case 18:
                return new PolymorphicSerializer<>(Reflection.getOrCreateKotlinClass(FormField.class));
            default:
                // An unknown kind fails at the first invoke, not at construction, since the
                // constructor accepts any int.
                throw new IllegalArgumentException("no serializer of kind " + kind);
        }
    }
}
