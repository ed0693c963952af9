/*
 * Plain bean for one share entry: a user's uuid and nickname, the share time as a long and a
 * DeviceShareStatus value, with toString listing all four fields.
 */
package com.zenreno.sdk.bean;

import com.zenreno.sdk.enums.DeviceShareStatus;

public class DeviceShareUserResponseBean {
    private String uuid;

    private String nickname;

    /**
     * Primitive long, so an absent value reads as 0 rather than null.
     */
    private long shareTime;

    private DeviceShareStatus status;

    public String getNickname() {
        return nickname;
    }

    public long getShareTime() {
        return shareTime;
    }

    public DeviceShareStatus getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public void setStatus(DeviceShareStatus status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "DeviceShareUserResponseBean{" +
                "uuid='" + uuid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", shareTime=" + shareTime +
                ", status=" + status +
                '}';
    }
}
