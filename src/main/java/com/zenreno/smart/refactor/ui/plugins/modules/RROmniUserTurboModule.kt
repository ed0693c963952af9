/*
 * Exposes user queries to React Native through the generated module spec. Each bridge call logs
 * its arguments, then starts a coroutine on the main scope, where required strings are checked and
 * the call is handed with its promise to the delegate. The scope lives as long as the module and
 * is cancelled in invalidate.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import app.logging.Logger2
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.zenreno.smart.fbreact.NativeRROmniUserTurboModuleSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Scope delegation to MainScope means every launch here runs on the main dispatcher.
 */
class RROmniUserTurboModule(reactContext: ReactApplicationContext) :
    NativeRROmniUserTurboModuleSpec(reactContext),
    CoroutineScope by MainScope() {
    companion object {
        private const val TAG = "RROmniUserTurboModule"
    }
    private val mDelegate = RROmniUserTurboModuleImpl()

    /**
     * 查询用户在指定品类下的权限
     *
     * @param categoryCode 指定品类码
     * @param promise
     */
    override fun getCategoryUserRole(categoryCode: String?, promise: Promise?) {
        Logger2.log(TAG, "getCategoryUserRole [$categoryCode]")
        launch {
            // Blank input such as " " is rejected here with code -1001, while getUserRole accepts
            // it.
            if (categoryCode.isNullOrBlank()) {
                promise?.reject("-1001", "invalid params")
                return@launch
            }
            // The null check above smart-casts categoryCode to a non-null String.
            mDelegate.getCategoryUserRole(categoryCode, promise)
        }
    }

    /**
     * 获取Uid
     *
     * @param promise
     */
    override fun getRRUid(promise: Promise?) {
        Logger2.log(TAG, "getRRUid")
        launch {
            mDelegate.getRRUid(promise)
        }
    }

    /**
     * 查询用户信息
     *
     * @param needRefresh 是否需要刷新数据
     * @param promise
     */
    override fun getUserInfo(
        needRefresh: Boolean,
        promise: Promise?
    ) {
        Logger2.log(TAG, "getUserInfo [$needRefresh]")
        launch {
            mDelegate.getUserInfo(needRefresh, promise)
        }
    }

    /**
     * 查询用户在设备上的权限
     *
     * @param productModel 设备型号
     * @param categoryCode 品类码
     * @param promise
     */
    override fun getUserRole(productModel: String?, categoryCode: String?, promise: Promise?) {
        Logger2.log(TAG, "getUserRole [$productModel] [$categoryCode]")
        launch {
            // Uses isNullOrEmpty, so " " passes and only null or "" is rejected with code -1.
            if (productModel.isNullOrEmpty() || categoryCode.isNullOrEmpty()) {
                promise?.reject("-1", "invalid params")
                return@launch
            }
            mDelegate.getUserRole(productModel, categoryCode, promise)
        }
    }

    override fun invalidate() {
        super.invalidate()
        // Cancelling after super.invalidate stops launched blocks that have not finished.
        cancel()
    }
}
