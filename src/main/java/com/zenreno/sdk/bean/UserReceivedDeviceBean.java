/*
 * Holds one device-sharing record: the device id and name, a nickname, a token, a product id, a
 * uuid, the time of sharing and the share status. It is a plain property holder with no
 * validation. Any object field may therefore be null, and shareTime stays 0 until it is set.
 */
package com.zenreno.sdk.bean;

import com.zenreno.sdk.enums.DeviceShareStatus;

public class UserReceivedDeviceBean {


    /**
     * Kept as a raw long; nothing here converts it to a date.
     */
    private long shareTime;

    private String nickname;

    private String duid;

    private String name;

    private String token;

    private String productId;

    private String uuid;

    /**
     * 分享状态
     */
    private DeviceShareStatus status;


    public String getDuid() {
        return duid;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProductId() {
        return productId;
    }

    public long getShareTime() {
        return shareTime;
    }

    public DeviceShareStatus getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public void setStatus(DeviceShareStatus status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Prints the status through the enum's toString inside quotes, so a null status shows as
        // 'null'.
        return "UserReceivedDeviceBean{" +
                "duid='" + duid + '\'' +
                ", name='" + name + '\'' +
                ", uuid='" + uuid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", productId='" + productId + '\'' +
                ", shareTime=" + shareTime +
                ", token='" + token + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
