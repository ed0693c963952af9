package com.zenreno.smart.react.worker;

/**
 * Receives the exceptions the worker's dev support reports while dev support is on
 * (ReactDevSupportManager.handleException). Implementers override logException; log is the name
 * the manager calls.
 */
public interface DevSupportManagerImpl$ExceptionLogger {
    void logException(Exception e);

    default void log(Exception e) {
        logException(e);
    }
}
