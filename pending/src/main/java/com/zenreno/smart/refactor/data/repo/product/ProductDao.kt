package com.zenreno.smart.refactor.data.repo.product

import androidx.room.Dao
import androidx.room.coroutines.OooOOO_2
import com.zenreno.smart.refactor.data.models.CategoryEntity
import com.zenreno.smart.refactor.data.models.ProductEntity

@Dao
internal interface ProductDao {
    public abstract fun observeProductsWithCategories(cardSpecId: Long): OooOOO_2<List<CategoryWithProducts>>

    public abstract suspend fun insertProductsAndCategories(products: List<ProductEntity>, categories: List<CategoryEntity>): Unit

    /**
     * Deletes every product and category before inserting, because the inserts use OR IGNORE and
     * would otherwise keep old rows on key conflicts. ProductDaoImpl runs all three steps in one
     * transaction.
     */
    public open suspend fun saveProductAndCategory(cardSpecId: Long, products: List<ProductEntity>,
            categories: List<CategoryEntity>): Unit {
        deleteAllProducts()
        deleteAllCategories()
        insertProductsAndCategories(products, categories)
    }

    public abstract suspend fun deleteProductsByCategory(categoryId: Long): Any?

    public abstract suspend fun deleteCategoryById(categoryId: Long): Any?

    public abstract fun insertIotProducts(products: List<ProductEntity>)

    public abstract suspend fun deleteProductById(uid: Long): Unit

    /**
     * ProductDaoImpl wraps both steps in one transaction, so a failed insert also undoes the
     * delete.
     */
    public open suspend fun clearAndSaveIotProduct(categoryId: Long, products: ArrayList<ProductEntity>): Unit {
        deleteProductById(categoryId)
        insertIotProducts(products)
    }

    public abstract fun observeIotProducts(id: Long): OooOOO_2<List<ProductEntity>>

    public abstract suspend fun findProductByKey(id: Long, key: String): List<ProductEntity>

    public abstract suspend fun updateProductByKey(id: Long, key: String): Any?

    public abstract suspend fun updateProductPictures(id: Long, key: String): Any?

    public abstract suspend fun updateProductName(id: Long, name: String): Any?

    public abstract suspend fun deleteAllProducts(): Unit

    public abstract suspend fun deleteAllCategories(): Unit
}
