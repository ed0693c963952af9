/*
 * Immutable event holding one final connection flag, set at construction and read through
 * isConnected.
 */
package com.zenreno.internal.android.event.model;

public class MqttConnectionStatusModel {
    private final boolean isConnected;

    public MqttConnectionStatusModel(boolean isConnected){
        this.isConnected = isConnected;
    }

    public boolean isConnected(){
        return isConnected;
    }
}
