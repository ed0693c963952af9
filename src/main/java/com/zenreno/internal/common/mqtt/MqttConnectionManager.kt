/*
 * Manages one MQTT client for a user: connecting, retrying, subscribing and disconnecting, with
 * all launched work running on one shared single-thread dispatcher. connect() starts the
 * ReconnectManager and calls its onReconnect. This class's own onReconnect launches onRetryImpl,
 * which connects the client and resubscribes every stored topic. On failure onRetryImpl schedules
 * a retry through the connector's handler, and on success it clears pending retries. Once close()
 * sets the quit flag, retries and resubscription stop.
 */
package com.zenreno.internal.common.mqtt

import android.app.Application
import androidx.camera.core.impl.utils.AndroidLog
import com.facebook.appevents.cloudbridge.emitSync
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.internal.android.event.model.MqttConnectionStatusModel
import com.zenreno.sdk.bean.IotUser
import info.mqtt.android.service.MqttAndroidClient
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.Result
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import mqtt.dedup.DeviceCache
import mqttaction.TopicActionListener
import mqttclient.ClientActionListener
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttConnectOptions

class MqttConnectionManager(
    val user: IotUser,
    application: Application,
    options: MqttConnectOptions,
    configHolder: OooO0O0_2,
    callback: IMqttMessageListener
) : IReconnectCallback {

    /**
     * Set by close() and checked before launching, scheduling or resubscribing, so a closed
     * manager does not reconnect on its own.
     */
    @JvmField
    val quit = AtomicBoolean(false)
    /**
     * Serialises onReconnect and close, so a retry cannot be launched after close has set quit.
     */
    private val lock = ReentrantLock()

    /**
     * Its second value is cast to MqttAndroidClient for the disconnect, subscribe and unsubscribe
     * calls below.
     */
    @JvmField
    val client = DeviceCache(
        this,
        application,
        options,
        MqttCallbackImpl(this, callback),
        configHolder
    )
    @JvmField
    val connector = ReconnectManager(application, this)
    /**
     * Topics added by subscribe and not yet unsubscribed; the whole set is resubscribed after each
     * successful connect.
     */
    private val subscriptions = CopyOnWriteArraySet<String>()

    override fun onReconnect() {
        lock.withLock {
            if (quit.get()) {
                AndroidLog.warn(TAG, "isQuit=true, invalid state when calling onRetry")
                return
            }

            // Returns without waiting; the retry runs later on the single-thread scope.
            CoroutineScope(scope).launch { onRetryImpl() }
        }
    }

    /**
     * Marks the manager closed, stops the reconnect loop and disconnects in the background; no
     * connect is attempted afterwards.
     */
    fun close() {
        lock.withLock {
            AndroidLog.info(TAG, "close")
            quit.set(true)
            connector.running = false
            connector.handler.removeAllRetries()
            (connector.handler.state as androidx.compose.foundation.lazy.layout.ReconnectBackoff).baseDelayMs = -1L
            // Launched rather than awaited, so close returns before the disconnect completes.
            CoroutineScope(scope).launch { disconnectClient() }
        }
    }

    /** Adds the topics and subscribes them on the manager's dispatcher; returns at once. */
    fun subscribeAsync(topics: List<String>) {
        AndroidLog.info(TAG, "subscribe start count: ${topics.size}")
        CoroutineScope(scope).launch {
            // Failures are only logged; they are neither rethrown nor retried.
            kotlin.runCatching { subscribe(topics) }.onFailure { e ->
                AndroidLog.error(TAG, "subscribe error: $e")
            }
        }
    }

    fun connect() {
        AndroidLog.info(TAG, "connect")
        // Unlike onReconnect, a set quit flag only logs here and does not stop the connector from
        // starting.
        if (quit.get()) {
            AndroidLog.warn(TAG, "isQuit=true, invalid state when calling connect")
        }
        connector.running = true
        connector.onReconnect()
    }

    /**
     * Blocks the calling thread until disconnectClient finishes.
     */
    private fun closeClient() = runBlocking {
        disconnectClient()
    }

    private suspend fun disconnectClient() {
        AndroidLog.info(TAG, "close start")
        val client = client
        // Suspends until the ClientActionListener resumes the continuation, so "close end" is
        // logged only after that callback.
        suspendCancellableCoroutine<Unit> {
            (client.second as MqttAndroidClient).disconnect(null,
                ClientActionListener(
                    it, 27, client, false
                )
            )
        }
        AndroidLog.info(TAG, "close end")
    }

    private fun onRetryDispatch() {
        if (quit.get()) {
            AndroidLog.warn(
                TAG,
                "isQuit=true, invalid state when calling onRetryImpl"
            )
        } else runBlocking {
            onRetryImpl()
        }
    }

    private suspend fun onRetryImpl() {
        kotlin.runCatching {
            System.currentTimeMillis()
            AndroidLog.info(TAG, "start connect isQuit: ${quit.get()}")
            // An exception from connect or subscribeImpl lands in onFailure below.
            client.connect()


            // Skips resubscribing if close ran while connect was in progress.
            if (!quit.get()) {
                AndroidLog.info(TAG, "start subscribe")
                subscribeImpl(this@MqttConnectionManager)
            }
        }.onFailure { e ->
            AndroidLog.error(
                TAG,
                "retry connect error: $e isQuit: ${quit.get()}"
            )
            // After close, a failure schedules no further retry.
            if (!quit.get()) {
                connector.handler.scheduleRetry()
            }
        }.onSuccess {
            AndroidLog.info(TAG, "retry connect success isQuit: ${quit.get()}")
            if (!quit.get()) {
                // A successful connect drops queued retries and resets the backoff before the
                // connected status is emitted.
                connector.handler.apply {
                    removeAllRetries()
                    (state as androidx.compose.foundation.lazy.layout.ReconnectBackoff).baseDelayMs = -1L
                }
                MqttConnectionStatusModel(
                    true
                ).emitSync()
            }
        }
        AndroidLog.info(TAG, "onRetryImpl end")
    }


    private suspend fun subscribe(topics: List<String>) {
        // Topics are stored first, so a subscribe that fails is still repeated by the next
        // reconnect; the set also drops duplicates.
        subscriptions.addAll(topics)
        // Subscribes the whole stored set, not just the new topics.
        subscribeImpl(this)
        AndroidLog.info(TAG, "subscribe end count: ${topics.size}")
    }

    private suspend fun unsubscribe(topic: String) {
        // Removed before the broker call, so later reconnects skip the topic even if unsubscribe
        // fails.
        subscriptions.remove(topic)

        val client = client
        suspendCancellableCoroutine<Unit> {
            if (client.isConnected()) {
                (client.second as MqttAndroidClient).unsubscribe(topic, null, TopicActionListener(topic, 23, it, false))
            } else {
                // When disconnected, it resumes at once instead of waiting for a broker callback.
                if (it.isActive) it.resume(Unit)
            }
        }
    }

    companion object {
        private const val TAG = "MqttConnectionManager"
        @JvmField
        val scope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        suspend fun subscribeImpl(manager: MqttConnectionManager) {
            val isConnected = manager.client.isConnected()
            val topics = manager.subscriptions
            AndroidLog.info(TAG, "subscribeImpl: isConnected: $isConnected subs: ${topics.size}")
            // An empty set sends nothing to the broker.
            if (topics.size > 0) {
                val topicArray = topics.toTypedArray()
                // every topic is qos=1
                val qosArray = IntArray(topicArray.size) { 1 }
                suspendCancellableCoroutine<Unit> { cont ->
                    if (manager.client.isConnected()) {
                        val topicsToString = topicArray.contentToString()
                        (manager.client.second as MqttAndroidClient)
                            .subscribe(
                                topicArray,
                                qosArray,
                                null,
                                TopicActionListener(topicsToString, 26, cont)
                            )
                    } else if (cont.isActive) {
                        cont.resumeWith(Result.success(Unit))
                    }
                }
            }
        }
    }
}
