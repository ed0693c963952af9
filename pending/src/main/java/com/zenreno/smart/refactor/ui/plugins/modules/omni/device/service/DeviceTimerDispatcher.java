/*
 * Binds a timer service and a timer value up front. When invoked with an SDK result callback, it
 * routes them to one of four request helpers chosen by kind: add, update, update status, or remove
 * for any other kind. The helper's result is returned unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.TimerBean;

import kotlin.jvm.functions.Function1;

public final class DeviceTimerDispatcher implements Function1 {
    public final TimerContext timerService;
    /**
     * Holds a TimerBean for kinds 0 to 2 and a String for every other kind; a mismatch fails with
     * ClassCastException inside invoke.
     */
    public final Object timer;
    public final int kind;

    public DeviceTimerDispatcher(TimerContext timerService, Object timer, int kind) {
        this.kind = kind;
        this.timerService = timerService;
        this.timer = timer;
    }

    @Override
    public Object invoke(Object p0) {
        switch (kind) {
            case 0: {
                TimerBean param = (TimerBean) timer;
                IResultDataCallback callback = (IResultDataCallback) p0;
                return DeviceTimerService$addRRIotTimer$2.request(timerService, param, callback);
            }
            case 1: {
                TimerBean param = (TimerBean) timer;
                IResultDataCallback callback = (IResultDataCallback) p0;
                return DeviceTimerService$updateRRIotTimer$2.request(timerService, param, callback);
            }
            case 2: {
                TimerBean param = (TimerBean) timer;
                IResultDataCallback callback = (IResultDataCallback) p0;
                return DeviceTimerService$updateRRIotTimerStatus$2.request(timerService, param, callback);
            }
            default: {
                // Removal is the one branch that is given a String rather than a TimerBean.
                String param = (String) timer;
                IResultDataCallback callback = (IResultDataCallback) p0;
                return DeviceTimerService$removeRRIotTimer$2.request(timerService, param, callback);
            }
        }
    }
}
