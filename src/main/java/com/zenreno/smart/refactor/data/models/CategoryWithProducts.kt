/*
 * Room relation result: one embedded category row plus every ProductEntity whose categoryId equals
 * that category's id column.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.Embedded
import androidx.room.Relation

data class CategoryWithProducts(
    @Embedded
    val category: CategoryEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "categoryId"
    )
    val products: List<ProductEntity>
) {
    companion object {
        /**
         * Built from the two entities' DEFAULT values.
         */
        val DEFAULT = ProductAndCategory(
            ProductEntity.DEFAULT,
            CategoryEntity.DEFAULT
        )
    }
}
