/*
 * Maps the strings "rw", "wr" and "ro" to enum constants and back.
 */
package com.zenreno.sdk.bean;

import android.text.TextUtils;

public enum ModeEnum {

    RW("rw"),
    WR("wr"),
    RO("ro");


    private String type;


    ModeEnum(String type) {
        this.type = type;
    }


    /**
     * Matches the stored string exactly and case-sensitively, so "RW" or null gives null rather
     * than a constant.
     */
    public static ModeEnum to(String type) {
        for (ModeEnum typeEnum : ModeEnum.values()) {
            if (type != null && TextUtils.equals(type, typeEnum.type)) {
                return typeEnum;
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

}
