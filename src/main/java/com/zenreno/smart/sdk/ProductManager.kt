package com.zenreno.smart.sdk

import com.zenreno.smart.sdk.bean.Product

/** The products the app supports (the product catalogue), as the add-device screens list them. */
class ProductManager private constructor() {
    /** The catalogue's products (null when it can't be had). */
    fun getProducts(): List<Product>? = RRHomeViewModel.getInstance().deviceProductList

    companion object {
        private val instance = ProductManager()

        @JvmStatic
        fun getInstance(): ProductManager = instance
    }
}
