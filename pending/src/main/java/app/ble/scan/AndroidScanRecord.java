/*
 * Adapts a platform android.bluetooth.le.ScanRecord to the RxAndroidBle ScanRecord interface by
 * forwarding each getter to the wrapped record. Solicitation UUIDs are the one exception. On API
 * 29 and later they come straight from the platform record. On older releases the raw
 * advertisement bytes are re-parsed with BrandsDto.parse, and the parsed result's list is
 * returned.
 */
package app.ble.scan;

import advertising.BrandsDto;

import android.os.Build;
import android.os.ParcelUuid;

import com.polidea.rxandroidble2.scan.ScanRecord;

import java.util.List;

public final class AndroidScanRecord implements ScanRecord {
    public final android.bluetooth.le.ScanRecord record;
    public final BrandsDto parser;

    public AndroidScanRecord(android.bluetooth.le.ScanRecord scanRecord, BrandsDto brands) {
        this.record = scanRecord;
        this.parser = brands;
    }

    @Override
    public final List<ParcelUuid> getServiceUuids() {
        return this.record.getServiceUuids();
    }

    @Override
    public final List<ParcelUuid> getServiceSolicitationUuids() {
        List<ParcelUuid> serviceSolicitationUuids;
        // The platform getter for solicitation UUIDs exists only from API level 29, so calling it
        // on older devices would fail.
        if (Build.VERSION.SDK_INT >= 29) {
            serviceSolicitationUuids = this.record.getServiceSolicitationUuids();
            return serviceSolicitationUuids;
        }
        // Older platforms do not expose solicitation UUIDs, so parse them from the raw record.
        byte[] bytes = this.record.getBytes();
        // getClass throws NullPointerException if parser is null, even though the parse call after
        // it is static and does not use the field.
        this.parser.getClass();
        return BrandsDto.parse(bytes).serviceSolicitationUuids;
    }

    @Override
    public final String getDeviceName() {
        return this.record.getDeviceName();
    }

    @Override
    public final byte[] getServiceData(ParcelUuid parcelUuid) {
        return this.record.getServiceData(parcelUuid);
    }

    @Override
    public final byte[] getBytes() {
        return this.record.getBytes();
    }

    @Override
    public final byte[] getManufacturerSpecificData(int i) {
        return this.record.getManufacturerSpecificData(i);
    }
}
