/*
 * Names the stages of an over-the-air update, and each constant holds its own name as a string so
 * that status text can be turned back into a constant.
 */
package com.zenreno.sdk.bean;

import android.text.TextUtils;

/**
 * OTA 升级状态
 */

public enum OTAUpdateState {


    START("START"),
    DOWNLOADING("DOWNLOADING"),
    DOWNLOADED("DOWNLOADED"),
    WAIT_INSTALL("WAIT_INSTALL"),
    INSTALLING("INSTALLING"),
    INSTALLED("INSTALLED"),
    IDLE("IDLE"),
    FAILED("FAILED"),
    BUSY("BUSY");


    private String type;

    OTAUpdateState(String type) {
        this.type = type;
    }

    /**
     * Looks the status up case-sensitively, so "downloading", an unknown status or null returns
     * null. Callers must check for null before switching on the result.
     */
    public static OTAUpdateState to(String type) {
        for (OTAUpdateState typeEnum : OTAUpdateState.values()) {
            if (type != null && TextUtils.equals(type, typeEnum.type)) {
                return typeEnum;
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
