package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment;

import com.zenreno.smart.activity.GeneralUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.channels.OooOOOO_2;
import kotlinx.coroutines.channels.Oooo000_2;
import kotlinx.coroutines.o000000_2;
import kotlinx.coroutines.o000O00O_2;
import kotlinx.coroutines.o0O0O00;
import kotlinx.coroutines.oo00o_2;

/**
 * 责任：为每个 did 维护一条独立的串行发送通道，各 did 之间可并行。
 * 每个 did 有唯一 Worker（Dispatcher + Channel）。
 */
public final class GattSender {

    public final ConcurrentHashMap<String, DeviceSendWorker> workers = new ConcurrentHashMap<>();

    /**
     * 将请求加入对应 did 的队列；若该 did 尚未有 Worker 则创建并启动。
     */
    public final void enqueue(GattRequest request) {
        String did = request.did;
        DeviceSendWorker worker = this.workers.get(did);
        // The first lookup takes no lock. The re-check under the lock stops two threads enqueuing
        // for a new did from each creating a worker and an executor.
        if (worker == null) {
            synchronized(this.workers) {
                worker = this.workers.get(did);
                if (worker == null) {
                    // Each did gets one thread, so that did's sends stay in order while other dids
                    // run on their own threads.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    o000O00O_2 dispatcher = new o000O00O_2(executor);
                    kotlinx.coroutines.channels.OooO_2 channel =
                            Oooo000_2.OooO00o(Integer.MAX_VALUE, 6, null);

                    oo00o_2 job = o000000_2.OooOo00(
                            o0O0O00.OooO00o(dispatcher),
                            null,
                            null,
                            new GattSender2$getOrCreateWorker$2$job$1(channel, this, null),
                            3);


                    worker = new DeviceSendWorker(dispatcher, channel, job);
                    
                    // The worker is published only after its job is built, so threads reading the
                    // map without the lock never see a half-made worker.
                    this.workers.put(did, worker);
                }
            }
        }

        Object result = worker.channel.OooO0o0(request);
        // An OooOOOO_2 result counts as a failed add. It is only logged, and the request is not
        // retried.
        if (result instanceof OooOOOO_2) {
            GeneralUtils.logMessage("add request failed for did: ", request.did, "GattSender2");
        }
    }

}
