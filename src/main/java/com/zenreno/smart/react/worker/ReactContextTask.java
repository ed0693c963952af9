/*
 * Runnable that, for taskId 0, starts context creation with the manager's pending bundle loader
 * and then clears it; any other taskId destroys the manager.
 */
package com.zenreno.smart.react.worker;

public final class ReactContextTask implements Runnable {

    /**
     * 开关变量,是初始化task,还是销毁task
     */
    public final int taskId;
    public final ReactContextManager manager;

    public ReactContextTask(ReactContextManager manager, int taskId) {
        this.taskId = taskId;
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (this.taskId) {
            case 0:
                // With no loader pending, a task 0 does nothing.
                if (this.manager.pendingBundleLoader != null) {
                    this.manager.runCreateReactContextOnNewThread(this.manager.pendingBundleLoader);
                    this.manager.pendingBundleLoader = null;
                }

                return;
            default:
                this.manager.destroy();
        }
    }
}
