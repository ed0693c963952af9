/*
 * Abstract base for serializable expressions such as BoolValue. Its annotation and its Companion
 * both route serialization through ConversationModule.
 */
package app.solsavel.model;

import kotlinx.serialization.Serializable;

import modules.ConversationModule;

import org.jetbrains.annotations.NotNull;

@Serializable(with = ConversationModule.class)
public abstract class Expression2 {

    @NotNull
    public static final ExpressionCompanion Companion = new ExpressionCompanion();
}
