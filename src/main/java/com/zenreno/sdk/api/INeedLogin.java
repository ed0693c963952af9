/*
 * Its one method takes no arguments, so the failing call is not identified.
 */
package com.zenreno.sdk.api;

/**
 * 当用户操作返回需要登录时触发该回调
 */
public interface INeedLogin {
    void onNeedLogin();
}
