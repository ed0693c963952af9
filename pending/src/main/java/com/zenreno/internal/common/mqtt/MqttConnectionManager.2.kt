package com.zenreno.internal.common.mqtt

import android.app.Application
import androidx.camera.core.impl.utils.OooO0o_2
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.sdk.bean.IotUser
import info.mqtt.android.service.MqttAndroidClient
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.Result
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import mqtt.dedup.BoundedQueue
import mqtt.dedup.DeviceCache
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttConnectOptions

/**
 * Owns one MQTT client, its reconnect driver and the set of topics it subscribes; retries reach it
 * through onRetry.
 */
internal class MqttConnectionManager(
    private val user: IotUser,
    application: Application,
    options: MqttConnectOptions,
    configHolder: OooO0O0_2,
    callback: IMqttMessageListener
) : IReconnectCallback {

    private val quit = AtomicBoolean(false)
    private val lock = ReentrantLock()

    private val client = DeviceCache(
        this,
        application,
        options,
        MqttCallbackImpl(this, callback),
        configHolder
    )
    private val connector = ReconnectManager(application, this)
    /**
     * A set, so a topic added twice is subscribed once; iteration works on a snapshot while topics
     * change.
     */
    private val subscriptions = CopyOnWriteArraySet<String>()

    override fun onRetry() {
        lock.withLock {
            if (quit.get()) {
                OooO0o_2.Oooo00o(TAG, "isQuit=true, invalid state when calling onRetry")
                return
            }

            // Retries run on the shared single-thread dispatcher, never on the caller's thread;
            // the lock covers only the quit check and the launch.
            CoroutineScope(scope).launch { retryConnection(this@MqttConnectionManager) }
        }
    }

    fun connect() {
        OooO0o_2.OooOOoo(TAG, "connect")
        if (quit.get()) {
            OooO0o_2.Oooo00o(TAG, "isQuit=true, invalid state when calling connect")
        }
        connector.running = true
        connector.start()
    }

    private companion object {
        private const val TAG = "MqttConnectionManager"
        /**
         * One executor for every instance, so work launched on it from all managers shares one
         * thread.
         */
        private val scope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        suspend fun subscribeImpl(manager: MqttConnectionManager) {
            val isConnected = manager.client.isConnected()
            val topics = manager.subscriptions
            OooO0o_2.OooOOoo(TAG, "subscribeImpl: isConnected: $isConnected subs: ${topics.size}")
            // With no topics no subscribe call is made and this returns at once.
            if (topics.size > 0) {
                val topicArray = topics.toTypedArray()
                // every topic is qos=1
                val qosArray = IntArray(topicArray.size) { 1 }
                // Connection is read again here because it may drop after the first read; every
                // topic goes in one call.
                suspendCancellableCoroutine<Unit> { cont ->
                    if (manager.client.isConnected()) {
                        val topicsToString = topicArray.contentToString()
                        (manager.client.mqttClient as MqttAndroidClient)
                            .subscribe(
                                topicArray,
                                qosArray,
                                null,
                                BoundedQueue(26, topicsToString, cont)
                            )
                    } else if (cont.isActive) {
                        // Resume only while active; a client that is not connected counts as
                        // success with nothing subscribed.
                        cont.resumeWith(Result.success(Unit))
                    }
                }
            }
        }
    }
}
