/*
 * Process-wide singleton that starts and stops device messaging: an MQTT connection with its
 * subscriptions and DPS listeners, plus the local socket service. Its constructor subscribes to
 * the SDK event bus, so each return of the app to the foreground calls startService again. The
 * started flag makes subscribing and listener registration happen once per start/stop cycle.
 * Connecting and the socket service check still run on every startService call. stopService closes
 * the client, removes both listeners, clears the flag and stops the socket service, so the next
 * start subscribes again.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenreno.internal.android.event.model.ForeGroundStatusModel;
import com.zenreno.internal.common.mqtt.MqttConnectionManager;
import com.zenreno.internal.common.mqtt.MqttMessageClientImpl;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.bean.DeviceBean;

import androidx.camera.core.impl.utils.AndroidLog;

import app.user.UserManager2;
import mqtt.dedup.DeviceCache;
import com.zenreno.internal.common.util.ConcurrentList;

import org.greenrobot.eventbus.Subscribe;

/**
 * mqtt服务
 */
public final class DeviceServiceManager {

    /**
     * 单例
     */
    public volatile static DeviceServiceManager instance;

    /**
     * 是否启动
     */
    public volatile boolean started = false;

    /**
     * MQTT 客户端
     */
    public MqttMessageClientImpl mqttClient;

    /**
     * DPS监听器
     */
    public final DpsMessageListener deviceListener;

    /**
     * Receives protobuf DPS messages and is added to the client's pbQueue, while deviceListener
     * goes to dpsQueue.
     */
    public final DpsMessageListener2 dpsListener;

    /**
     * 构造方法（订阅App生命周期）
     */
    public DeviceServiceManager() {
        // Registering here means the singleton gets foreground events as soon as getInstance first
        // creates it.
        RRHomeSdk.getEventBus().register(this);
        deviceListener = new DpsMessageListener();
        dpsListener = new DpsMessageListener2();
    }

    public static DeviceBean getDeviceBean(String duid) {
        return DeviceCache.getInstance().getDevice(duid);
    }

    /**
     * 获取单例
     *
     * @return 实例
     */
    public static DeviceServiceManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built instance, and the second check stops two threads from both constructing one.
        if (null == instance) {
            synchronized (DeviceServiceManager.class) {
                if (null == instance) {
                    instance = new DeviceServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动服务 MQTT 服务
     */
    public void startService() {
        if (UserManager2.getInstance().isUserLogin()) {
            AndroidLog.info("DeviceManager", "启动设备的Mqtt和Socket服务: " + started);
            // 获取 MQTT 客户端
            mqttClient = MqttMessageClientImpl.getInstance();

            // 注册一次消息监听
            if (!started) {
                // Set before subscribing, so repeated foreground events within one cycle do not
                // subscribe again or add the listeners twice.
                started = true;
                // 订阅设备消息
                mqttClient.subscribe(DeviceCache.getInstance().getDevicesFor(UserManager2.getInstance().getRRUser()));
                // 订阅Dps消息
                ConcurrentList jsonListeners = mqttClient.sharedState.dpsQueue;
                // The contains check keeps each listener in the queue at most once, even if it was
                // never removed.
                if (!jsonListeners.items.contains(deviceListener)) {
                    jsonListeners.add(deviceListener);
                }
                // 订阅PBDps消息
                ConcurrentList pbListeners = mqttClient.sharedState.pbQueue;
                if (!pbListeners.items.contains(dpsListener)) {
                    pbListeners.add(dpsListener);
                }
            }

            // 启动服务
            mqttClient.createConnectionManager();
            final MqttConnectionManager connectionManager = mqttClient.connectionManager;
            if (connectionManager != null) {
                connectionManager.connect();
            }

            // 启动本地 Socket 服务
            final SocketDeviceManager deviceManager = SocketDeviceManager.getInstance();
            // Login is checked a second time here; the else branch is reached only if the login
            // state changes after the outer check.
            if (UserManager2.getInstance().isUserLogin()) {
                Context application = RRHomeSdk.getApplication();
                if (application == null) {
                    AndroidLog.error("SocketDeviceManager", "startService error context null");
                    return;
                }
                // The socket service is started and bound only while SocketDeviceManager has no
                // bound service.
                if (deviceManager.service == null) {
                    Intent intent = new Intent();
                    intent.setClassName(application, SocketDeviceManager.serviceClassName);
                    ComponentName componentName;
                    try {
                        // Android throws IllegalStateException when the app is not allowed to
                        // start a service, for example from the background; the failure is logged
                        // and treated like a null result.
                        componentName = application.startService(intent);
                    } catch (IllegalStateException e) {
                        AndroidLog.error("SocketDeviceManager", "启动LocalClientService失败", e);
                        componentName = null;
                    }
                    if (componentName == null) {
                        AndroidLog.warn("SocketDeviceManager", "启动LocalClientService失败");
                    }
                    // Binding is attempted even when startService failed; BIND_AUTO_CREATE creates
                    // the service if needed.
                    application.bindService(intent, deviceManager.serviceConnection, Context.BIND_AUTO_CREATE);
                }
            } else {
                AndroidLog.info("SocketDeviceManager", "startService: user is not login");
            }

        }else {
            AndroidLog.info("DeviceManager","startServerService: user is not login");
        }

    }

    /**
     * 停止 MQTT 和 Socket 服务
     */
    public void stopService() {
        AndroidLog.info("DeviceManager", "停止设备的Mqtt和Socket服务: " + started);
        // 退出 Mqtt
        if (mqttClient != null) {
            // The client is closed before its listeners are removed; clearing the field makes the
            // next startService fetch the instance again.
            mqttClient.close();
            mqttClient.sharedState.dpsQueue.remove(deviceListener);
            mqttClient.sharedState.pbQueue.remove(dpsListener);
            mqttClient = null;
        }

        // 关闭标记
        started = false;

        // 停止本地 Socket 服务
        final SocketDeviceManager deviceManager = SocketDeviceManager.getInstance();
        deviceManager.stopService2();

    }

    /**
     * 切换到前后台事件
     *
     * @param model 数据模型
     */
    @Subscribe
    public void onAppForegroundChangedEvent(ForeGroundStatusModel model) {
        // Only the switch to the foreground starts services; moving to the background does not
        // stop them here.
        final boolean toForeground = model.isForeground();
        AndroidLog.info("DeviceManager", "前后台发生切换了: " + toForeground);

        // 回到前台时启动服务
        if (toForeground) {
            //启动SocketDeviceManager 和  Mqtt
            startService();

        }
    }


}
