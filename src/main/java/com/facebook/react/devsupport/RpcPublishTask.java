package com.facebook.react.devsupport;

import com.zenreno.smart.react.RpcCallback;
import com.zenreno.smart.react.RpcManagerBase;

import java.util.HashMap;

import app.mqtt.proto.AppToRobotMsgBuilder;

/**
 * A publish task for RpcManagerBase's executor: kind 1 sends a dps request map, kind 2 a pb
 * builder. The send result goes to RpcCallback (kind 0 for dps, 1 for pb), which fails the
 * waiting JS callback at once when the send fails.
 */
public final class RpcPublishTask implements Runnable {
    public final RpcManagerBase manager;
    public final Object request;
    public final Boolean inBle;
    public final int msgId;
    public final int kind;

    public RpcPublishTask(RpcManagerBase manager, Object request, Boolean inBle, int msgId, int kind) {
        this.manager = manager;
        this.request = request;
        this.inBle = inBle;
        this.msgId = msgId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            manager.sendPb((AppToRobotMsgBuilder) request, inBle, new RpcCallback(manager, msgId, 1));
        } else {
            manager.sendDps((HashMap<String, Object>) request, inBle, new RpcCallback(manager, msgId, 0));
        }
    }
}
