/*
 * Counts bytes as they are read from a response body and turns the running total into a
 * whole-number percent for the download task registered under the body's url. Each read looks the
 * task up again in the manager's map. Reads for urls with no task pass through unreported.
 */
package com.zenreno.smart.utils.download;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class ProgressSource extends ForwardingSource {

    public final ProgressResponseBody responseBody;

    public long bytesRead;   //累计读取的字节数

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // A read of -1 marks end of stream and is not added to the total.
        this.bytesRead += bytesRead != -1L ? bytesRead : 0L;
        long totalBytesRead = this.bytesRead;
        ProgressResponseBody body = this.responseBody;
        DownloadProgressListener listener = body.listener;
        String url = body.url;
        long contentLength = body.body.contentLength();
        boolean done = bytesRead == -1L;

        DownloadCacheUtil.DownloadEntity entity = listener.manager.getTasks().get(url);
        if (entity != null) {
            DownloadCacheUtil manager = listener.manager;
            if (done) {
                // End of stream reports 100 even when the length was unknown, and stores it on the
                // entity.
                DownloadCacheUtil.updateProgress(manager, 100, entity);
                entity.setProgress(100);
                return bytesRead;
            }
            //断点续传时把已下载的位置计入进度
            long basePosition = entity.getRangeStart();
            // An unknown length gives no percentage, so nothing is reported until the end.
            if (contentLength < 0L || basePosition + contentLength <= 0L) {
                return bytesRead;
            }
            // Example: resuming at 500 bytes, with 1500 bytes left and 300 read so far, gives
            // (300+500)*100/2000 = 40.
            int progress = (int) ((totalBytesRead + basePosition) * 100.0F / (basePosition + contentLength));
            // Only a change in the whole percent is reported, so many small reads make at most one
            // update per percent.
            if (progress != entity.getProgress()) {
                DownloadCacheUtil.updateProgress(manager, progress, entity);
            }
        }
        return bytesRead;
    }

    public ProgressSource(ProgressResponseBody responseBody, BufferedSource source) {
        super(source);
        this.bytesRead = 0L;
        this.responseBody = responseBody;
    }
}
