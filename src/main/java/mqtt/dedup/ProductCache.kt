package mqtt.dedup

import com.zenreno.sdk.bean.ProductBean
import java.util.concurrent.ConcurrentHashMap

/**
 * The products of the current home by product id; DeviceCache looks each device's product up
 * here and drops devices whose product is missing.
 */
class ProductCache private constructor() {

    @JvmField
    val products: ConcurrentHashMap<String, ProductBean> = ConcurrentHashMap()

    /** Puts each product under its id; products already cached and not in the list stay. */
    fun updateProducts(list: List<ProductBean>) {
        for (product in list) {
            product.id?.let { products[it] = product }
        }
    }

    companion object {
        @Volatile
        private var instance: ProductCache? = null

        @JvmStatic
        fun getInstance(): ProductCache =
            instance ?: synchronized(ProductCache::class.java) {
                instance ?: ProductCache().also { instance = it }
            }
    }
}
