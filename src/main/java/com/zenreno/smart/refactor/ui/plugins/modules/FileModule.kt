/*
 * Exposes file reading, writing, listing, deletion, download and log upload to JavaScript as a
 * React Native bridge module. Every file operation launches a coroutine on the IO dispatcher,
 * hands the work to the injected PluginFileModule, and folds the returned Result into the caller's
 * promise. Successes are reshaped into bridge types: maps for log uploads and downloads, an array
 * of maps for listings, and plain values otherwise. A null promise means the outcome is computed
 * but discarded.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * JavaScript looks this module up by the name in NAME, so the annotation and getName must agree.
 */
@ReactModule(name = FileModule.NAME)
class FileModule(context: ReactApplicationContext, private val fileModuleImpl: PluginFileModule) :
        ReactContextBaseJavaModule(context), CoroutineScope, IFileModule {

    companion object {
        const val NAME = "RRFileModule"
        const val TAG = "FileModule"
    }

    // A fresh context on every access, so each launched call runs under its own job
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * Returns the same constant the annotation uses, keeping the registered name and the reported
     * name in step.
     */
    override fun getName(): String = NAME

    @ReactMethod
    override fun uploadAppAndPluginLog(
            path: String,
            appLogLimit: Int,
            pluginLogLimit: Int,
            promise: Promise?
    ) {
        // launch returns at once, so the bridge thread is not blocked while the upload runs on the
        // IO dispatcher.
        launch {
            // The implementation takes the limits first and the path last, unlike this method's
            // own parameter order. fold runs the first lambda with the value on success and the
            // second with the exception on failure.
            fileModuleImpl.uploadAppAndPluginLog(appLogLimit, pluginLogLimit, path).fold(
                    { result ->
                        if (promise != null) {
                            val map: WritableMap = Arguments.createMap()
                            // JavaScript receives an object such as { logId: result } rather than
                            // the bare string.
                            map.putString("logId", result)
                            promise.resolve(map)
                        }
                    },
                    { e -> promise?.reject("-1", e.message) }
            )
        }
    }

    // 可上传多个设备的log
    @ReactMethod
    override fun uploadAppAndPluginLogV2(
            duids: ReadableArray,
            appLogLimit: Int,
            pluginLogLimit: Int,
            promise: Promise?
    ) {
        launch {
            // The device id array is forwarded unchanged, so its contents are interpreted by the
            // implementation.
            fileModuleImpl.uploadAppAndPluginLogV2(duids, appLogLimit, pluginLogLimit).fold(
                    { result ->
                        if (promise != null) {
                            val map = Arguments.createMap()
                            map.putString("logId", result)
                            promise.resolve(map)
                        }
                    },
                    { e -> promise?.reject("-1", e.message) }
            )
        }
    }

    @ReactMethod
    override fun readFileAsBase64(filePath: String, promise: Promise?) {
        launch {
            // The encoded string is resolved as-is, with no wrapping map.
            fileModuleImpl.readFileAsBase64(filePath).fold(
                    { result -> promise?.resolve(result) },
                    { e -> promise?.reject("-1", e.message) }
            )
        }
    }

    @ReactMethod
    override fun readFile(file: String, promise: Promise?) {
        launch {
            fileModuleImpl.readFile(file).fold(
                    { result -> promise?.resolve(result) },
                    { e -> promise?.reject("-1", e.message) }
            )
        }
    }

    @ReactMethod
    override fun readFileListAtPath(path: String, promise: Promise?) {
        launch {
            fileModuleImpl.readFileListAtPath(path).fold(
                    { result ->
                        if (promise != null) {
                            val resultArray = Arguments.createArray()
                            // Each listed entry must be a Map. makeNativeMap converts it, because
                            // a bridge array only accepts native map values.
                            for (item in result.toArrayList()) {
                                resultArray.pushMap(Arguments.makeNativeMap(item as Map<String, Any?>))
                            }
                            promise.resolve(resultArray)
                        }
                    },
                    { e -> promise?.reject("-1", e.message) }
            )
        }
    }

    @ReactMethod
    override fun writeFileToPath(path: String, content: String, promise: Promise?) {
        launch {
            // Whatever value the write produces is passed straight through to JavaScript.
            fileModuleImpl.writeFileToPath(path, content).fold(
                    { result -> promise?.resolve(result) },
                    { e -> promise?.reject("-1", e.message) }
            )
        }
    }

    @ReactMethod
    override fun deleteFile(file: String, promise: Promise?) {
        launch {
            // The delete result is resolved directly, and any exception becomes a "-1" rejection.
            fileModuleImpl.deleteFile(file).fold(
                    { result -> promise?.resolve(result) },
                    { e -> promise?.reject("-1", e.message) }
            )
        }
    }

    @ReactMethod
    override fun downloadFile(downloadUrl: String, localFileName: String, pluginName: String, promise: Promise?) {
        launch {
            // pluginName is passed before localFileName, which reverses this method's parameter
            // order.
            fileModuleImpl.downloadFile(downloadUrl, pluginName, localFileName)
                    .onSuccess { result ->
                        val map = Arguments.createMap()
                        map.putString("path", result)
                        // fileName echoes the caller's argument, while path comes from the
                        // download result.
                        map.putString("fileName", localFileName)
                        promise?.resolve(map)
                    }
                    .onFailure { e ->
                        promise?.reject("-1001", e.message)
                    }
        }
    }

    @ReactMethod
    fun addListener(eventName: String?) {
        // Keep: Required for RN built in Event Emitter Calls.
    }

    /**
     * The count is ignored because the module keeps no listener state to adjust.
     */
    @ReactMethod
    fun removeListeners(count: Int?) {
        // Keep: Required for RN built in Event Emitter Calls.
    }
}
