/*
 * Room relation result that embeds a product's columns and attaches the category whose id matches
 * the product's categoryId.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.serialization.Serializable

@Serializable
data class ProductAndCategory(
    @Embedded
    val product: ProductEntity,
    @Relation(
        entityColumn = "id",
        parentColumn = "categoryId",
    )
    val category: CategoryEntity,
) {

    companion object {
        /**
         * Fallback value pairing the product and category DEFAULT instances.
         */
        val DEFAULT = ProductAndCategory(
            product = ProductEntity.DEFAULT,
            category = CategoryEntity.DEFAULT,
        )
    }
}
