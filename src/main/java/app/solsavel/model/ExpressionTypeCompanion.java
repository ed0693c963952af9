/*
 * Returns ExpressionTypeEnumSerializer.INSTANCE as the KSerializer for ExpressionType, the same
 * static object on each call.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.android.internal.solsavel.model.ExpressionType;

public final class ExpressionTypeCompanion {

    @NotNull
    public final KSerializer<ExpressionType> serializer() {
        return ExpressionTypeEnumSerializer.INSTANCE;
    }
}
