package com.zenreno.smart.utils.download

/** The download manager's single instance, created on first use. */
object DownloadHelper {
    @JvmStatic
    val instanceLazy: Lazy<DownloadCacheUtil> = lazy { DownloadCacheUtil.getInstance() }
}
