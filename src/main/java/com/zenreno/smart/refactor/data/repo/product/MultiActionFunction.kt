/*
 * A single callable that bundles five unrelated callbacks, chosen by an integer index fixed at
 * construction: a two-table database insert, a browser launch that advances a wrapping counter, a
 * device-removal dialog action, a sign-in UI launch, and a session-client factory. The caller
 * supplies three arguments whose types must match the chosen index. invoke runs the branch, either
 * when called directly as a Kotlin function or through onSuccess as a Play services task listener.
 * It casts the captured arguments together with the incoming value. Branch 1 changes the caller's
 * IntRef in place, and that is the only state shared outside the object.
 */
package com.zenreno.smart.refactor.data.repo.product

import android.app.Activity
import android.view.View

import androidx.sqlite.SQLiteConnection

import com.facebook.react.bridge.Promise
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.tasks.OnSuccessListener
import com.zenreno.smart.activity.BrowserActivity
import com.zenreno.smart.activity.BrowserLauncher
import com.zenreno.smart.react.ReactPreLoader
import com.zenreno.smart.refactor.data.models.CategoryEntity
import com.zenreno.smart.refactor.data.models.ProductEntity
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueRemoterRepository2
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.ui.plugins.modules.GoogleApiProvider
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.OmniBlueSessionClientImpl
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.RuntimeDependencies
import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.GattReceiver2
import com.zenreno.smart.utils.ToastUtil

import java.util.ArrayList

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref.IntRef

import kotlinx.coroutines.CoroutineScope

import app.dialog2.DialogState

/**
 * Shared function object whose behaviour is selected by [actionIndex]; the three
 * captured arguments are interpreted differently by each action.
 */
class MultiActionFunction(
    firstArg: Any?,
    val actionIndex: Int,
    secondArg: Any?,
    thirdArg: Any?
) : Function1<Any?, Any?>, OnSuccessListener<Any?> {
    /**
     * The captured arguments are kept uncast and unchecked until invoke runs, so a wrong type
     * surfaces only at call time, not at construction.
     */
    val firstArg: Any?
    
    val secondArg: Any?
    
    val thirdArg: Any?

    init {
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    // Task success listener form (kind 3, the sign-in result).
    override fun onSuccess(result: Any?) {
        // The return value of invoke is dropped here, which matters only for index 4, the one
        // branch that returns a new object.
        invoke(result)
    }

    /**
     * Runs the action chosen by actionIndex: 0 to 4 have their own branches (the messaging
     * branches 5 and on wait in pending/) and any other index throws. Each branch casts the three
     * captured arguments and the incoming value to its own types, so building this with the wrong
     * objects for an index throws ClassCastException here. Branch 4 returns a new object, and the
     * rest return Unit.
     */
    override fun invoke(value: Any?): Any? {
        var s: String? = null
        when (this.actionIndex) {
            0 -> {
                val dao = this.firstArg as ProductDaoImpl
                val list = this.secondArg as List<*>
                val list1 = this.thirdArg as List<*>
                val connection = value as SQLiteConnection
                // Products are inserted before categories on the same connection that arrives as
                // the value; if the product insert throws, the category insert never runs.
                dao.__insertAdapterOfProductEntity.insert(connection, list as List<ProductEntity>)
                dao.__insertAdapterOfCategoryEntity.insert(connection, list1 as List<CategoryEntity>)
                return Unit
            }
            1 -> {
                val activity = this.firstArg as Activity
                val ref = this.secondArg as IntRef
                val list = this.thirdArg as ArrayList<*>
                val view = value as View
                val defaultMode = BrowserActivity.DEFAULT_MODE
                BrowserLauncher.startBrowser(activity, "https://support.example/supportInfo?id=498&spuId=111", "测试H5页面", 112)
                ToastUtil.showLongToast(activity, "https://support.example/supportInfo?id=498&spuId=111")
                // The IntRef acts as a cursor over the list: with a list of size 3, a value of 2
                // increments to 3 and is reset to 0; with an empty list, every increment is reset
                // to 0.
                ref.element++
                if (ref.element >= list.size) {
                    ref.element = 0
                }
                return Unit
            }
            2 -> {
                val v = this.firstArg as DevicesFragmentV2
                val item = this.secondArg as DeviceItem
                val dialog = this.thirdArg as DialogState
                // The remove dialog is shown first, then the preloader cache is cleared, and last
                // the dialog state held in the third argument is dismissed.
                v.showRemoveDialog(item)
                ReactPreLoader.clearCache()
                dialog.dismissDialog()
                return Unit
            }
            3 -> {
                val activity = this.firstArg as Activity
                val provider = this.secondArg as GoogleApiProvider
                val promise = this.thirdArg as Promise?
                val result = value as BeginSignInResult
                try {
                    val pendingIntent = result.pendingIntent
                    // If the launch throws, the promise is never stored on the provider, so only a
                    // flow that has started leaves a pending promise for the later result.
                    activity.startIntentSenderForResult(pendingIntent.intentSender, 1001, null, 0, 0, 0)
                    provider.pendingPromise = promise
                } catch (e: Exception) {
                    val localizedMessage = e.localizedMessage
                    android.util.Log.e("GoogleApiProvider", "Couldn't start One Tap UI: $localizedMessage")
                    // The promise is nullable, so when none was given the failure is only logged.
                    promise?.reject("-1", "Couldn't start One Tap UI: " + e.getLocalizedMessage())
                }
                return Unit
            }
            4 -> {
                val scope = this.firstArg as CoroutineScope
                val scope2 = this.secondArg as kotlinx.coroutines.CoroutineDispatcher
                val deps = this.thirdArg as RuntimeDependencies
                val s1 = value as String
                // The repository and GATT receiver come from the dependency holder, while the
                // string value comes from the call and the scope and dispatcher from the captures.
                val repo: BlueRemoterRepository2 = deps.blueRemoterRepository
                val gattReceiver: GattReceiver2 = deps.gattReceiver
                return OmniBlueSessionClientImpl(s1, scope, scope2, repo, gattReceiver)
            }
            else -> throw IllegalArgumentException("Unknown action index $actionIndex")
        }
    }
}
