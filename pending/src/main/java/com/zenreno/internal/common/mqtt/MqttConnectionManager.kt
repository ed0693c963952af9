package com.zenreno.internal.common.mqtt

import androidx.camera.core.impl.utils.OooO0o_2
import com.zenreno.internal.android.event.model.MqttConnectionStatusModel
import info.mqtt.android.service.MqttAndroidClient
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import mqttaction.TopicActionListener
import mqttclient.ClientActionListener
import mqtt.dedup.DeviceCache

private const val TAG = "MqttConnectionManager"

class MqttConnectionManager {

    private lateinit var client: DeviceCache
    private lateinit var connector: MqttConnector
    private lateinit var subscriptions: MutableCollection<String>
    private lateinit var quit: AtomicBoolean


    /**
     * Blocks the calling thread until the disconnect listener resumes the coroutine.
     */
    private fun closeClient() = runBlocking {
        disconnectClient()
    }

    private suspend fun disconnectClient() {
        OooO0o_2.OooOOoo(TAG, "close start")
        val client = client
        suspendCancellableCoroutine<Unit> {
            (client.mqttClient as MqttAndroidClient).disconnect(null,
                ClientActionListener(
                    it, 27, client, false
                )
            )
        }
        OooO0o_2.OooOOoo(TAG, "close end")
    }

    private fun onRetryDispatch() {
        // Once quit is set, no connect is attempted; the call is only logged.
        if (quit.get()) {
            OooO0o_2.Oooo00o(
                TAG,
                "isQuit=true, invalid state when calling onRetryImpl"
            )
        } else runBlocking {
            onRetryImpl()
        }
    }

    private suspend fun onRetryImpl() {
        // A failure from either connect or subscribeImpl lands in onFailure.
        kotlin.runCatching {
            System.currentTimeMillis()
            OooO0o_2.OooOOoo(TAG, "start connect isQuit: ${quit.get()}")
            client.connect()


            // quit is checked again because it can change while connect suspends.
            if (!quit.get()) {
                OooO0o_2.OooOOoo(TAG, "start subscribe")
                subscribeImpl()
            }
        }.onFailure { e ->
            OooO0o_2.OooO(
                TAG,
                "retry connect error: $e isQuit: ${quit.get()}"
            )
            // Retries are rescheduled only while not quitting, so setting quit ends the retry
            // loop.
            if (!quit.get()) {
                connector.reconnectHandler.scheduleRetry()
            }
        }.onSuccess {
            OooO0o_2.OooOOoo(TAG, "retry connect success isQuit: ${quit.get()}")
            // On success, pending retries are removed and the retry state is set to -1.
            if (!quit.get()) {
                connector.reconnectHandler.apply {
                    removeAllRetries()
                    (retryState as androidx.compose.foundation.lazy.layout.OooO00o_2).OooO00o = -1L
                }
                com.facebook.appevents.cloudbridge.OooO0o_2.OooOOoo(
                    MqttConnectionStatusModel(
                        true
                    )
                )
            }
        }
        OooO0o_2.OooOOoo(TAG, "onRetryImpl end")
    }


    private suspend fun subscribe(topics: List<String>) {
        // Topics are recorded before subscribing, so they stay listed even if subscribeImpl
        // throws.
        subscriptions.addAll(topics)
        subscribeImpl()
        OooO0o_2.OooO0oO(TAG, "subscribe end count: ${topics.size}")
    }

    private suspend fun unsubscribe(topic: String) {
        // Removed from the list even when disconnected and no unsubscribe is sent.
        subscriptions.remove(topic)

        val client = client
        suspendCancellableCoroutine<Unit> {
            if (client.isConnected) {
                (client.mqttClient as MqttAndroidClient).unsubscribe(topic, null, TopicActionListener(topic, 23, it, false))
            } else {
                // When disconnected, this returns at once; isActive avoids resuming a cancelled
                // continuation.
                if (it.isActive) it.resume(Unit)
            }
        }
    }

}
