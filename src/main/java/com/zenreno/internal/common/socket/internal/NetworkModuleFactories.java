/*
 * List of network module factories that holds one SocketNetworkModuleFactory once constructed.
 */
package com.zenreno.internal.common.socket.internal;

import com.zenreno.internal.common.socket.spi.NetworkModuleFactory;

import java.util.ArrayList;

class NetworkModuleFactories extends ArrayList<NetworkModuleFactory> {

    public NetworkModuleFactories() {
        add(new SocketNetworkModuleFactory());
    }
}
