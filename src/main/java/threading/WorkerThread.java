package threading;

import kotlin.jvm.functions.Function0;

/**
 * A named background thread running one task. The priority is a java.lang.Thread priority
 * (1 = MIN_PRIORITY ... 10 = MAX_PRIORITY).
 */
public final class WorkerThread extends Thread {
    public WorkerThread(Function0<?> task, int priority) {
        super(task::invoke, "WorkerThread");
        setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
    }
}
