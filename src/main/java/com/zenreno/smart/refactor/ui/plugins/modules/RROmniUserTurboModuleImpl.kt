/*
 * Answers React Native bridge calls for user and role data by reading lazily created repositories
 * and settling the given Promise. Each repository is built on first access and cast to its type at
 * every use. The methods are suspend functions, so a caller must run them inside a coroutine. A
 * null promise means the data is still fetched but never delivered.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.util.Log
import com.facebook.react.bridge.Promise
import com.zenreno.smart.react.mapv2.view.ProviderFunction
import com.zenreno.smart.refactor.data.models.toUserInfo
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.utils.WritableMapConverter
import kotlinx.coroutines.flow.first

class RROmniUserTurboModuleImpl {

    /**
     * These lazy values are cast at each use, so a provider that returns a different type fails
     * there with ClassCastException.
     */
    private val userRepoLazy by lazy(ProviderFunction(15))
    private val userInfoRepoLazy by lazy(ProviderFunction(16))
    private val productRepoLazy by lazy(ProviderFunction(17))

    suspend fun getCategoryUserRole(category: String?, promise: Promise?) {
        // The scope argument is fixed to "all", and the roles are resolved exactly as returned.
        val roles = (productRepoLazy as ProductRepository).getCategoryRoles("all", category)
        Log.i("RROmniUserTurboModuleImpl", "getCategoryUserRole roles: $roles")
        promise?.resolve(roles)
    }

    suspend fun getRRUid(promise: Promise?) {
        // With no current user, the promise resolves to an empty string rather than rejecting.
        // Both returns end the method, whether or not the promise is null.
        val response = (userRepoLazy as UserRepository).getCurrentUserOrNull() ?: run {
            promise?.resolve("") ?: return
            return
        }
        promise?.resolve(response.rruid)
    }

    suspend fun getUserInfo(refresh: Boolean, promise: Promise?) {
        if (refresh) {
            (userInfoRepoLazy as UserInfoRepository).refreshUserInfo().getOrNull()?.let {
                promise?.resolve(WritableMapConverter.toWritableMap(it.toUserInfo()))
                return
            }
        }
        // first() suspends until the flow emits once. A null value rejects with code "-1".
        val userInfo = (userInfoRepoLazy as UserInfoRepository).getUserInfoFlow().first() ?: run {
            promise?.reject("-1", "no user info") ?: return
            return
        }
        promise?.resolve(WritableMapConverter.toWritableMap(userInfo))
    }

    suspend fun getUserRole(category: String?, userId: String?, promise: Promise?) {
        val roles = (productRepoLazy as ProductRepository).getRoles(category, userId)
        Log.i("RROmniUserTurboModuleImpl", "getUserRole roles: $roles")
        promise?.resolve(roles)
    }

}
