package app.executor2;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import app.logging.Logger2;

/**
 * Rejection handler of TaskExecutor2's pool: a task that finds the pool and its queue full runs
 * on the caller's thread, so none is lost.
 */
public final class ConversationsListConfig implements RejectedExecutionHandler {
    public final TaskExecutor2 owner;

    public ConversationsListConfig(TaskExecutor2 owner) {
        this.owner = owner;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Logger2.log("TaskExecutor2", "pool full, running on the caller's thread");
        owner.callerRunsPolicy.rejectedExecution(r, executor);
    }
}
