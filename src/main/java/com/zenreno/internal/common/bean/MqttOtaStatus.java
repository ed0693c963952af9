/*
 * Holds a status string along with an int error code and an error message; getErrMsg falls back to
 * the code when no message was given.
 */
package com.zenreno.internal.common.bean;

public class MqttOtaStatus {

    private int errCode;
    private String errMsg;
    private String status;

    public String getErrMsg() {
        String errMsg = this.errMsg;
        // A null or empty message gives the code as text. errCode 0 with errMsg "" returns "0",
        // while errCode 12 with errMsg "busy" returns "busy".
        return (errMsg == null || errMsg.isEmpty()) ? String.valueOf(this.errCode) : this.errMsg;
    }

    public String getStatus() {
        return this.status;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MqttOtaStatus{status='" + this.status + "', errMsg='" + this.errMsg + "', errCode=" + this.errCode + '}';
    }
}
