package com.zenreno.smart.refactor.data.repo.blue2.proxy;

/**
 * Where the current device reference came from.
 */
public abstract class ConnectSource {
}
