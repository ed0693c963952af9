package androidx.work.impl.utils;

import java.util.concurrent.Executor;

/**
 * Executor that runs each command at once on the calling thread, inside execute.
 */
public final class oo000o_2 implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
