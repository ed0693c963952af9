/*
 * Shares the SQL text DownloadOpenHelper.onCreate runs and a shortcut to DownloadCacheUtil's
 * instance.
 */
package com.zenreno.smart.utils.download;

public abstract class DownloadHolder {

    public static final StringBuilder sqlBuilder = new StringBuilder();

    public static DownloadCacheUtil getManager() {
        return DownloadCacheUtil.getInstance();
    }
}
