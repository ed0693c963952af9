package com.zenreno.smart.msg;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.SmartAppBase;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;

import entrypoint.EntryPointAccessor;

/**
 * Singleton holding the core push register manager, resolved from the singleton
 * entry point, together with the token-ready timing state.
 */
public final class PushRegisterManager {
    /**
     * Volatile so the double-checked getInstance never hands out a partly constructed instance.
     */
    public static volatile PushRegisterManager instance;

    public final PushRegisterManager2 manager;

    /** Elapsed-realtime start of the token request; negative while unset. */
    public long tokenRequestStartTime;

    /** Whether the token-ready duration has already been reported. */
    public boolean tokenReadyTracked;

    public PushRegisterManager() {
        SmartAppBase app = ActivityDisplayUtil.getCurrentHost();
        // The core manager comes from the singleton entry point of the current host application.
        manager = EntryPointAccessor.fromApplication(app, com.zenreno.smart.HiltSingletonComponentImpl.class).getMessageHolder().messageSource;
        // -1 marks the token request start as unset; onNewToken skips timing while it is negative.
        tokenRequestStartTime = -1L;
        tokenReadyTracked = false;
    }

    public static PushRegisterManager getInstance() {
        if (instance == null) {
            synchronized (PushRegisterManager.class) {
                if (instance == null) {
                    instance = new PushRegisterManager();
                }
            }
        }
        return instance;
    }
}
