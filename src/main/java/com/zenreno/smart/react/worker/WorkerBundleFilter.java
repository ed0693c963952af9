package com.zenreno.smart.react.worker;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the dev-support copies of worker bundles, which ReactContextManager names
 * "<time>_worker.js".
 */
public final class WorkerBundleFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith("_worker.js");
    }
}
