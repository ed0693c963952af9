/*
 * Keeps the work database and task executor handed to its constructor in final fields, and builds
 * one static string at class load from the text WorkProgressUpdater.
 */
package androidx.work.impl.utils;

import androidx.work.ProgressUpdater;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkProgressUpdater implements ProgressUpdater {
    public final WorkDatabase OooO00o;
    public final TaskExecutor OooO0O0;
    public static final String OooO0OO;

    public WorkProgressUpdater(WorkDatabase database, androidx.work.impl.utils.taskexecutor.OooO0O0_2 taskExecutor) {
        this.OooO00o = database;
        this.OooO0O0 = taskExecutor;
    }

    static {
        OooO0OO = androidx.work.o00Ooo_2.OooO0o("WorkProgressUpdater");
    }
}
