// Stand-in for the Tuya smart SDK's MVP result (vendor SDK, not served by any registry): an error's code and text.
package com.tuya.smart.android.mvp.bean;

public class Result {
    public String errorCode;
    public String error;

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }
}
