// Cut from src/main/java/androidx/camera/core/o0OO00O_2.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package androidx.camera.core

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.Intent
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.bellerio.adapter.BleModule
import com.facebook.FacebookException
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.ReactShadowNodeImpl
import com.google.gson.internal.UnsafeAllocator
import com.polidea.rxandroidble2.internal.connection.ConnectionSubscriptionWatcher
import com.zenreno.smart.react.view.RRScanCodeNativeManager
import com.zenreno.smart.refactor.data.repo.product.ProductFetchCallback
import io.reactivex.disposables.Disposable
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import bleformat.BleLogFormat
import bleformat.ServiceDescriptionLogger
import blelog.BleLog
import bluetooth.BluetoothConfigParams
import app.bluetooth.BluetoothState
import app.bridge.DelegatingTask
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.components.ComponentContainer as DependencyContainer
import dispatch.CallbackDispatcher
import gatt.GattNames
import com.google.gson.internal.reflect.ReflectionHelper as ConstructorReflection
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfiguration
import states.ExpectedState
import states.ObservedState
import support.Model
import support.ModelFileUtils
import support.TaskHandler
import support.Tensor
import app.log.LogUtil
import androidx.appcompat.widget.SearchView
import androidx.camera.core.impl.ImageReaderProxy
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.internal.FeatureManager
import com.facebook.login.LoginClient
import com.facebook.react.modules.core.PermissionListener
import com.facebook.react.uimanager.UIBlock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.base.Function
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.ObjectConstructor
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import android.os.RemoteException
import com.zenreno.internal.android.service.sock.LocalClientService
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.smart.container.web.WebContainerHost
import java.net.InetAddress
import com.zenreno.internal.common.device.SocketDeviceDiscoveryManager
import com.zenreno.homesec.RtcClient as RtcPeerSession
import org.webrtc.Logging
import org.webrtc.StatsReport
import org.webrtc.StatsObserver
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import logging.AppLog
import app.device.SocketDeviceManager

