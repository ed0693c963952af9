/*
 * Error value with string code, message and status; static factories build fixed cancel, auth,
 * network and timeout errors, and unknownError wraps an arbitrary numeric code. No factory sets
 * status, so it stays null unless setStatus is called.
 */
package com.zenreno.sdk.bean;

public class ErrorResponse {
    private String code;
    private String msg;
    private String status;


    /**
     * Cancel request error
     */
    public static ErrorResponse cancelError() {
        ErrorResponse error = new ErrorResponse();
        error.setCode("http.err.cancel");
        error.setMsg("request canceled");
        return error;
    }

    /**
     * Code and message differ here: the code is auth.err and the finer reason sits in msg.
     */
    public static ErrorResponse needAuthError() {
        ErrorResponse error = new ErrorResponse();
        error.setCode("auth.err");
        error.setMsg("auth.err.no.auth.info");
        return error;
    }

    public static ErrorResponse networkError() {
        ErrorResponse error = new ErrorResponse();
        error.setCode("err.network");
        error.setMsg("network error");
        return error;
    }

    public static ErrorResponse timeoutError() {
        ErrorResponse error = new ErrorResponse();
        error.setCode("http.err.timeout");
        error.setMsg("timeout");
        return error;
    }

    /**
     * Create error
     */
    public static ErrorResponse unknownError(String msg, int code) {
        // The int code becomes its decimal string, so 500 gives code "500"; msg is stored as
        // given, including null.
        ErrorResponse error = new ErrorResponse();
        error.setCode(String.valueOf(code));
        error.setMsg(msg);
        return error;
    }
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ErrorResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
