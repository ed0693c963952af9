/*
 * Holds the result of an update check: the latest version with its description and release time,
 * the version now installed, and a flag saying whether an update can be applied. Every field is a
 * plain property with no checks, so nulls pass through unchanged.
 */
package com.zenreno.sdk.bean;

import java.util.Date;

public class OtaInfoBean {


    /**
     * ota desc
     */
    private String desc;

    /**
     * 发布时间
     */
    private Date releaseTime;

    /**
     * 最新版本
     */
    private String version;


    /**
     * Stored as received; nothing here compares version with currentVersion to derive it.
     */
    private boolean updatable;

    /**
     * 当前版本
     */
    private String currentVersion;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getDesc() {
        return desc;
    }

    public Date getReleaseTime() {
        return releaseTime;
    }

    public String getVersion() {
        return version;
    }

    public boolean isUpdatable() {
        return updatable;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setReleaseTime(Date releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setUpdatable(boolean updatable) {
        this.updatable = updatable;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Strings are quoted, and the release time is printed with Date's own toString.
        return "OtaInfoBean{" +
                "desc='" + desc + '\'' +
                ", releaseTime=" + releaseTime +
                ", version='" + version + '\'' +
                ", updatable=" + updatable +
                ", currentVersion='" + currentVersion + '\'' +
                '}';
    }
}
