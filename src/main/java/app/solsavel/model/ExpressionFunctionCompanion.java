/*
 * Supplies ExpressionFunctionEnumSerializer.INSTANCE as the KSerializer for ExpressionFunction.
 * The instance is static, so each call returns the same object.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.android.internal.solsavel.model.ExpressionFunction;

public final class ExpressionFunctionCompanion {

    @NotNull
    public final KSerializer<ExpressionFunction> serializer() {
        return ExpressionFunctionEnumSerializer.INSTANCE;
    }
}
