/*
 * Sends each GattRequest to a worker kept per did, creating the worker on first use. A new worker
 * gets a single-thread executor wrapped as a coroutine dispatcher, a channel from
 * GattSenderWorkers.newChannel, and a job from GattSenderWorkers.start. Requests for one did share
 * one channel, while different dids get separate executors.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment;

import com.zenreno.smart.activity.GeneralUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;

/**
 * 责任：为每个 did 维护一条独立的串行发送通道，各 did 之间可并行。
 * 每个 did 有唯一 Worker（Dispatcher + Channel）。
 */
public final class GattSender {

    /**
     * Keyed by request.did; entries are added here and never removed.
     */
    public final ConcurrentHashMap<String, DeviceSendWorker> workers = new ConcurrentHashMap<>();

    /**
     * 将请求加入对应 did 的队列；若该 did 尚未有 Worker 则创建并启动。
     */
    public final void enqueue(GattRequest request) {
        // A null did fails at the map lookup, since ConcurrentHashMap rejects null keys.
        String did = request.did;
        DeviceSendWorker worker = this.workers.get(did);
        // The lock-free get serves dids that already have a worker. The second get inside
        // synchronized stops two threads that both missed from building two workers and two
        // executor threads for the same did.
        if (worker == null) {
            synchronized(this.workers) {
                worker = this.workers.get(did);
                if (worker == null) {
                    // Each new did gets its own thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    CoroutineDispatcher dispatcher = ExecutorsKt.from(executor);
                    Channel<GattRequest> channel = GattSenderWorkers.newChannel();

                    Job job = GattSenderWorkers.start(dispatcher, channel);


                    worker = new DeviceSendWorker(dispatcher, channel, job);
                    
                    this.workers.put(did, worker);
                }
            }
        }

        boolean added = GattSenderWorkers.offer(worker.channel, request);
        // A failed add is only logged, and the request is not retried.
        if (!added) {
            GeneralUtils.logMessage("add request failed for did: ", request.did, "GattSender2");
        }
    }

}
