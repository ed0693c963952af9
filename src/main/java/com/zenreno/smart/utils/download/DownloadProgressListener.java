/*
 * Carries the DownloadCacheUtil that ProgressSource asks for the task map and progress updates.
 */
package com.zenreno.smart.utils.download;

public final class DownloadProgressListener {

    public final DownloadCacheUtil manager;

    public DownloadProgressListener(DownloadCacheUtil manager) {
        super();
        this.manager = manager;
    }
}
