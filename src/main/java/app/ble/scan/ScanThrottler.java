/*
 * Runs the wrapped API 18 precondition check, then throttles scan starts using five stored start
 * times. Each call finds the oldest stored start and rejects the scan if that start is under 30000
 * ms old. Otherwise it overwrites that slot with the Scheduler's current time.
 */
package app.ble.scan;

import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.internal.scan.ScanPreconditionsVerifier;
import com.polidea.rxandroidble2.internal.scan.ScanPreconditionsVerifierApi18;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

// Allows at most five scan starts within any 30-second window.
public final class ScanThrottler implements ScanPreconditionsVerifier {
    public final long[] timestamps = new long[5];
    public final ScanPreconditionsVerifierApi18 configHolder;
    public final Scheduler timeSource;

    public ScanThrottler(ScanPreconditionsVerifierApi18 configHolder, Scheduler timeSource) {
        this.configHolder = configHolder;
        this.timeSource = timeSource;
    }

    @Override
    public final void verify(boolean z) {
        // The base check runs first, so if it throws, no throttle slot is consumed.
        this.configHolder.verify(z);
        int index = 0;
        long j = this.timestamps[0];
        int i = 0;
        while (true) {
            long[] jArr = this.timestamps;
            if (i >= jArr.length) {
                break;
            }
            // Strict less-than keeps the lowest index among equal times, so ties go to the earlier
            // slot.
            if (jArr[i] < j) {
                index = i;
                j = jArr[i];
            }
            i++;
        }
        long j2 = this.timestamps[index];
        long now = this.timeSource.now(TimeUnit.MILLISECONDS);
        if (now - j2 < 30000) {
            // The exception carries the moment the oldest start leaves the window; for example, a
            // start at 1000 ms blocks new scans until 31000 ms.
            throw new BleScanException(2147483646, new Date(j2 + 30000));
        }
        // Only accepted starts are recorded, because a rejected call throws before this line and
        // so does not push back the wait.
        this.timestamps[index] = now;
    }
}
