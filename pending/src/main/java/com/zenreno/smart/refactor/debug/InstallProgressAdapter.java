/*
 * Adapts each integer progress value into a call to the install-progress reporter, together with
 * the listener captured at construction. This lets the download listener pass plain integers
 * along.
 */
package com.zenreno.smart.refactor.debug;

import kotlin.jvm.functions.Function1;

public final class InstallProgressAdapter implements Function1 {
    public final PluginDebugPackageManager$InstallProgressListener listener;

    public InstallProgressAdapter(PluginDebugPackageManager$InstallProgressListener installProgressListener) {
        this.listener = installProgressListener;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Integer argument fails at this unboxing cast.
        int progress = (Integer) obj;
        return PluginDebugPackageManager$installFromPayload$2.reportProgress(this.listener, progress);
    }
}
