/*
 * Exposes the file operations to React Native as a TurboModule by forwarding each call to an
 * RROmniFileModule taken from the application's entry point. Each method first passes the caller's
 * promise to moduleSupport.checkActivity and delegates only if that returns true, so no delegate
 * work starts when the check fails. The module owns moduleSupport's coroutine scope and cancels it
 * in invalidate.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.zenreno.smart.fbreact.NativeRROmniFileTurboModuleSpec
import com.zenreno.smart.refactor.data.di.RRTurboModuleEntryPoint
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTurboLaunchSupport
import entrypoint.EntryPointAccessor

import kotlinx.coroutines.cancel

class RROmniFileTurboModule(
    reactContext: ReactApplicationContext
) : NativeRROmniFileTurboModuleSpec(reactContext) {

    /**
     * Resolved once per module instance, using the application context rather than the React
     * context, from the omniFile member of RRTurboModuleEntryPoint.
     */
    private val delegate: RROmniFileModule = EntryPointAccessor.get(
        reactContext.applicationContext,
        RRTurboModuleEntryPoint::class.java
    ).omniFile
    /**
     * The lambda reads currentActivity each time it runs, so checks see the activity at call time
     * rather than at construction.
     */
    private val moduleSupport = OmniTurboLaunchSupport { currentActivity }

    override fun invalidate() {
        super.invalidate()
        // Cancels coroutines launched in moduleSupport.scope after the module is torn down; null
        // passes no specific cancellation cause.
        moduleSupport.scope.cancel(null)
    }

    override fun getFileFullPath(
        parentPath: String,
        path: String,
        promise: Promise?
    ) {
        // On false the delegate is not called, and the promise is left as checkActivity handled
        // it.
        if (!moduleSupport.checkActivity(promise)) return
        delegate.getFileFullPath(parentPath, path, promise)
    }

    override fun downloadFile(
        fileDir: String,
        url: String,
        fileName: String,
        promise: Promise?
    ) {
        if (!moduleSupport.checkActivity(promise)) return
        delegate.downloadFile(fileDir, url, fileName, promise)
    }

    override fun readDirectoryAsync(
        path: String?,
        promise: Promise?
    ) {
        if (!moduleSupport.checkActivity(promise)) return
        delegate.readDirectoryAsync(path, promise)
    }

    override fun deleteFileAsync(
        path: String,
        fileName: String,
        promise: Promise?
    ) {
        if (!moduleSupport.checkActivity(promise)) return
        delegate.deleteFileAsync(path, fileName, promise)
    }

    override fun readAsStringAsync(
        path: String,
        fileName: String,
        promise: Promise?
    ) {
        if (!moduleSupport.checkActivity(promise)) return
        delegate.readAsStringAsync(path, fileName, promise)
    }

    override fun writeFileAsync(
        path: String,
        fileName: String,
        content: String,
        promise: Promise?
    ) {
        if (!moduleSupport.checkActivity(promise)) return
        delegate.writeFileAsync(path, fileName, content, promise)
    }

    override fun readEncryptedFileAsStringAsync(
        path: String,
        fileName: String,
        promise: Promise?
    ) {
        if (!moduleSupport.checkActivity(promise)) return
        delegate.readEncryptedFileAsStringAsync(path, fileName, promise)
    }

    override fun writeEncryptedFileAsync(
        path: String,
        fileName: String,
        content: String,
        promise: Promise?
    ) {
        if (!moduleSupport.checkActivity(promise)) return
        delegate.writeEncryptedFileAsync(path, fileName, content, promise)
    }
}
