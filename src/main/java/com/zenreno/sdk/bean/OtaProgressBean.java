/*
 * Reports the progress of an update run through a status string, a progress string, and an error
 * code with an optional message.
 */
package com.zenreno.sdk.bean;

public class OtaProgressBean {
    /**
     * 状态
     */
    private String status;

    /**
     * 进度
     */
    private String progress;


    private String errMsg;

    private int errCode;

    public int getErrCode() {
        return errCode;
    }

    /**
     * 没有错误信息时返回错误码
     */
    public String getErrMsg() {
        // Never returns null: a null or empty message falls back to the code as text. So errCode
        // 1002 with no message gives "1002", and an untouched bean gives "0".
        if (errMsg != null && !errMsg.isEmpty()) {
            return errMsg;
        }
        return String.valueOf(errCode);
    }

    public String getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Shows the raw errMsg field, so a missing message prints as 'null' here even though
        // getErrMsg returns the code.
        return "OtaProgressBean{" +
                "status='" + status + '\'' +
                ", progress='" + progress + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", errCode=" + errCode +
                '}';
    }
}