// --- was lines 138-347: callbacks of kinds that only library code builds (kept: onConnectChanged, onDevicePing, onActivityResult, StatsObserver.onComplete, onPackagerStatusFetched)

    override fun onComplete(file: File) {
        val taskHandlers = o0OoOo0_3 as ArrayList<TaskHandler>
        val weightKeyMapping = Model.weightKeyMapping
        var weights: HashMap<String, Tensor>? = null
        if (!CrashShieldHandler.isObjectCrashing(ModelFileUtils::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // available() is taken as the whole file length and readFully then reads exactly
                // that many bytes. A file under 4 bytes leaves weights null.
                val bytes = DataInputStream(stream).use { dataStream ->
                    val data = ByteArray(stream.available())
                    dataStream.readFully(data)
                    data
                }
                val length = bytes.size
                if (length >= 4) {
                    // 文件头：4 字节小端 JSON 长度，随后是描述各张量形状的 JSON
                    val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    // The first 4 bytes give the header length. Tensor data starts right after the
                    // header, so a 100-byte header puts the first tensor at offset 104.
                    val headerLength = headerBuffer.int
                    var offset = headerLength + 4
                    // The header must fit inside the file before it is parsed. Otherwise weights
                    // stays null.
                    if (length >= offset) {
                        val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                        val names = header.names()
                        val count = names.length()
                        val keys = arrayOfNulls<String>(count)
                        for (index in 0 until count) {
                            keys[index] = names.getString(index)
                        }
                        // JSON key order is not defined, so the keys are sorted. Tensors are laid
                        // out back to back in sorted key order, and changing this order would read
                        // every tensor from the wrong offset.
                        if (count > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, Tensor>()
                        var complete = true
                        for (key in keys) {
                            if (key != null) {
                                val shapeArray = header.getJSONArray(key)
                                val dimensions = shapeArray.length()
                                val shape = IntArray(dimensions)
                                // The element count is the product of the dimensions, at 4 bytes
                                // per float. For example, shape [2, 3] gives 6 floats, which is 24
                                // bytes.
                                var size = 1
                                for (dimension in 0 until dimensions) {
                                    shape[dimension] = shapeArray.getInt(dimension)
                                    size *= shape[dimension]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // One truncated tensor throws away the whole load rather than
                                // keeping a partial set.
                                if (end > length) {
                                    complete = false
                                    break
                                }
                                val tensorBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                tensorBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                // Reads size little-endian floats starting at offset into the
                                // tensor's own array.
                                tensorBuffer.asFloatBuffer().get(tensor.data, 0, size)
                                parsed[key] = tensor
                                offset = end
                            }
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
                // 模型文件损坏时按缺失处理
            } catch (e: Throwable) {
                // Ordinary exceptions (bad JSON, I/O) were already swallowed above and leave
                // weights null. Only other Throwables reach CrashShield.
                CrashShieldHandler.handleThrowable(e, ModelFileUtils::class.java)
            }
        }
        var renamedWeights: HashMap<String, Tensor>? = null
        if (weights != null) {
            val renamed = HashMap<String, Tensor>()
            val mapping = if (!CrashShieldHandler.isObjectCrashing(Model::class.java)) {
                try {
                    Model.weightKeyMapping
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, Model::class.java)
                    null
                }
            } else {
                null
            }
            var complete = true
            for ((originalKey, tensor) in weights) {
                // Keys found in the mapping are renamed and all others keep their file name. A
                // mapping entry whose value is null drops the whole weight set.
                val key = if (mapping!!.containsKey(originalKey)) mapping[originalKey] as String? else originalKey
                if (key == null) {
                    complete = false
                    break
                }
                renamed[key] = tensor
            }
            if (complete) {
                renamedWeights = renamed
            }
        }
        val model = if (renamedWeights != null) {
            try {
                // If the Model constructor throws, the model is null and no handler below is
                // called.
                Model(renamedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            // Each handler gets a CallbackDispatcher with the shared model and a rule file named
            // from its useCase and versionId.
            for (handler in taskHandlers) {
                val builder = StringBuilder().append(handler.useCase).append('_')
                val ruleFileName = androidx.camera.camera2.internal.OooOO0O_2.OooO0oo(handler.versionId, "_rule", builder)
                val ruleUri = handler.ruleUri
                val callback = CallbackDispatcher(21, handler, model)
                val ruleFile = File(ModelFileUtils.getModelDirectory(), ruleFileName)
                // The rule file is downloaded only when a URI is given and no local copy exists.
                // continue skips the direct call, so the callback runs once, after the download.
                // Otherwise it is called at once with the local path, which may not exist when
                // ruleUri is null.
                if (ruleUri != null && !ruleFile.exists()) {
                    com.facebook.appevents.internal.OooOOOO_2(ruleUri, ruleFile, callback).execute()
                    continue
                }
                callback.onComplete(ruleFile)
            }
        }
    }

    override fun analyze(image: ImageProxy) {
        (o0OoOo0_3 as DelegatingTask).decodeQrCode(image)
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        val reader = o0OoOo0_3 as o000O000_2
        // The counter is raised under the reader's lock object before OooOO0 is handed the image.
        synchronized(reader.OooO00o) {
            reader.OooO0OO++
        }
        reader.OooOO0(imageReader)
    }

    override fun onClose(): Boolean = when (Ooooooo) {
        0x1a -> {
            val searchBar = o0OoOo0_3 as com.swmansion.rnscreens.OooO00o_2
            val listener = searchBar.o000Ooo
            // Returns the listener's own result, and false when no listener is set. The focus flag
            // is cleared so the focus step runs at most once.
            val handled = listener?.onClose() ?: false
            val focusState = searchBar.o000Oo0
            if (focusState.OooO0OO) {
                focusState.OooO0O0.OooO0O0()
                focusState.OooO0OO = false
            }
            handled
        }

        else -> {
            com.swmansion.rnscreens.o0000O00_2.OooO0OO(o0OoOo0_3 as com.swmansion.rnscreens.o0000O00_2)
            false
        }
    }

    override fun onCompleted(enabled: Boolean) {
        FacebookException.OooO00o(o0OoOo0_3 as String, enabled)
    }

    /**
     * Returns the held instance on every call and does not build a new one.
     */
    override fun create(container: DependencyContainer): Any? = o0OoOo0_3

    /**
     * Counts the latch down whether the task succeeded or failed. The result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        (o0OoOo0_3 as CountDownLatch).countDown()
        return null
    }

    fun create(configuration: OpenHelperConfiguration): SupportSQLiteOpenHelper? {
        val context = o0OoOo0_3 as Context
        val databaseName = configuration.name
        val callback = configuration.callback
        // A null or empty name is reported and null is returned instead of throwing.
        if (databaseName.isNullOrEmpty()) {
            LogUtil.reportError("Must set a non-null database name to a configuration that uses the no backup directory.")
            return null
        } else {
            return androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(OpenHelperConfiguration.builder(context).name(databaseName).callback(callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
        }
    }


// --- was lines 375-511: callbacks of kinds that only library code builds (kept: onConnectChanged, onDevicePing, onActivityResult, StatsObserver.onComplete, onPackagerStatusFetched)

    override fun construct(): Any? = when (Ooooooo) {
        0xc -> {
            // 0xc builds through the public no-arg constructor. The other branch allocates with
            // UnsafeAllocator, so no constructor runs and fields keep their default values.
            val constructor = o0OoOo0_3 as Constructor<*>
            var instance: Any? = null
            try {
                instance = constructor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException(
                    "Failed to invoke constructor '" + ConstructorReflection.constructorToString(constructor) + "' with no args",
                    e,
                )
            } catch (e: InvocationTargetException) {
                com.badlogic.gdx.utils.OooO00o_2.OooOOoo(
                    "Failed to invoke constructor '" + ConstructorReflection.constructorToString(constructor) + "' with no args",
                    e.cause,
                )
            } catch (e: IllegalAccessException) {
                val recordSupport = ConstructorReflection.recordSupport
                com.badlogic.gdx.utils.OooO00o_2.OooOOoo(
                    "Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e,
                )
            }
            instance
        }

        else -> {
            val type = o0OoOo0_3 as Class<*>
            var instance: Any? = null
            try {
                instance = UnsafeAllocator.INSTANCE.newInstance(type)
            } catch (e: Exception) {
                com.badlogic.gdx.utils.OooO00o_2.OooOOoo(
                    androidx.compose.material3.o0000oo_2.OooOOo(
                        "Unable to create instance of ",
                        type,
                        ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    ),
                    e,
                )
            }
            instance
        }
    }

    override fun accept(value: Any?) {
        when (Ooooooo) {
            0xe -> {
                // The Disposable itself is not used. Every watcher in the set is notified each
                // time.
                val subscription = value as Disposable
                for (element in o0OoOo0_3 as Set<*>) {
                    (element as ConnectionSubscriptionWatcher).OooO0OO()
                }
            }

            else -> {
                val operation = o0OoOo0_3 as com.polidea.rxandroidble2.internal.operations.OooO0O0_2
                val discovered = value as BluetoothState
                val logger = operation.o00Ooo as ServiceDescriptionLogger
                val device = (operation.o00o0O as BluetoothGatt).device
                // The description is built only when verbose logging (level 2) is on, so normal
                // runs skip the GATT tree walk.
                if (BleLog.isLoggable(2)) {
                    BleLog.verbose("Preparing services description")
                    val buf = StringBuilder("--------------- ====== Printing peripheral content ====== ---------------\n")
                    buf.append(BleLogFormat.formatMacAddress(device.address))
                    buf.append("\nPERIPHERAL NAME: ")
                    buf.append(device.name)
                    buf.append("\n-------------------------------------------------------------------------")
                    for (bluetoothGattService in discovered.services as List<BluetoothGattService>) {
                        buf.append("\n\n")
                        // Type 0 is BluetoothGattService.SERVICE_TYPE_PRIMARY. Any other value is
                        // logged as secondary.
                        buf.append(if (bluetoothGattService.type == 0) "Primary Service" else "Secondary Service")
                        buf.append(" - ")
                        val serviceKey = GattNames.keyOf(bluetoothGattService.uuid)
                        // UUIDs without a known key, or with no entry in the name table, are
                        // logged as "Unknown service". The same applies to characteristics and
                        // descriptors below.
                        val serviceName = (if (serviceKey != null) GattNames.services.get(serviceKey) as String? else null)
                            ?: "Unknown service"
                        buf.append(serviceName)
                        buf.append(" (...)\nInstance ID: ")
                        BleLogFormat.formatUuid(bluetoothGattService.uuid)
                        buf.append(bluetoothGattService.instanceId)
                        buf.append("\n-> Characteristics:")
                        for (bluetoothGattCharacteristic in bluetoothGattService.characteristics) {
                            buf.append("\n\t* ")
                            val characteristicKey = GattNames.keyOf(bluetoothGattCharacteristic.uuid)
                            val characteristicName =
                                (if (characteristicKey != null) GattNames.characteristics.get(characteristicKey) as String? else null)
                                    ?: "Unknown characteristic"
                            buf.append(characteristicName)
                            buf.append(" (...)\n\t  Properties: ")
                            BleLogFormat.formatUuid(bluetoothGattCharacteristic.uuid)
                            buf.append(logger.propertiesParser.describeProperties(bluetoothGattCharacteristic.properties))
                            if (bluetoothGattCharacteristic.descriptors.isNotEmpty()) {
                                buf.append("\n\t  -> Descriptors: ")
                                for (bluetoothGattDescriptor in bluetoothGattCharacteristic.descriptors) {
                                    buf.append("\n\t\t* ")
                                    val descriptorKey = GattNames.keyOf(bluetoothGattDescriptor.uuid)
                                    val descriptorName =
                                        (if (descriptorKey != null) GattNames.descriptors.get(descriptorKey) as String? else null)
                                            ?: "Unknown descriptor"
                                    buf.append(descriptorName)
                                    buf.append(" (...)")
                                    BleLogFormat.formatUuid(bluetoothGattDescriptor.uuid)
                                }
                            }
                        }
                    }
                    BleLog.verbose(
                        buf.append("\n--------------- ====== Finished peripheral content ====== ---------------").toString(),
                    )
                }
            }
        }
    }

    override fun apply(value: Any?): Any? {
        (o0OoOo0_3 as com.google.common.cache.o00Ooo_2).o0OoOo0.OooOOO0(value)
        // Passes the value through unchanged after handing it to the cache entry.
        return value
    }

    override fun execute(nativeViewHierarchyManager: NativeViewHierarchyManager) {
        val reactShadowNode: ReactShadowNodeImpl = o0OoOo0_3 as com.swmansion.rnscreens.o00000O0_2
        val view = nativeViewHierarchyManager.resolveView(reactShadowNode.reactTag)
        if (view is com.swmansion.rnscreens.OooOOO_2) {
            view.OooO0oO()
        }
    }


// --- was lines 752-871: callbacks of kinds that only library code builds (kept: onConnectChanged, onDevicePing, onActivityResult, StatsObserver.onComplete, onPackagerStatusFetched)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ): Boolean {
        when (Ooooooo) {
            0x11 -> {
                val chromeClient = o0OoOo0_3 as com.reactnativecommunity.webview.OooO0O0_2
                val pendingPermissions = chromeClient.oo000o
                var handled = false
                // This flag is cleared on every result, whatever permissions were granted.
                chromeClient.o00ooo = false
                var mediaPermissionHandled = false
                for (index in permissions.indices) {
                    val permission = permissions[index]
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    val granted = grantResults[index] == 0
                    if (permission == "android.permission.ACCESS_FINE_LOCATION") {
                        val geolocationCallback = chromeClient.o00Ooo
                        if (geolocationCallback != null) {
                            val origin = chromeClient.o00o0O
                            if (origin != null) {
                                if (granted) {
                                    geolocationCallback.invoke(origin, true, false)
                                } else {
                                    geolocationCallback.invoke(origin, false, false)
                                }
                                // The geolocation callback and origin are cleared after one
                                // answer, so the web page is answered only once.
                                chromeClient.o00Ooo = null
                                chromeClient.o00o0O = null
                            }
                        }
                    }
                    if (permission == "android.permission.RECORD_AUDIO") {
                        if (granted) {
                            chromeClient.o00Oo0?.add("android.webkit.resource.AUDIO_CAPTURE")
                        }
                        // A media permission counts as handled even when denied, so the pending
                        // request is still answered with whatever resources were granted.
                        mediaPermissionHandled = true
                    }
                    if (permission == "android.permission.CAMERA") {
                        if (granted) {
                            chromeClient.o00Oo0?.add("android.webkit.resource.VIDEO_CAPTURE")
                        }
                        mediaPermissionHandled = true
                    }
                    if (permission == "android.webkit.resource.PROTECTED_MEDIA_ID") {
                        if (granted) {
                            chromeClient.o00Oo0?.add("android.webkit.resource.PROTECTED_MEDIA_ID")
                        }
                        mediaPermissionHandled = true
                    }
                }
                if (mediaPermissionHandled) {
                    val request = chromeClient.o00O0O_2
                    if (request != null) {
                        val grantedResources = chromeClient.o00Oo0
                        if (grantedResources != null) {
                            // All granted resources are sent in one grant call, and then the
                            // request and the list are cleared.
                            request.grant(grantedResources.toTypedArray())
                            chromeClient.o00O0O_2 = null
                            chromeClient.o00Oo0 = null
                        }
                    }
                }
                // While more permissions are pending, they are requested and false is returned. In
                // React Native, returning true lets the listener be removed, so that happens only
                // once nothing is left.
                if (!pendingPermissions.isEmpty()) {
                    chromeClient.OooO00o(pendingPermissions)
                } else {
                    handled = true
                }
                return handled
            }
            else -> return RRScanCodeNativeManager.handlePermissionsResult(
                o0OoOo0_3 as Function0<*>,
                requestCode,
                permissions,
                grantResults,
            )
        }
    }

    override fun onSuccess(result: Any?) {
        (o0OoOo0_3 as ProductFetchCallback).invoke(result)
    }

    override fun test(value: Any): Boolean = when (Ooooooo) {
        // Type 3 compares two BluetoothConfigParams through BleModule. The other branch checks
        // that the observed state equals the expected one.
        3 -> BleModule.OooO0o(o0OoOo0_3 as BluetoothConfigParams, value as BluetoothConfigParams)
        else -> {
            val expected = o0OoOo0_3 as ExpectedState
            (value as ObservedState).equals(expected)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (Ooooooo) {
            // Types 9 and 10 act on Firebase messaging targets. Any other type cancels the
            // scheduled future without interrupting it if it is already running.
            9 -> {
                val fcmServiceIntent = o0OoOo0_3 as Intent
                com.google.firebase.messaging.oo0o0Oo_2.OooO0OO(fcmServiceIntent)
            }

            10 -> {
                (o0OoOo0_3 as com.google.firebase.messaging.o000OOo_2).OooO0O0.OooO0Oo(null)
            }

            else -> {
                (o0OoOo0_3 as ScheduledFuture<*>).cancel(false)
            }
        }
    }

// --- class header as it was (the supertypes served only the members above):
) : ImageAnalysis.Analyzer,
    ImageReaderProxy.OnImageAvailableListener,
    Predicate<Any>,
    FeatureManager.Callback,
    LoginClient.OnCompletedListener,
    Function<Any?, Any?>,
    ComponentFactory<Any?>,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    ObjectConstructor<Any?>,
    Consumer<Any?>,
    PermissionListener,
    StatsObserver,
    SocketDeviceDiscoveryManager.IDevicePingCallback,
    ActivityResultCallback<Any?>,
    PackagerStatusCallback,
    OnSuccessListener<Any?>,
    SocketDeviceManager.LocalSocketClientConnectListener,
    SearchView.OnCloseListener,
    UIBlock,
    FileDownloadTask.Callback {

// --- was lines 63-89: onDevicePing (nothing sets an o0OO00O_2 as the ping callback) and onActivityResult's WebContainerHost branch (nothing builds kind 0x14)
    override fun onDevicePing(deviceBean: DeviceBean, inetAddress: InetAddress) {
        val service = o0OoOo0_3 as LocalClientService
        synchronized(service) {
            androidx.camera.core.impl.utils.OooO0o_2.OooO0oO("LocalClientService", "handleDevicePing")
            // Pings that arrive after the service is destroyed are dropped. The whole check runs
            // under the service lock.
            if (!service.destroyed) {
                // 仅在应用处于前台（或无法确认状态）时建立本地连接
                var shouldConnect: Boolean
                if (service.appStatus != null) {
                    try {
                        shouldConnect = service.appStatus!!.isAppForeground() == "1"
                    } catch (e: RemoteException) {
                        LocalClientService.logError("handleDevicePing error: " + e.message)
                        // If the foreground query fails, the code connects anyway.
                        shouldConnect = true
                    }
                } else {
                    shouldConnect = true
                }
                if (shouldConnect) {
                    service.connectLocalDevice(deviceBean.duid, deviceBean.localKey, deviceBean.localPv, inetAddress)
                }
                return
            }
        }
    }

// --- was lines 92-107: onDevicePing (nothing sets an o0OO00O_2 as the ping callback) and onActivityResult's WebContainerHost branch (nothing builds kind 0x14)
            0x14 -> {
                val webHost = o0OoOo0_3 as WebContainerHost
                // A missing result intent or "data" extra resumes with an empty "sn" rather than
                // failing.
                val str = (result as ActivityResult).data?.getStringExtra("data") ?: ""
                val continuation = webHost.scanContinuation
                if (continuation != null) {
                    val jsonObject = JSONObject()
                    jsonObject.put("sn", str)
                    continuation.resumeWith(Result.success(jsonObject))
                    // The continuation is cleared after resuming, so a later result for the same
                    // request is ignored.
                    webHost.scanContinuation = null
                }
            }


// --- class header as it was (the supertypes served only the members above):
    SocketDeviceDiscoveryManager.IDevicePingCallback,

// --- was lines 72-273: StatsObserver.onComplete (kind 18): only sidesheet/OooO_2 case 5 builds it, through an older StatsTimerTask (.target) that P2's StatsTimerTask replaced (it calls getStats itself and reports onStatsReady); the RtcClient fields it reads exist in no version here

    override fun onComplete(reports: Array<StatsReport>) {
        val session = o0OoOo0_3 as RtcPeerSession
        var connectedInfo = ""
        var downInfo = ""
        var upInfo = ""
        Logging.v("RtcClient", "reports: \n")
        for (report in reports) {
            // Receive-side ssrc reports are split by content. Reports with googFrameWidthReceived
            // count as video (downInfo). Reports whose mediaType is "audio" go to upInfo.
            if (report.type == "ssrc" && report.id.contains("ssrc") && report.id.contains("recv")) {
                val foundStat = HashMap<String, Any>()
                for (value in report.values) {
                    foundStat.put(value.name, value.value)
                }
                if (foundStat.get("googFrameWidthReceived") != null) {
                    downInfo += report.id + "\n"
                    for (value in report.values) {
                        // The "goog" prefix is stripped so extractValue can look up short names
                        // such as "Rtt" or "FrameRateReceived".
                        downInfo += value.name.replace(
                            "goog",
                            "",
                        ) + "=" + value.value + "\n"
                    }
                } else if ((foundStat.get("mediaType") as String).equals("audio")) {
                    upInfo += report.id + "\n"
                    for (value in report.values) {
                        upInfo += value.name.replace(
                            "goog",
                            "",
                        ) + "=" + value.value + "\n"
                    }
                }
            } else if (report.type == "googCandidatePair") {
                val foundStat = HashMap<String?, Any?>()
                for (value in report.values!!) {
                    foundStat[value.name] = value.value
                }
                val googActiveConnection = foundStat["googActiveConnection"] as String?
                if (googActiveConnection != null && googActiveConnection == "true") {
                    connectedInfo += report.id + "\n"
                    for (value in report.values) {
                        connectedInfo += value.name.replace(
                            "goog",
                            "",
                        ) + "=" + value.value + "\n"
                    }
                }
                Logging.v("RtcClient", "googCandidatePair: " + report.toString())
            } else if (report.type == "localcandidate") {
                Logging.v("RtcClient", "localcandidate: " + report.toString())
            }
        }
        val connectedInfoStr = connectedInfo
        val downInfoStr = downInfo
        val upInfoStr = upInfo
        // A summary is built only when a listener exists and there is either connection or video
        // data.
        if (session.callModule != null && (!connectedInfoStr.isEmpty() || !downInfoStr.isEmpty())) {
            // 解析关键 RTT 与候选信息
            val rttMs = RtcPeerSession.extractParam(connectedInfoStr, "Rtt")
            val pairCandType = RtcPeerSession.extractParam(connectedInfoStr, "LocalCandidateType")
            val remoteCandType = RtcPeerSession.extractParam(connectedInfoStr, "RemoteCandidateType")
            val connection =
                "[Connection] Rtt:" + (rttMs ?: "(null)") + "ms, LocalCandType:" + (pairCandType ?: "(null)") + ", RemoteCandType:" + (remoteCandType ?: "(null)")

            // 解析关键视频指标
            val codecName = RtcPeerSession.extractParam(downInfoStr, "CodecName")
            val implName = RtcPeerSession.extractParam(downInfoStr, "codecImplementationName")
            val frameWidth = RtcPeerSession.extractParam(downInfoStr, "FrameWidthReceived")
            val frameHeight = RtcPeerSession.extractParam(downInfoStr, "FrameHeightReceived")
            val frameRate = RtcPeerSession.extractParam(downInfoStr, "FrameRateReceived")
            val decodedFps = RtcPeerSession.extractParam(downInfoStr, "FrameRateDecoded")
            val outputFps = RtcPeerSession.extractParam(downInfoStr, "FrameRateOutput")
            val bytesRecvStr = RtcPeerSession.extractParam(downInfoStr, "bytesReceived")
            val decodeMs = RtcPeerSession.extractParam(downInfoStr, "DecodeMs")
            run stats@{
                // 计算接收码率（基于 bytesReceived 的增量）
                val bytesRecv = try {
                    java.lang.Long.parseLong(bytesRecvStr)
                } catch (e: NumberFormatException) {
                    // A missing or non-numeric byte count leaves the stats block early.
                    // statsSummary and totalBitrate then keep their previous values, and those are
                    // still reported below.
                    return@stats
                }
                var audioBitrate = 0.0
                var videoBitrate = 0.0
                // The first sample only records the baseline. If the count drops (for example a
                // new stream), the bitrate is 0 for this round but the baseline is still reset.
                if (session.lastVideoStatsTime != 0L) {
                    if (bytesRecv > session.lastVideoBytesReceived) {
                        // Bits per second from the byte delta and elapsed milliseconds, using
                        // integer division before the ×1000. For example, 250,000 bytes over 2000
                        // ms gives 2,000,000 / 2000 = 1000, then ×1000 = 1,000,000 bps.
                        videoBitrate =
                            ((bytesRecv - session.lastVideoBytesReceived) * 8L
                                / (System.currentTimeMillis() - session.lastVideoStatsTime) * 1000L).toDouble()
                    }
                }
                session.lastVideoStatsTime = System.currentTimeMillis()
                session.lastVideoBytesReceived = bytesRecv

                // 拼装视频信息行（含接收码率）
                val videoBitrateString = RtcPeerSession.formatBitrate(videoBitrate)

                // 检测画面卡顿：接收帧率连续 10 次低于期望帧率的一半
                val fps = try {
                    java.lang.Long.parseLong(frameRate)
                } catch (e: NumberFormatException) {
                    return@stats
                }
                // Integer comparison. With an expected rate of 25, the threshold is 12, so 12 fps
                // does not count as low.
                if (fps < session.expectedFrameRate / 2) {
                    session.lowFrameRateCount++
                } else {
                    session.lowFrameRateCount = 0
                }
                if (session.lowFrameRateCount >= 10) {
                    val events = session.callModule
                    if (events != null) {
                        events.onFrameStuck()
                        // The counter resets after firing, so another event needs 10 more low
                        // readings in a row.
                        session.lowFrameRateCount = 0
                    }
                }
                val videoLine = StringBuilder("[Video] ")
                videoLine.append(frameWidth ?: "(null)")
                videoLine.append("x")
                videoLine.append(frameHeight ?: "(null)")
                videoLine.append("@")
                videoLine.append(frameRate ?: "(null)")
                videoLine.append("fps, DecodedFps:")
                videoLine.append(decodedFps ?: "(null)")
                videoLine.append(", OutputFps:")
                androidx.camera.camera2.internal.OooOO0O_2.OooOooO(
                    videoLine,
                    outputFps ?: "(null)",
                    ", RecvBitrate:",
                    videoBitrateString,
                    ", DecodeMs:",
                )
                val videoInfo = videoLine.append(decodeMs ?: "(null)").append(", CodecName:")
                    .append(codecName ?: "(null)").append(", CodecImplName:")
                    .append(implName ?: "(null)").toString()

                // 解析音频信息
                var audioInfo = ""
                // Audio stats and audio bitrate are computed only when an audio report was found.
                // Otherwise audioBitrate stays 0.
                if (!upInfoStr.isEmpty()) {
                    val audioCodecName = RtcPeerSession.extractParam(upInfoStr, "CodecName")
                    val currentDelayMs = RtcPeerSession.extractParam(upInfoStr, "CurrentDelayMs")
                    val muted = RtcPeerSession.extractParam(upInfoStr, "DecodingMuted")
                    val normal = RtcPeerSession.extractParam(upInfoStr, "DecodingNormal")
                    val jitterBufferMs = RtcPeerSession.extractParam(upInfoStr, "JitterBufferMs")
                    val jitterReceived = RtcPeerSession.extractParam(upInfoStr, "JitterReceived")
                    val prefJitterBufferMs = RtcPeerSession.extractParam(upInfoStr, "PreferredJitterBufferMs")
                    val bytesRecvStr2 = RtcPeerSession.extractParam(upInfoStr, "bytesReceived")
                    val bytesRecv2 = try {
                        java.lang.Long.parseLong(bytesRecvStr2)
                    } catch (e: NumberFormatException) {
                        // A bad audio byte count leaves the block before the summary is written,
                        // discarding the video results of this round as well.
                        return@stats
                    }
                    if (session.lastAudioStatsTime != 0L) {
                        if (bytesRecv2 > session.lastAudioBytesReceived) {
                            audioBitrate =
                                ((bytesRecv2 - session.lastAudioBytesReceived) * 8L
                                    / (System.currentTimeMillis() - session.lastAudioStatsTime) * 1000L).toDouble()
                        }
                    }
                    session.lastAudioStatsTime = System.currentTimeMillis()
                    session.lastAudioBytesReceived = bytesRecv2
                    val audioBitrateString = RtcPeerSession.formatBitrate(audioBitrate)
                    audioInfo = androidx.camera.camera2.internal.OooOO0O_2.OooOOo(
                        StringBuilder("[Audio] CodecName:")
                            .append(audioCodecName ?: "(null)").append(", CurrentDelayMs:")
                            .append(currentDelayMs ?: "(null)").append(", DecodingMuted:")
                            .append(muted ?: "(null)").append(", DecodingNormal:")
                            .append(normal ?: "(null)").append(", JitterBufferMs:")
                            .append(jitterBufferMs ?: "(null)").append(", JitterReceived:")
                            .append(jitterReceived ?: "(null)").append(", PreferredJitterBufferMs:"),
                        prefJitterBufferMs ?: "(null)",
                        ", RecvBitrate:",
                        audioBitrateString,
                    )
                }

                // 更新缓存并通过回调上报
                session.statsSummary = connection + "\n" + videoInfo + "\n" + audioInfo
                session.totalBitrate = videoBitrate + audioBitrate
            }
            // callEvents was checked non-null above. Parse failures still report the last cached
            // summary.
            session.callModule!!.onStatsReady(session.statsSummary, session.totalBitrate)
        }
    }

// --- class header as it was (the supertypes served only the members above):
) : StatsObserver,

// --- was lines 37-51: onConnectChanged (DevicesUseCase variant reading localConnectionStates): SocketDeviceManager.connectListener is now a LocalSocketClientConnectListener that DevicesUseCase sets to its own lambda; nothing builds an o0OO00O_2 for it
    override fun onConnectChanged(
        duid: String?,
        connectStatus: Boolean,
        connectedDeviceSet: Map<String, Boolean?>?,
    ) {
        val devicesUseCase = o0OoOo0_3 as DevicesUseCase
        AppLog.info("DevicesUseCase", "localSocket connectChanged duid: $duid , connected: $connectStatus")
        val stateFlow = devicesUseCase.localConnectionStates
        // Compare-and-set loop: the whole map is replaced, never merged, and the loop retries
        // until no other writer changed the value between the read and the swap. A null
        // connectedDeviceSet is stored as is.
        do {
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, connectedDeviceSet))
    }

// --- class header lines as they were (LocalSocketClientConnectListener served only onConnectChanged):
    PackagerStatusCallback,
    SocketDeviceManager.LocalSocketClientConnectListener {
