/*
 * A Clock whose now() returns SystemClock.uptimeMillis. That value is milliseconds since boot
 * without deep sleep: it never goes backward, but it is not wall time.
 */
package app.time;

import android.os.SystemClock;

import com.facebook.common.time.Clock;

public final class ClockImpl implements Clock {
    public static final ClockImpl INSTANCE = new ClockImpl();

    @Override
    public final long now() {
        return SystemClock.uptimeMillis();
    }

}
