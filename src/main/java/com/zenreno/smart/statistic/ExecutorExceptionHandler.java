/*
 * Routes uncaught exceptions from pool threads. The shared instance has type 0 and passes each
 * exception on to the process-wide default handler. Any other type only logs the error under the
 * tag "Executor".
 */
package com.zenreno.smart.statistic;

/**
 * Uncaught exception handler for threads created by {@link PoolThreadFactory}.
 */
public final class ExecutorExceptionHandler implements Thread.UncaughtExceptionHandler {
  public static volatile ExecutorExceptionHandler instance;
  public final int type;

  public ExecutorExceptionHandler(int type) {
    this.type = type;
  }

  /**
   * Double-checked locking on a volatile field creates the shared handler lazily, at most once
   * across threads; the instance it creates has type 0.
   */
  public static ExecutorExceptionHandler getInstance() {
    if (instance == null) {
      synchronized (ExecutorExceptionHandler.class) {
        if (instance == null) {
          instance = new ExecutorExceptionHandler(0);
        }
      }
    }

    return instance;
  }

  @Override
  public final void uncaughtException(Thread t, Throwable e) {
    switch (type) {
      case 0:
        // Forward to the process-wide default handler.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, e);
        return;
      default:
        androidx.camera.core.impl.utils.AndroidLog.error("Executor", e);
        return;
    }
  }
}
