/*
 * Declares the per-device operations: fetching detail, shadow, extra and offline-file data through
 * callbacks, managing an optional LAN link, and sending DPS strings or protobuf builders by
 * socket, by MQTT or by a default route. connectLocalDeviceIfNeeded reports the link state as 0, 1
 * or 2, and onDestroy drops the link. Only the two socket send methods declare the checked
 * RRSocketException, so callers must catch it around those calls alone.
 */
package com.zenreno.sdk.api;

import com.alibaba.fastjson.JSONObject;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.OfflineFile;

import app.mqtt.proto.AppToRobotMsgBuilder;

/**
 * 设备详细接口
 */
public interface IDevModel {

    /**
     * 获取设备详细信息
     * @param homeId 用于获取非主人账号的设备信息，可为空
     * @param callback 回调
     */
    void getDeviceDetail(String homeId, IResultDataCallback<DeviceBean> callback);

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
     * 获取设备影子数据
     */
    void getDeviceShadow(IResultDataCallback<String> callback);

    /**
     * 局域网同步发送dps消息，并等待回复
     */
    void sendDpsBySocket(String dps, IResultCallback callback) throws RRSocketException;

    /**
     * MQTT counterpart of sendDpsBySocket; it declares no RRSocketException, so a caller needs no
     * try block around it.
     */
    void sendDpsByMqtt(String dps, IResultCallback callback);

    /**
     * 发送消息
     */
    void sendDps(String dps, IResultCallback callback);

    /**
     * Protobuf form of sendDps, taking the message builder instead of a DPS string.
     */
    void sendDpsPb(AppToRobotMsgBuilder dpsPb, IResultCallback callback);

    /**
     * 局域网同步发送Pb消息，并等待回复
     */
    void sendDpsPbBySocket(AppToRobotMsgBuilder dpsPb, IResultCallback callback) throws RRSocketException;

    /**
     * MQTT form of sendDpsPbBySocket, again without the checked RRSocketException.
     */
    void sendDpsPbByMqtt(AppToRobotMsgBuilder dpsPb, IResultCallback callback);

    /**
     * 获取扩展数据
     */
    void getDeviceExtra(IResultDataCallback<String> callback);

    /**
     * 更新设备设置
     */
    void updateDeviceSetting(String duid, JSONObject deviceSetting, IResultCallback callback);

    void renameDevice(String name, IResultCallback callback);

    void silentOtaDevice(boolean isValid, IResultCallback callback);

    void sendCommand(String duid, String cmd, IResultCallback callback);

    /**
     * Takes the same optional homeId as getDeviceDetail but hands the detail back as an unparsed
     * string instead of a DeviceBean.
     */
    void getDeviceDetailTransmission(String homeId, IResultDataCallback<String> callback);

    void removeDevice(IResultCallback callback);

    void getDeviceOfflineFile(String duid, IResultDataCallback<OfflineFile> callback);

}
