/*
 * Records the server's clock from each HTTP response. The request proceeds unchanged, and the
 * response's Date header is parsed in US locale. A positive time in whole seconds is passed to
 * TimeStampManager as a string, and the response is returned untouched.
 */
package app.http;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.iot.log.TimeStampManager;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class DateSyncInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Date date;
        chain.getClass();
        Response proceed = chain.proceed(chain.request());
        String str = proceed.headers().get("date");
        long j = 0;
        if (str != null && str.length() != 0) {
            try {
                // Locale.US keeps English day and month names parsing under any device locale; a
                // new formatter per call avoids sharing one between threads.
                DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                date = format.parse(str);
            } catch (ParseException unused) {
                // An unparseable header leaves j at 0, so nothing is recorded.
                date = null;
            }
            if (date != null) {
                j = date.getTime() / 1000;
            }
            // Server time in seconds from the response's Date header
            if (j > 0) {
                TimeStampManager.getInstance().updateServerTimestamp(String.valueOf(j));
            }
        }
        return proceed;
    }
}
