/*
 * Holds the live state of one download, keyed by its url: the listeners, the HTTP call, progress,
 * resume offset, destination, stored row and pause flag.
 */
package com.zenreno.smart.utils.download;

import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

public final class DownloadEntity {

    public final String url;

    public final CopyOnWriteArrayList listeners;  //多监听

    public Call call;

    /**
     * Volatile makes writes from a download thread visible to other threads reading progress or
     * paused without locking.
     */
    public volatile int progress;

    public long basePosition;

    public String localDestination;

    public DownloadInfo savedDownInfo;

    public volatile boolean paused;

    public DownloadEntity(String url) {
        this.url = url;
        listeners = new CopyOnWriteArrayList();
        paused = true;  //默认是暂停的
    }

    @Override
    public final String toString() {
        return "Entity(listener=" + listeners + ", call=" + call + ", savedDownInfo=" + savedDownInfo + ", isPause=" + paused + ", localDestination=" + localDestination + ')';
    }


}
