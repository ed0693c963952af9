/*
 * Holds what one did's send path needs: the dispatcher its work runs on, the channel of pending
 * GattRequest values, and the Job returned when that work was started. It is a plain value holder
 * whose equals, hashCode and toString are all built from the three fields in the same order.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;

/**
 * Per-did 串行发送 worker，持有 dispatcher、channel 与 job。
 */
public final class DeviceSendWorker {

    public final CoroutineDispatcher dispatcher;
    public final Channel<GattRequest> channel;
    public final Job job;

    public DeviceSendWorker(CoroutineDispatcher dispatcher, Channel<GattRequest> channel, Job job) {
        this.dispatcher = dispatcher;
        this.channel = channel;
        this.job = job;
    }

    /**
     * Two workers are equal when they are the same object, or when dispatcher, channel and job are
     * each equal. The fields are checked in that order, stopping at the first difference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DeviceSendWorker)) {
                return false;
            }
            DeviceSendWorker deviceSendWorker = (DeviceSendWorker) other;
            if (!this.dispatcher.equals(deviceSendWorker.dispatcher)) {
                return false;
            }
            else if (!this.channel.equals(deviceSendWorker.channel)) {
                return false;
            }
            else if (!this.job.equals(deviceSendWorker.job)) {
                return false;
            }
            else{
                return true;
            }
        }
        return true;
    }


    @Override
    public final int hashCode() {
        // Computes ((dispatcher * 31) + channel) * 31 + job. For field hashes 1, 2 and 3 this
        // gives (31 + 2) * 31 + 3 = 1026.
        int iIdentityHashCode = this.dispatcher.hashCode() * 31;
        int iHashCode = (iIdentityHashCode + this.channel.hashCode()) * 31;
        return this.job.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        return "DeviceSendWorker(dispatcher=" + this.dispatcher + ", channel=" + this.channel + ", job=" + this.job + ")";
    }

}
