package com.zenreno.sdk.api;

import com.zenreno.internal.common.mqtt.bean.MessageProto;

/**
 * 设备观察者
 */
public interface IDevListener {
    /**
     * 设备被删除
     * @param duid 设备UID
     */
    void onRemoved(String duid);

    /**
     * 设备信息更新
     * @param duid 设备UID
     */
    void onDevInfoUpdate(String duid);

    /**
     * 在线状态变化
     * @param duid 设备UID
     * @param isOnline 是否在线
     */
    void onOnlineStatusChanged(String duid, boolean isOnline);

    /**
     * 设备DPS数据更新，这些数据由通用通道返回
     * @param duid 设备UID
     * @param key 数据Key
     * @param data 数据Value
     */
    void onDpsReceived(String duid, String key, String data);

    /**
     * 设备PB数据更新，这些数据由通用通道返回
     * @param duid 设备UID
     * @param key 数据Key
     * @param msg PB数据
     */
    void onDpsPbReceived(String duid, MessageProto.RobotToAppMsg msg, String key);

    /**
     * 设备地图数据更新，这些数据由地图通道返回
     * @param duid 设备UID
     * @param data 地图数据
     * @param path 本地文件路径
     */
    void onDpsMapReceived(String duid, byte[] data, String path);

    /**
     * MQTT链接状态
     * @param duid 设备UID
     * @param connected 是否链接成功
     */
    void onMqttStatusChanged(String duid, boolean connected);
}
