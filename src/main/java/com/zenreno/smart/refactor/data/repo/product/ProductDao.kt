/*
 * Declares the Room access contract for product, category and IoT product rows. Flow methods
 * re-emit whenever their tables change, and suspend methods read or write once. The two default
 * bodies chain the abstract deletes and inserts into replace operations. Those default bodies open
 * no transaction themselves; ProductDaoImpl runs each of them inside one.
 */
package com.zenreno.smart.refactor.data.repo.product

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement
import com.zenreno.smart.refactor.data.models.IotProductEntity
import com.zenreno.smart.refactor.data.models.ProductAndCategory
import com.zenreno.smart.refactor.data.models.CategoryEntity
import com.zenreno.smart.refactor.data.models.CategoryWithProducts
import com.zenreno.smart.refactor.data.models.ProductEntity

@Dao
interface ProductDao {
    /**
     * The implementation binds cardSpecId as the category uid, and then binds the same uid on each
     * category's products.
     */
    public abstract fun observeProductsWithCategories(cardSpecId: Long): Flow<List<CategoryWithProducts>>

    public abstract suspend fun insertProductsAndCategories(products: List<ProductEntity>, categories: List<CategoryEntity>): Unit

    /**
     * Both tables are emptied for every uid before the insert, so nothing from an earlier save
     * survives. cardSpecId is not read in this body.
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
     * Only rows whose categoryId equals categoryId are removed. A new row that clashes with a
     * surviving key is ignored by the insert, not replaced.
     */
    public open suspend fun clearAndSaveIotProduct(categoryId: Long, products: ArrayList<ProductEntity>): Unit {
        deleteProductsByCategory(categoryId)
        insertIotProducts(products)
    }

    /** Replaces the home's IoT products (with their data-point schema) by those of its home detail. */
    suspend fun clearAndSaveIotProduct(rrHomeId: Long, products: List<IotProductEntity>)

    public abstract fun observeIotProducts(id: Long): Flow<List<ProductEntity>>

    /**
     * The implementation binds id as uid and key as rriotid, so the list holds zero or one
     * product.
     */
    public abstract suspend fun findProductByKey(id: Long, key: String): List<ProductEntity>

    /**
     * The implementation only reads. It returns the rr_iot_product row whose rrHomeId is id and
     * whose id column is key, or null.
     */
    public abstract suspend fun updateProductByKey(id: Long, key: String): Any?

    public abstract suspend fun updateProductPictures(id: Long, key: String): Any?

    public abstract suspend fun updateProductName(id: Long, name: String): Any?

    public abstract suspend fun deleteAllProducts(): Unit

    public abstract suspend fun deleteAllCategories(): Unit

    @Transaction
    @Query("select * from rr_product where uid=:uid")
    fun observeProductAndCategoryById(uid: Long): Flow<List<ProductAndCategory>>

    @Query("select * from rr_product where uid=:uid and rriotid=:productId")
    suspend fun queryProductById(uid: Long, productId: String): ProductEntity?

    @Transaction
    @Query("select * from rr_product where uid=:uid and rriotid=:productId")
    suspend fun queryProductAndCategoryByUidAndProductId(uid: Long, productId: String): ProductAndCategory?

    @Transaction
    @Query("select * from rr_product where uid=:uid")
    suspend fun queryProductAndCategoryById(uid: Long): List<ProductAndCategory>

    /**
     * These rows are the ones that clearAndSaveIotProduct(rrHomeId, …) deletes and rewrites.
     */
    @Query("select * from rr_iot_product where rrHomeId=:rrHomeId")
    fun observeIotProductsByHome(rrHomeId: Long): Flow<List<IotProductEntity>>

    // The agreements of the user's product with this model; null when there is no such product.
    @Query("select agreements from rr_product where uid=:uid and model=:model limit 1")
    suspend fun queryProductAgreementsById(uid: Long, model: String): JsonElement?
}
