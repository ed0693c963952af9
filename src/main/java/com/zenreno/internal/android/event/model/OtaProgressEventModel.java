/*
 * Mutable holder for a device's OTA progress report, built empty and filled through setters. All
 * four values are Strings, so progress is neither parsed nor range-checked here.
 */
package com.zenreno.internal.android.event.model;

public class OtaProgressEventModel {

    private String duid;
    private String status;
    private String errMsg;
    private String progress;
    public String getDuid() {
        return duid;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public void setDuid(String duid) {
        this.duid = duid;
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

    /**
     * Each value is wrapped in quotes; an unset field prints as the text null inside them, for
     * example progress='null'.
     */
    @Override
    public String toString() {
        return "OtaProgressEventModel{" +
                "duid='" + duid + '\'' +
                ", status='" + status + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", progress='" + progress + '\'' +
                '}';
    }
}
