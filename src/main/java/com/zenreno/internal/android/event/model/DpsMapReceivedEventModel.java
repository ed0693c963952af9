/*
 * Event carrying raw bytes received for a device, with a cloud-origin flag and a pv string; the
 * array is stored by reference as passed.
 */
package com.zenreno.internal.android.event.model;

public class DpsMapReceivedEventModel {
    public byte[] data;
    public String duid;
    /**
     * Final, so unlike data, duid and pv it cannot change after construction.
     */
    private final boolean fromCloud;

    public String pv;

    public DpsMapReceivedEventModel(String duid, byte[] data, boolean fromCloud, String pv) {
        this.data = data;
        this.duid = duid;
        this.fromCloud = fromCloud;
        this.pv = pv;
    }

    public byte[] getData() {
        return data;
    }

    public String getDuid() {
        return duid;
    }

    public boolean getFromCloud() {
        return fromCloud;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }
}
