/*
 * Serializable condition that combines a type and function with a list of Expression2 operands.
 */
package app.solsavel.model

import kotlinx.serialization.Serializable
import zendesk.android.internal.solsavel.model.ConditionFunction
import zendesk.android.internal.solsavel.model.ConditionType

@Serializable
data class Condition(
    val type: ConditionType,
    val function: ConditionFunction,
    val expressions: List<Expression2>,
)
