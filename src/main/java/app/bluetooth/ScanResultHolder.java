/*
 * Wraps a list of scan items; the reference is stored as given, not copied.
 */
package app.bluetooth;

import java.util.List;

public final class ScanResultHolder {
    public final List items;

    public ScanResultHolder(List list) {
        this.items = list;
    }
}
