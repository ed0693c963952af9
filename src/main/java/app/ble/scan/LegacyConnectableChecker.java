/*
 * Answers every connectability check with IsConnectable.LEGACY_UNKNOWN, ignoring the ScanResult it
 * is given.
 */
package app.ble.scan;

import android.bluetooth.le.ScanResult;

import com.polidea.rxandroidble2.internal.scan.IsConnectableChecker;
import com.polidea.rxandroidble2.scan.IsConnectable;

public final class LegacyConnectableChecker implements IsConnectableChecker {
    @Override
    public final IsConnectable check(ScanResult scanResult) {
        return IsConnectable.LEGACY_UNKNOWN;
    }
}
