/*
 * Adapts Paho's MqttCallback to this module. A lost connection emits a disconnected
 * MqttConnectionStatusModel synchronously. Unless the MqttConnectionManager's quit flag is set, it
 * then restarts the ReconnectManager's backoff. Arriving messages go to the injected
 * IMqttMessageListener, and delivery confirmations are ignored.
 */
package com.zenreno.internal.common.mqtt;

import com.zenreno.internal.android.event.model.MqttConnectionStatusModel;

import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class MqttCallbackImpl implements MqttCallback {
    public final IMqttMessageListener messageListener;
    public final MqttConnectionManager manager;

    public MqttCallbackImpl(MqttConnectionManager manager, IMqttMessageListener messageListener) {
        this.manager = manager;
        this.messageListener = messageListener;
    }

    @Override // org.eclipse.paho.client.mqttv3.MqttCallback
    public void connectionLost(Throwable th) {
        androidx.camera.core.impl.utils.AndroidLog.info("MqttConnectionManager", String.format("Mqtt连接断了(%s)", Arrays.copyOf(new Object[]{th}, 1)));
        // Emitted before the quit check, so subscribers such as DeviceMonitor learn of the drop
        // even during a deliberate shutdown.
        com.facebook.appevents.cloudbridge.EventEmit.emitSync(new MqttConnectionStatusModel(false));
        MqttConnectionManager manager = this.manager;
        if (manager.quit.get()) {
            androidx.camera.core.impl.utils.AndroidLog.info("MqttConnectionManager", "isQuit when reconnectIfNeeded");
            return;
        }
        ReconnectManager reconnectManager = manager.connector;
        // running must be set before scheduling: ReconnectManager.onReconnect returns at once
        // while it is false, so the retry would otherwise do nothing.
        reconnectManager.running = true;
        reconnectManager.handler.scheduleRetry();
    }

    @Override // org.eclipse.paho.client.mqttv3.MqttCallback
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        iMqttDeliveryToken.getClass();
    }

    @Override // org.eclipse.paho.client.mqttv3.MqttCallback
    public void messageArrived(String topic, MqttMessage mqttMessage) {
        topic.getClass();
        mqttMessage.getClass();
        IMqttMessageListener iMqttMessageListener = this.messageListener;
        if (iMqttMessageListener != null) {
            // Listener exceptions are logged and swallowed here, because Paho shuts the client
            // down when messageArrived throws. With a null listener, messages are dropped.
            try {
                iMqttMessageListener.messageArrived(topic, mqttMessage);
            } catch (Exception e) {
                androidx.camera.core.impl.utils.AndroidLog.error("MqttConnectionManager", e);
            }
        }
    }
}
