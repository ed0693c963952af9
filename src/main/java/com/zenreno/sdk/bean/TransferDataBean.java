/*
 * Carries one packet of a chunked transfer tied to a device: the device id, payload bytes, a
 * nonce, a sequence number, a last-packet flag and a version string. A packet is marked first by
 * its sequence number and last by an explicit flag. Both ends of a run can therefore be detected
 * without knowing the total packet count.
 */
package com.zenreno.sdk.bean;

import java.util.Arrays;

public class TransferDataBean {

    /**
     * 设备 id
     */
    private String duid;

    /**
     * 数据
     */
    private byte[] data;

    private int nonce;

    /**
     * 序号
     */
    private int sequenceId;

    /**
     * 是否是最后一包数据
     */
    boolean isLast;

    private String pv;  //pv版本

    /**
     * Keeps the byte array by reference, so later changes to the caller's array show up in this
     * packet.
     */
    public TransferDataBean(String duid, byte[] data, int nonce, int sequenceId, boolean isLast,String pv) {
        this.duid = duid;
        this.data = data;
        this.nonce = nonce;
        this.sequenceId = sequenceId;
        this.isLast = isLast;
        this.pv = pv;
    }

    public byte[] getData() {
        return data;
    }

    public String getDuid() {
        return duid;
    }

    public int getNonce() {
        return nonce;
    }

    public String getPv() {
        return pv;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    /**
     * Numbering starts at 1: sequenceId 1 counts as first, while 0 does not.
     */
    public boolean isFirst() {
        return sequenceId == 1;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setNonce(int nonce) {
        this.nonce = nonce;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    @Override
    public String toString() {
        // Leaves out pv and prints every payload byte.
        return "TransferDataBean{" +
                "duid='" + duid + '\'' +
                ", data=" + Arrays.toString(data) +
                ", nonce=" + nonce +
                ", sequenceId=" + sequenceId +
                ", isLast=" + isLast +
                '}';
    }
}
