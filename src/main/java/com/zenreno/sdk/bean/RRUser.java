/*
 * Holds one user's record as five plain mutable fields, four Strings and one Region, with getters
 * and setters and no validation, so any field stays null until its setter is called.
 */
package com.zenreno.sdk.bean;

import com.zenreno.internal.common.bean.Region;

/**
 * 用户基本信息
 *
 */
public class RRUser {
    private String h;
    private String k;
    private Region r;
    private String s;
    private String u;

    public String getH() {
        return h;
    }

    public String getK() {
        return k;
    }

    public Region getR() {
        return r;
    }

    public String getS() {
        return s;
    }

    public String getU() {
        return u;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setR(Region r) {
        this.r = r;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setU(String u) {
        this.u = u;
    }

    @Override
    public String toString() {
        // Every field is printed as it stands, including h, s and k, and a null field appears as
        // the text null.
        return "RRUser{" +
                "u='" + u + '\'' +
                ", h='" + h + '\'' +
                ", s='" + s + '\'' +
                ", k='" + k + '\'' +
                ", r=" + r +
                '}';
    }
}
