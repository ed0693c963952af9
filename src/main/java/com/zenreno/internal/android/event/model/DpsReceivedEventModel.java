/*
 * Event carrying a data-point payload as a String for a device, with the cloud-origin flag and pv;
 * it mirrors the byte-array and protobuf variants.
 */
package com.zenreno.internal.android.event.model;

public class DpsReceivedEventModel {
    public String dp;
    public String duid;
    private final boolean fromCloud;

    public String pv;

    /**
     * Parameter order is duid, dp, fromCloud, pv, unlike the order the fields are declared in.
     */
    public DpsReceivedEventModel(String duid, String dp, boolean fromCloud, String pv) {
        this.dp = dp;
        this.duid = duid;
        this.fromCloud = fromCloud;
        this.pv = pv;
    }

    public String getDp() {
        return dp;
    }

    public String getDuid() {
        return duid;
    }

    public boolean getFromCloud() {
        return fromCloud;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }
}
