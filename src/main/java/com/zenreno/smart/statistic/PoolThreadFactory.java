/*
 * Each thread gets the shared ExecutorExceptionHandler and a name from a counter that starts at 1,
 * such as "pool-thread-1", then "pool-thread-2". Daemon status and priority are forced back to
 * defaults, whichever thread calls the factory.
 */
package com.zenreno.smart.statistic;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates non-daemon, normal-priority threads named "pool-thread-N".
 */
public final class PoolThreadFactory implements ThreadFactory {
  public final ThreadGroup group;
  public final AtomicInteger threadNumber = new AtomicInteger(1);
  public final String namePrefix;

  public PoolThreadFactory() {
    SecurityManager s = System.getSecurityManager();
    // Uses the security manager's thread group when one is installed, otherwise the group of the
    // thread constructing the factory.
    this.group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
    this.namePrefix = "pool-thread-";
  }

  @Override
  public final Thread newThread(Runnable r) {
    // getAndIncrement keeps names unique across concurrent callers; a stack size of 0 leaves the
    // stack size to the VM.
    Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
    t.setUncaughtExceptionHandler(ExecutorExceptionHandler.getInstance());
    // A new Thread inherits daemon status and priority from its creator, so both are reset here; 5
    // is Thread.NORM_PRIORITY.
    if (t.isDaemon()) {
      t.setDaemon(false);
    }

    if (t.getPriority() != 5) {
      t.setPriority(5);
    }

    return t;
  }
}
