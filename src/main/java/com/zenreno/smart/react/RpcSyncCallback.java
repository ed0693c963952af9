/*
 * Single-method callback that receives an integer result from an RPC sync step.
 */
package com.zenreno.smart.react;

public interface RpcSyncCallback {
    void onResult(int result);
}
