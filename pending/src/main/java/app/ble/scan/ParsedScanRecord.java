/*
 * Implements the RxAndroidBle ScanRecord interface over values already extracted from an
 * advertisement. The constructor stores service UUIDs, solicitation UUIDs, manufacturer data keyed
 * by int id, service data keyed by UUID, the device name and the raw bytes. Each getter returns
 * its stored value directly. The lists, map and arrays are kept by reference and not copied, so
 * callers share them with whoever built the record.
 */
package app.ble.scan;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.polidea.rxandroidble2.scan.ScanRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ParsedScanRecord implements ScanRecord {
    public final List<ParcelUuid> serviceUuids;
    public final List<ParcelUuid> serviceSolicitationUuids;
    public final SparseArray<byte[]> manufacturerData;
    public final Map<ParcelUuid, byte[]> serviceData;
    public final String deviceName;
    public final byte[] bytes;

    public ParsedScanRecord(ArrayList<ParcelUuid> list, ArrayList<ParcelUuid> list2, SparseArray<byte[]> sparseArray, HashMap<ParcelUuid, byte[]> map, String str, byte[] bArr) {
        this.serviceUuids = list;
        this.serviceSolicitationUuids = list2;
        this.manufacturerData = sparseArray;
        this.serviceData = map;
        this.deviceName = str;
        this.bytes = bArr;
    }

    @Override
    public final List<ParcelUuid> getServiceUuids() {
        return this.serviceUuids;
    }

    @Override
    public final List<ParcelUuid> getServiceSolicitationUuids() {
        return this.serviceSolicitationUuids;
    }

    @Override
    public final String getDeviceName() {
        return this.deviceName;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }

    @Override
    public final byte[] getServiceData(ParcelUuid parcelUuid) {
        // A null UUID short-circuits to null instead of reaching the map lookup.
        if (parcelUuid == null) {
            return null;
        }
        return this.serviceData.get(parcelUuid);
    }

    @Override
    public final byte[] getManufacturerSpecificData(int i) {
        // SparseArray.get returns null when the id has no entry, so absent manufacturer data
        // yields null rather than an empty array.
        return this.manufacturerData.get(i);
    }
}
