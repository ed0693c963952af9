/*
 * Expression2 subtype with a type, function and target plus nested Expression2 arguments, so
 * expressions can form a tree; SerialName fixes its polymorphic discriminator value.
 */
package app.solsavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.android.internal.solsavel.model.ExpressionFunction
import zendesk.android.internal.solsavel.model.ExpressionTarget
import zendesk.android.internal.solsavel.model.ExpressionType

@Serializable
@SerialName("ExpressionClass")
data class ExpressionClass(
    val type: ExpressionType,
    val function: ExpressionFunction,
    val target: ExpressionTarget,
    val args: List<Expression2>,
) : Expression2()
