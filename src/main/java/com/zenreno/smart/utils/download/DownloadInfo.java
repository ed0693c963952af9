/*
 * A plain record of one stored download row, filled by DownloadDbHelper.selectByUrl.
 */
package com.zenreno.smart.utils.download;

public final class DownloadInfo {

    public String url;

    public int state;

    public long position;

    public long fileLength;

    public String fileName;

    public String fileLocation;
}
