/*
 * Static helpers of two kinds. Four forward a Duration to android.net.http DnsOptions or
 * QuicOptions builder setters and return the builder so calls can chain. Every other public method
 * always throws, building its message by appending the given value to the given text.
 */
package okio;

import android.net.http.DnsOptions;
import android.net.http.QuicOptions;

import java.io.IOException;
import java.security.cert.CertificateParsingException;
import java.time.Duration;

import org.json.JSONException;
import org.opencv.core.Mat;

/**
 * The throwing methods return nothing, so callers cannot use them as expressions.
 */
public final class OooO00o_2 {

    // Throws a checked exception without the caller having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Because T is erased, this cast is unchecked, so a checked exception leaves without any
        // throws clause. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and the method never returns.
        throw (T) t;
    }

    public static final DnsOptions.Builder OooO0O0(DnsOptions.Builder receiver, Duration duration) {
        return receiver.setPersistHostCachePeriod(duration);
    }

    public static final DnsOptions.StaleDnsOptions.Builder OooO0OO(DnsOptions.StaleDnsOptions.Builder receiver, Duration duration) {
        return receiver.setFreshLookupTimeout(duration);
    }

    public static final QuicOptions.Builder OooO0Oo(QuicOptions.Builder receiver, Duration duration) {
        return receiver.setIdleConnectionTimeout(duration);
    }

    public static void OooO0o(int value, String s) {
        // Example: s "count: " and value 3 give the message "count: 3".
        throw new IllegalArgumentException(s.concat(String.valueOf(value)));
    }

    public static void OooO0o0() {
        throw new IllegalArgumentException();
    }

    public static void OooO0oO(int value, StringBuilder s) {
        // The caller's builder is changed by the append before it is turned into the message.
        s.append(value);
        throw new IllegalArgumentException(s.toString());
    }

    public static void OooO0oo(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void OooOO0(String s) {
        throw new NullPointerException(s);
    }

    public static void OooOO0O(String s, Object m1, Object m2) {
        // The message is s, then m1, then " and ", then m2.
        throw new IllegalArgumentException(new StringBuilder(s).append(m1).append(" and ").append(m2).toString());
    }

    public static void OooO(Object m1, String s) {
        // The IOException is checked, so it goes through sneakyThrow because this method declares
        // no throws clause.
        throw sneakyThrow(new IOException(new StringBuilder(s).append(m1).toString()));
    }

    public static void OooOO0o(Mat m) {
        throw new RuntimeException("Native Mat has unexpected type or size: " + m.toString());
    }

    public static final DnsOptions.StaleDnsOptions.Builder OooOOO(DnsOptions.StaleDnsOptions.Builder receiver, Duration duration) {
        return receiver.setMaxExpiredDelay(duration);
    }

    public static void OooOOOo(int c, String s) {
        // c is appended as a character, not as a number, so c = 'x' adds "x".
        throw new IllegalArgumentException(new StringBuilder(s).append((char) c).toString());
    }

    public static void OooOOo(String str) {
        // The JSONException is checked, so it also goes through sneakyThrow without a throws
        // clause.
        throw sneakyThrow(new JSONException(str));
    }

    /**
     * CertificateParsingException is checked, and unlike OooO and OooOOo this method declares it.
     */
    public static void OooOOo0(Object value, String s) throws CertificateParsingException {
        throw new CertificateParsingException(new StringBuilder(s).append(value).toString());
    }
}
