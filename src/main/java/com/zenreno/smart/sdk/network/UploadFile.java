/*
 * Describes one file for a multipart upload and never changes after construction. FileRequestBody
 * reads from filePath, fileUri or streamProvider, in that order. It reports mediaType and length
 * as the part's content type and size. In BaseRequest, apiName supplies only the file name's
 * extension.
 */
package com.zenreno.smart.sdk.network;

import android.net.Uri;

import com.zenreno.smart.sdk.util.luban.InputStreamProvider;

import okhttp3.MediaType;

/**
 * 要上传的文件。
 */
public final class UploadFile {

    public final String apiName;
    public final MediaType mediaType;
    public final Uri fileUri;
    public final String filePath;
    public final long length;
    public final InputStreamProvider streamProvider;

    public UploadFile(String filePath, Uri fileUri, InputStreamProvider streamProvider, MediaType mediaType, String apiName, long length) {
        this.filePath = filePath;
        this.fileUri = fileUri;
        this.streamProvider = streamProvider;
        this.mediaType = mediaType;
        this.apiName = apiName;
        this.length = length;
    }
}
