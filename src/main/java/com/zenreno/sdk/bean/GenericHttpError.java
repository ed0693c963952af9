package com.zenreno.sdk.bean;

/**
 * The plain HTTP error body some gateways answer with instead of the code/msg layout:
 * {"status": ..., "message": ...}.
 */
public class GenericHttpError {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
