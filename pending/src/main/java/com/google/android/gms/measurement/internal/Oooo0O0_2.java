/*
 * Makes one HTTP request for an app id on whatever thread runs it. It opens the URL and adds any
 * extra headers. If there is a body, it gzips it and sends it as a fixed-length stream, then reads
 * the whole response into memory. Every outcome (success, IOException, or any other throwable) is
 * handed to the scheduler as an Oooo0_2 task carrying the app id, the listener, the response code
 * and the headers, so the listener is told on the scheduler's side.
 */
package com.google.android.gms.measurement.internal;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public final class Oooo0O0_2 implements Runnable {
    public final byte[] o00O0O;
    public final String o00Ooo;
    public final Oooo0OO_2 o00ooo;
    public final zzeq o00Oo0;
    /**
     * Extra request headers; these may be null, in which case none are added.
     */
    public final ArrayMap o00o0O;
    public final URL ooOO;

    /**
     * Only appId is checked, and it must be non-empty. A null body means nothing is written, so
     * the connection keeps its default method.
     */
    public Oooo0O0_2(Oooo0OO_2 service, String appId, URL url, byte[] body, ArrayMap headers, zzeq listener) {
        this.o00ooo = service;
        Preconditions.checkNotEmpty(appId);
        this.ooOO = url;
        this.o00O0O = body;
        this.o00Oo0 = listener;
        this.o00Ooo = appId;
        this.o00o0O = headers;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String appId = this.o00Ooo;
        Oooo0OO_2 service = this.o00ooo;
        Ooooo0o_2 corePlatform = service.OooO00o;
        Ooooo0o_2 corePlatform2 = service.OooO00o;
        Ooooo00_2 scheduler = corePlatform.OooOO0;
        Ooooo0o_2.OooOO0O(scheduler);
        scheduler.OooOO0O();
        OutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        int responseCode = 0;
        Map<String, List<String>> map = null;
        byte[] response;
        try {
            URLConnection openConnection = this.ooOO.openConnection();
            if (!(openConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setDefaultUseCaches(false);
            corePlatform2.getClass();
            // The connect timeout is 60 s and the read timeout is 61 s, so a stalled server ends
            // in an IOException that the listener sees.
            httpURLConnection.setConnectTimeout(60000);
            corePlatform2.getClass();
            httpURLConnection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx code reaches the listener as it is.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            ArrayMap headers = this.o00o0O;
            if (headers != null) {
                for (Map.Entry entry : (Iterable<Map.Entry>) headers.entrySet()) {
                    httpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }
            byte[] body = this.o00O0O;
            if (body != null) {
                Oooo0OO_2 compressor = service.OooO0O0.OooO0oO_2;
                o0000OOO_2.Oooo0(compressor);
                // The compressed length is what gets logged and used as the fixed streaming
                // length, so the Content-Length matches the bytes written.
                byte[] gzip = compressor.Oooo0oo(body);
                Oooo00o_2 logger = corePlatform2.OooO;
                Ooooo0o_2.OooOO0O(logger);
                int length = gzip.length;
                logger.OooOOO.OooO0O0(length, "Uploading data. size");
                // Turning on output makes HttpURLConnection send the request as a POST.
                httpURLConnection.setDoOutput(true);
                httpURLConnection.addRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setFixedLengthStreamingMode(length);
                httpURLConnection.connect();
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(gzip);
                outputStream.close();
                // Closed already, so the error paths below leave it alone
                outputStream = null;
            }
            // The code and headers are saved before the body is read, so if getInputStream throws
            // (for example on an error status) the failure report still carries them.
            responseCode = httpURLConnection.getResponseCode();
            map = httpURLConnection.getHeaderFields();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            InputStream inputStream = null;
            try {
                inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at the end of the stream, and that ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                response = byteArrayOutputStream.toByteArray();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    Oooo00o_2 logger = corePlatform2.OooO;
                    Ooooo0o_2.OooOO0O(logger);
                    logger.OooO0o.OooO0OO("Error closing HTTP compressed POST connection output stream. appId", Oooo00o_2.OooOOO(appId), e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            Ooooo00_2 errorScheduler = corePlatform2.OooOO0;
            Ooooo0o_2.OooOO0O(errorScheduler);
            errorScheduler.OooOOOO(new Oooo0_2(this.o00Ooo, this.o00Oo0, responseCode, e, null, map));
            return;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e3) {
                    Oooo00o_2 logger = corePlatform2.OooO;
                    Ooooo0o_2.OooOO0O(logger);
                    logger.OooO0o.OooO0OO("Error closing HTTP compressed POST connection output stream. appId", Oooo00o_2.OooOOO(appId), e3);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            Ooooo00_2 failureScheduler = corePlatform2.OooOO0;
            Ooooo0o_2.OooOO0O(failureScheduler);
            failureScheduler.OooOOOO(new Oooo0_2(this.o00Ooo, this.o00Oo0, responseCode, null, null, map));
            throw th;
        }
        // Success path: the full response body goes to the listener together with the code and
        // headers.
        httpURLConnection.disconnect();
        Ooooo00_2 resultScheduler = corePlatform2.OooOO0;
        Ooooo0o_2.OooOO0O(resultScheduler);
        resultScheduler.OooOOOO(new Oooo0_2(this.o00Ooo, this.o00Oo0, responseCode, null, response, map));
    }
}
