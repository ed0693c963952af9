/*
 * start, cancel and onDestroy take no arguments and return nothing, so results arrive through a
 * listener.
 */
package com.zenreno.sdk.api.config;

public interface IConfig {
    void start();
    void cancel();
    void onDestroy();
}
