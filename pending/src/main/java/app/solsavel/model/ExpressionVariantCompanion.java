/*
 * Returns ExpressionSerializer.INSTANCE as the KSerializer for Expression, a type separate from
 * Expression2.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ExpressionVariantCompanion {

    @NotNull
    public final KSerializer<Expression> serializer() {
        return ExpressionSerializer.INSTANCE;
    }
}
