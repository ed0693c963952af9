/*
 * Builds one shared thread pool, reached through getInstance, whose threads come from
 * PoolThreadFactory and whose rejected tasks go to a ConversationsListConfig built with this
 * executor.
 */
package app.executor2;

import com.zenreno.smart.statistic.PoolThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor2 {
    public static volatile TaskExecutor2 sInstance;

    /**
     * With 8 processors the pool keeps 9 core threads and may grow to 33; threads above the core
     * count end after 1 idle second.
     */
    public static final int corePoolSize =  Runtime.getRuntime().availableProcessors() + 1;  // 核心线程池大小
    public static final int maxPoolSize = 4 * Runtime.getRuntime().availableProcessors() + 1;  // 最大线程池大小
    private static final int keepAliveTime = 1;  // 线程存活时间
    /**
     * Static, so every instance shares it; once core threads are busy, tasks wait here up to 128
     * before extra threads start, and past the maximum the handler receives them.
     */
    public final static LinkedBlockingQueue workQueue = new LinkedBlockingQueue(128);  //线程池的等待队列，也就是说你要执行的任务队列

    public final ThreadPoolExecutor.CallerRunsPolicy callerRunsPolicy;
    public final ThreadPoolExecutor.DiscardOldestPolicy discardOldestPolicy;
    public final ThreadPoolExecutor.DiscardPolicy discardPolicy;
    public final ThreadPoolExecutor executor;

    public TaskExecutor2() {
        new ThreadPoolExecutor.AbortPolicy();
        this.callerRunsPolicy = new ThreadPoolExecutor.CallerRunsPolicy();
        this.discardOldestPolicy = new ThreadPoolExecutor.DiscardOldestPolicy();
        this.discardPolicy = new ThreadPoolExecutor.DiscardPolicy();

        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveTime,
                TimeUnit.SECONDS,
                workQueue,
                new PoolThreadFactory(), //threadFactory
                new ConversationsListConfig(this)//handler
                );

        this.executor = executor;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the second check stops two threads from both constructing one.
     */
    public static TaskExecutor2 getInstance() {
        if (sInstance == null) {
            synchronized(TaskExecutor2.class) {
                if (sInstance == null) {
                    sInstance = new TaskExecutor2();
                }
            }
        }

        return sInstance;
    }

}
