package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue

import com.facebook.imagepipeline.request.OooO0O0_2
import com.facebook.react.bridge.ReactApplicationContext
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
    private val productRepository: MultiActionFunction<OmniBlueSessionClient>

    // Fallback used to disconnect a device that has no active session client.
    private val clientFactory:
        suspend (String) -> Boolean

    private val sessions =
        ConcurrentHashMap<String, BlueSessionHolder>()

    init {
        val remoteRepository = BlueRemoterRepository2(
            context = reactContext.applicationContext,
            scope = scope,
            ioDispatcher = ioDispatcher,
            defaultDispatcher = Dispatchers.Default,
            transportDispatcher = Dispatchers.Main,
            contextProvider = ContextHolder(
                reactContext.applicationContext,
            ),
            bluetoothStatusMonitor = statusMonitor,
            senderFactory = GattSender(),
        )

        val runtimeDependencies = RuntimeDependencies(
            remoteRepository = remoteRepository,
            receiverFactory = GattReceiver2(
                sharedRepository = remoteRepository,
                configProvider = OooO0O0_2(20),
                parentScope = scope,
                defaultDispatcher = Dispatchers.Default,
                ioDispatcher = ioDispatcher,
            ),
        )

        productRepository = MultiActionFunction(
            scope = scope,
            4,
            ioDispatcher = ioDispatcher,
            profileStore = runtimeDependencies,
        )

        clientFactory = { duid ->
            runtimeDependencies.remoteRepository.disconnect(duid)
        }
    }

    suspend fun autoConnect(
        duid: String,
    ): Boolean {
        // The fast path skips the lock. The synchronized recheck and putIfAbsent make every caller
        // for one duid share the same holder, so its mutex serializes that device.
        val holder = sessions[duid]
            ?: synchronized(sessions) {
                sessions[duid] ?: BlueSessionHolder().let {
                    sessions.putIfAbsent(duid, it) ?: it
                }
            }

        // The client is stored before initialize runs, so a failed initialize keeps it and the
        // next call retries on the same client.
        return holder.mutex.withLock {
            (holder.session ?: BlueClientHolder(
                duid = duid,
                client = productRepository(duid),
            ).also {
                holder.session = it
            }).client.initialize()
        }
    }

    suspend fun getStatus(duid: String): Int? {
        // Throws IllegalStateException when autoConnect never stored a session; a null mode is
        // passed through.
        val session = getSession(duid)
            ?: error("Bluetooth session not initialized for $duid")
        return session.client.mode
    }

    suspend fun clearAll() {
        // Iterates a snapshot, and holders stay in the map; only their sessions are closed and
        // cleared.
        sessions.values.toList().forEach { holder ->
            holder.mutex.withLock {
                holder.session?.client?.close()
                holder.session = null
            }
        }
    }

    suspend fun disconnect(duid: String): Boolean {
        // With no holder, or no session below, the repository disconnects the duid directly.
        val holder = sessions[duid] ?: return clientFactory(duid)
        return holder.mutex.withLock {
            val result = holder.session?.client?.close()
                ?: clientFactory(duid)
            // Cleared whatever close returned, so a later autoConnect builds a fresh client.
            holder.session = null
            result
        }
    }

    /**
     * Reads without the mutex, so it can race a concurrent connect or disconnect.
     */
    fun isConnected(duid: String): Boolean =
        sessions[duid]?.session?.client?.isConnected() == true

    fun getSession(duid: String): BlueClientHolder? {
        val holder = sessions[duid]
        return holder?.session
    }
}
