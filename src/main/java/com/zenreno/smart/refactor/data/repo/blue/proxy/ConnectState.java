/*
 * Empty abstract base that AlreadyConnected, FromCache, FromScan and Idle extend.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy;

public abstract class ConnectState {
}
