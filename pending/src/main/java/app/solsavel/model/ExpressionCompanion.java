/*
 * Supplies ConversationModule.INSTANCE as the KSerializer for Expression2, the same serializer its
 * class annotation names.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import modules.ConversationModule;

import org.jetbrains.annotations.NotNull;

public final class ExpressionCompanion {

    @NotNull
    public final KSerializer<Expression2> serializer() {
        return ConversationModule.INSTANCE;
    }
}
