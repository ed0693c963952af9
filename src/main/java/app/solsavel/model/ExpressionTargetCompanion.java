/*
 * Returns the shared ExpressionTargetEnumSerializer instance as the KSerializer for
 * ExpressionTarget values, the same object on every call.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.android.internal.solsavel.model.ExpressionTarget;

public final class ExpressionTargetCompanion {
    @NotNull
    public final KSerializer<ExpressionTarget> serializer() {
        return ExpressionTargetEnumSerializer.INSTANCE;
    }
}
