/*
 * Loads the signed-in user's product categories and turns them into a header-and-rows list for
 * display plus a plain product list. loadCategories builds an authenticated GET request and runs
 * it as a ListRequestTask on the business executor, with LoadCallback handed to the
 * CategoryDetailHandler. LoadCallback rebuilds categoryItems and then forwards the products to the
 * caller's IProductCallback.
 */
package com.zenreno.smart.sdk

import android.app.Application
import base.BaseViewModel
import com.zenreno.smart.sdk.api.IProductCallback
import com.zenreno.smart.sdk.api.IProductDetailCallback
import com.zenreno.smart.sdk.bean.CategoryDetail
import com.zenreno.smart.sdk.bean.Product
import com.zenreno.smart.sdk.bean.User
import com.zenreno.smart.sdk.misc.MiscImpl
import com.zenreno.smart.sdk.network.Business
import com.zenreno.smart.sdk.network.ListRequestTask
import item.ProductListItem
import manager.EventBusHolder
import request.ApiRequest
import service.CategoryDetailHandler
import service.MiscService
import session.UserSession
import java.util.ArrayList

class RRProductViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Replaced in full on each successful load; each category header item is followed by the
     * product items of that category.
     */
    val categoryItems: MutableList<ProductListItem> = mutableListOf()

    fun loadCategories(callback: IProductCallback) {
        val loadCallback = LoadCallback(callback, this)
        val miscService: MiscService = MiscImpl.miscService
        val user: User? = UserSession.getInstance().user
        // Without a user no request is sent: the caller gets error 2010 and a not-logged-in event
        // is posted.
        if (user == null) {
            // No signed-in user
            callback.onError(2010, "")
            EventBusHolder.notifyNotLoggedIn()
        } else {
            val baseUrl = UserSession.getInstance().serverConfig.baseUrl
            val request = ApiRequest("product")
            request.needToken = true
            request.token = user.token
            request.baseUrl = baseUrl
            request.pathPrefix = "/api/v3/"
            request.method = "get"
            val business: Business = miscService.business
            val handler = CategoryDetailHandler(miscService, loadCallback)
            // The task is given "categoryDetailList" and CategoryDetail as the key and type to
            // read from the reply.
            val task = ListRequestTask(
                business,
                request,
                handler,
                CategoryDetail::class.java,
                "categoryDetailList"
            )
            business.executor.execute(task)
        }
    }

    interface IProductOrCategoryCallback {
        fun onError(errorCode: Int, errorMsg: String?)

        fun onSuccess(list: List<ProductListItem>?)
    }

    class LoadCallback(
        val callback: IProductCallback,
        private val model: RRProductViewModel
    ) : IProductDetailCallback {

        override fun onError(errorCode: Int, errorMsg: String?) {
            callback.onError(errorCode, errorMsg)
        }

        /**
         * A category is skipped entirely when its category is null or its product list is null or
         * empty. Example: A with [p1, p2] and B with [] gives itemList [A header, p1, p2] and list
         * [p1, p2].
         */
        override fun onSuccess(t: List<CategoryDetail>?) {
            if (t != null) {
                val list: MutableList<Product?> = ArrayList()
                val itemList: MutableList<ProductListItem?> = ArrayList()

                for (categoryDetail in t) {
                    val category = categoryDetail.category ?: continue
                    val temp = categoryDetail.productList ?: continue
                    if (temp.isEmpty()) continue

                    ProductListItem().apply {
                        isProduct = false
                        this.category = category
                        product = null
                    }.let {
                        itemList.add(it)
                    }

                    list.addAll(temp)

                    for (i in temp) {
                        ProductListItem().apply {
                            isProduct = true
                            this.category = null
                            product = i
                        }.let {
                            itemList.add(it)
                        }
                    }
                }

                // The list is cleared only after the loop, so a null reply leaves the previous
                // items in place.
                model.categoryItems.clear()
                model.categoryItems.addAll(itemList)

                callback.onSuccess(list)
            } else {
                // A null reply is reported as error 9000 and categoryItems is left untouched.
                callback.onError(9000, "")
            }
        }
    }

}
