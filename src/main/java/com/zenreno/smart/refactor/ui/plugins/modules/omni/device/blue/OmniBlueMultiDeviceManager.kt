/*
 * Keeps one Bluetooth session per device id (duid) and offers connect, disconnect, status and
 * command operations, several of them as React Native promise entry points. The init block builds
 * one Bluetooth remote repository and wires it, with a GATT receiver, into a MultiActionFunction
 * that yields a session client per duid. It also keeps a fallback that disconnects through that
 * repository directly. Each duid maps to a BlueSessionHolder whose mutex serializes creating,
 * initializing and closing its session, while lookups read the concurrent map without locking.
 * Promise calls run on the given scope, and batch operations bump connectionVersion so observers
 * re-read isConnected.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue

import com.facebook.imagepipeline.request.OooO0O0_2
import com.facebook.react.bridge.ReactApplicationContext
import app.mqtt.proto.AppToRobotMsgBuilder
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.smart.react.RpcManagerBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.zenreno.smart.refactor.data.di.ContextHolder
import com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueRemoterRepository2
import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.GattReceiver2
import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.GattSender
import com.zenreno.smart.refactor.data.repo.product.MultiActionFunction
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock

class OmniBlueMultiDeviceManager(
    reactContext: ReactApplicationContext,
    scope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher,
    statusMonitor: BluetoothStatusMonitor,
) {
    /**
     * Invoked with a duid to build a session client; autoConnect casts the result to
     * OmniBlueSessionClient, so any other result type throws ClassCastException there.
     */
    private val productRepository: MultiActionFunction

    // Fallback used to disconnect a device that has no active session client.
    private val clientFactory:
        suspend (String) -> Boolean

    /**
     * A holder is created lazily by autoConnect and is never removed; clearAll and disconnect only
     * null out its session.
     */
    private val sessions =
        ConcurrentHashMap<String, BlueSessionHolder>()

    private val launchScope: CoroutineScope = scope
    /**
     * Assigned in init; stopMobileBlueScan calls stopScan on it.
     */
    private lateinit var blueRepository: BlueRemoterRepository2
    private val _connectionVersion = MutableStateFlow(0)

    /** Bumped on every connect, disconnect and clear, so watchers re-read isConnected. */
    val connectionVersion: StateFlow<Int> = _connectionVersion.asStateFlow()

    init {
        // Built first because the GATT receiver, the runtime dependencies and the disconnect
        // fallback all take this same instance.
        val remoteRepository = BlueRemoterRepository2(
            context = reactContext.applicationContext,
            scope = scope,
            ioDispatcher = ioDispatcher,
            defaultDispatcher = Dispatchers.Default,
            connectDispatcher = Dispatchers.Main,
            scanConfig = ContextHolder(
                reactContext.applicationContext,
            ),
            repository = statusMonitor,
            deviceFragment = GattSender(),
        )

        blueRepository = remoteRepository
        val runtimeDependencies = RuntimeDependencies(
            remoteRepository,
            GattReceiver2(
                proxy = remoteRepository,
                requestConfig = OooO0O0_2(20),
                scope = scope,
                parseDispatcher = Dispatchers.Default,
                timeoutDispatcher = ioDispatcher,
            ),
        )

        productRepository = MultiActionFunction(
            firstArg = scope,
            4,
            secondArg = ioDispatcher,
            thirdArg = runtimeDependencies,
        )

        // Returns true whatever the repository's disconnect does.
        clientFactory = { duid ->
            runtimeDependencies.blueRemoterRepository.disconnect(duid)
            true
        }
    }

    suspend fun autoConnect(
        duid: String,
    ): Boolean {
        // The fast path reads the map without a lock. On a miss, the synchronized block reads it
        // again and putIfAbsent keeps the first holder, so concurrent callers for one duid share a
        // single holder and mutex.
        val holder = sessions[duid]
            ?: synchronized(sessions) {
                sessions[duid] ?: BlueSessionHolder().let {
                    sessions.putIfAbsent(duid, it) ?: it
                }
            }

        // Under the holder's mutex an existing session is reused and only initialized again.
        // Otherwise a new client is stored before initialize runs, so a session whose initialize
        // returns false or throws stays stored.
        return holder.mutex.withLock {
            (holder.session ?: BlueClientHolder(
                duid,
                productRepository(duid) as OmniBlueSessionClient,
            ).also {
                holder.session = it
            }).client.initialize()
        }
    }

    /**
     * Throws IllegalStateException when the duid has no session; otherwise returns the client's
     * getMode value.
     */
    suspend fun getStatus(duid: String): Int? {
        val session = getSession(duid)
            ?: error("Bluetooth session not initialized for $duid")
        return session.client.getMode()
    }

    suspend fun clearAll() {
        // toList takes a snapshot so holders added meanwhile don't disturb the loop; sessions are
        // closed one at a time, each under its own mutex.
        sessions.values.toList().forEach { holder ->
            holder.mutex.withLock {
                holder.session?.client?.close()
                holder.session = null
            }
        }
        bumpConnectionVersion()
    }

    suspend fun disconnect(duid: String): Boolean {
        // With no holder the repository fallback runs without locking. With a holder but no
        // session, close is skipped and the same fallback runs; the session is cleared either way.
        val holder = sessions[duid] ?: return clientFactory(duid)
        return holder.mutex.withLock {
            val result = holder.session?.client?.close()
                ?: clientFactory(duid)
            holder.session = null
            result
        }
    }

    /**
     * Reads without the holder's mutex; false when there is no holder, no session, or the client
     * reports itself disconnected.
     */
    fun isConnected(duid: String): Boolean =
        sessions[duid]?.session?.client?.isConnected() == true

    fun getSession(duid: String): BlueClientHolder? {
        val holder = sessions[duid]
        return holder?.session
    }

    private fun bumpConnectionVersion() {
        _connectionVersion.update { it + 1 }
    }

    /**
     * runCatching also catches CancellationException, so a cancelled block rejects the promise
     * instead of leaving it pending.
     */
    private fun launchWithPromise(promise: Promise, block: suspend () -> Any?) {
        launchScope.launch {
            runCatching { block() }
                .onSuccess { promise.resolve(it) }
                .onFailure { promise.reject(it) }
        }
    }

    /** Connects every device in [duids] and resolves a map of duid to connected. */
    private suspend fun connectAll(duids: Set<String>): WritableMap {
        val result = Arguments.createMap()
        for (duid in duids) {
            // An already connected duid skips autoConnect, and a throwing autoConnect counts as
            // false rather than failing the batch. Example: {a, b} with a connected and b's
            // connect throwing resolves {a: true, b: false}.
            val connected = isConnected(duid) || runCatching { autoConnect(duid) }.getOrDefault(false)
            result.putBoolean(duid, connected)
        }
        bumpConnectionVersion()
        return result
    }

    fun startMobileBlueScan(duids: Set<String>, valueFlag: Boolean, blePackMode: Boolean, promise: Promise) {
        launchWithPromise(promise) { connectAll(duids) }
    }

    fun stopMobileBlueScan(duids: Set<String>, promise: Promise) {
        launchWithPromise(promise) {
            blueRepository.stopScan()
            true
        }
    }

    fun startMobileBlueMode(duids: Set<String>, promise: Promise) {
        launchWithPromise(promise) { connectAll(duids) }
    }

    fun stopMobileBlueMode(duids: Set<String>, promise: Promise) {
        launchWithPromise(promise) {
            val result = Arguments.createMap()
            for (duid in duids) {
                // A throwing disconnect rejects the promise and stops the loop, so later duids
                // stay connected and the version is not bumped.
                result.putBoolean(duid, disconnect(duid))
            }
            bumpConnectionVersion()
            result
        }
    }

    /** Sends [method] once per instruction to the device named by deviceParams.duid. */
    fun sendMobileBluePropCommand(method: String, deviceParams: ReadableMap, instructions: List<ReadableMap>, promise: Promise) {
        launchWithPromise(promise) {
            // A missing or empty duid raises IllegalArgumentException, which rejects the promise.
            val duid = if (deviceParams.hasKey("duid")) deviceParams.getString("duid") else null
            require(!duid.isNullOrEmpty()) { "duid is null" }
            // A false autoConnect fails the promise before any command is sent.
            if (!isConnected(duid) && !autoConnect(duid)) error("Bluetooth connect failed for $duid")
            val client = getSession(duid)?.client ?: error("Bluetooth session not initialized for $duid")
            // With no instructions, deviceParams itself is sent once. Two instructions give two
            // sequential calls, and a throw stops the rest.
            val payloads = instructions.ifEmpty { listOf(deviceParams) }
            for (params in payloads) {
                client.invokeWithMap(method, params, null)
            }
            true
        }
    }

    /**
     * Any failure goes to callback through invokeErrorCallback, with the exception message or
     * "Exception" when it has none; nothing from the block propagates to the caller.
     */
    suspend fun sendRobotData(duid: String, msg: RemoteProto.RemoteMsg, builder: AppToRobotMsgBuilder, callback: Callback) {
        runCatching {
            // autoConnect's result is not checked; the next line fails only when no session is
            // stored.
            if (!isConnected(duid)) autoConnect(duid)
            val client = getSession(duid)?.client ?: error("Bluetooth session not initialized for $duid")
            // A data request: the reply comes on the map channel under a fresh request id.
            client.sendCommand(msg.id.toLong(), client.getMode(), builder, callback, null)
        }.onFailure { RpcManagerBase.invokeErrorCallback(it.message ?: "Exception", callback) }
    }
}
