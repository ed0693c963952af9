package com.zenreno.smart.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenreno.smart.sdk.bean.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The products the add-device screen offers to add by hand: the product catalogue under its
 * categories (a category's code, then its products), loaded for [launch]'s callback.
 */
class ScanViewModel(application: Application) : AndroidViewModel(application) {
    /** The catalogue as the screen lists it: each category's code followed by its products. */
    @JvmField
    var products: List<Any> = emptyList()

    fun launch(callback: ScanCallback): Job {
        return viewModelScope.launch {
            val home = RRHomeViewModel.getInstance()
            val catalogue = withContext(Dispatchers.IO) { home.deviceProductList.orEmpty() }
            val listed = ArrayList<Any>()
            for ((code, inCategory) in catalogue.groupBy(Product::code)) {
                listed.add(code)
                listed.addAll(inCategory)
            }
            callback.onLoaded(listed)
        }
    }
}
