package com.zenreno.smart.sdk.api;

/**
 * A verification code request's callback that names where the code goes (a phone or an email).
 */
public interface ICodeCallback extends ICommonCallback {
    String getAccount();
}
