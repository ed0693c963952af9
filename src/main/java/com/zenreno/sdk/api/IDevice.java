/*
 * Application-facing device interface; by the naming rule below, the unsuffixed send methods pick
 * the preferred route while the Local and Mqtt suffixes force one channel. Unlike IDevModel, none
 * of its methods declare RRSocketException, so callers need no try block even for the Local sends,
 * and results come back through IResultCallback or IResultDataCallback. unregisterDevListener
 * takes no argument, so it cannot name which listener to drop.
 */
package com.zenreno.sdk.api;

import com.alibaba.fastjson.JSONObject;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.OfflineFile;

import app.mqtt.proto.AppToRobotMsgBuilder;

/**
 *
 *  设备接口。
 *
 *  方法命名规则是XXXLocal/XXXMqtt
 *  1.不带Mqtt/Local为最优先调用方式；
 *  2.带Local的，走局域网；
 *  3.带Mqtt的，走MQTT
 */
public interface IDevice {

    /**
     * 获取设备详细信息
     * @param homeId 用于获取非主人账号的设备信息，可为空
     * @param callback 回调
     */
    void getDeviceDetail(String homeId, IResultDataCallback<DeviceBean> callback);

    /**
     * 获取设备影子数据
     */
    void getDeviceShadow(IResultDataCallback<String> callback);

    /**
     * 获取扩展数据
     */
    void getDeviceExtra(IResultDataCallback<String> callback);

    /**
     * 设置扩展字段
     */
    void updateDeviceExtra(String duid, String extra,IResultCallback callback);

    /**
     * Takes the setting as a fastjson JSONObject with an explicit duid, the same signature as the
     * IDevModel method.
     */
    void updateDeviceSetting(String duid, JSONObject deviceSetting, IResultCallback callback);

    /**
     * Same optional homeId as getDeviceDetail, but the detail arrives as a raw string rather than
     * a parsed DeviceBean.
     */
    void getDeviceDetailTransmission(String homeId, IResultDataCallback<String> callback);

    void getDeviceOfflineFile(String duid, IResultDataCallback<OfflineFile> callback);

    /**
     * 注册设备观察者
     */
    void registerDevListener(IDevListener listener);

    /**
     * 注销设备观察者
     */
    void unregisterDevListener();

    /**
     * 局域网连接设备
     *  @param timeout 单次连接超时时间
     *  @return 0：连接不成功或设备不在线，1：配置完成，但局域网未连接，2：局域网已连接
     */
    int connectLocalDeviceIfNeeded(int timeout);

    /**
     * 断开设备局域网连接，不需要再次连接或APP退出时调用
     */
    void onDestroy();

    /**
     * 获取局域网连接状态
     * @return 是否连接
     */
    boolean isLocalConnected();

    /**
     * 局域网通道发送dps消息，并等待回复
     */
    void sendDpsLocal(String dps, IResultCallback callback);

    /**
     * MQTT发送dps并等待回复
     */
    void publishDpsMqtt(String dps, IResultCallback callback);

    /**
     * 发送消息
     */
    void publishDps(String dps, IResultCallback callback);

    /**
     * 发送消息
     */
    void publishDpsPb(AppToRobotMsgBuilder robotMsgBuilder, IResultCallback callback);

    /**
     * MQTT发送Pb并等待回复
     */
    void publishDpsPbMqtt(AppToRobotMsgBuilder robotMsgBuilder, IResultCallback callback);

    /**
     * 局域网发送Pb并等待回复
     */
    void sendDpsPbLocal(AppToRobotMsgBuilder robotMsgBuilder, IResultCallback callback) ;

    /**
     * 触发OTA固件升级
     * force true or false
     */
    void silentOta(boolean force, IResultCallback callback);

    void renameDevice(String name, IResultCallback callback);

    /**
     * Takes an explicit duid and a command string, unlike renameDevice and removeDevice, which
     * take no duid.
     */
    void sendCommand(String duid, String cmd, IResultCallback callback);

    void removeDevice(IResultCallback callback);

}
