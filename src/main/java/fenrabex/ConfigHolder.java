/*
 * Reads a DataAdapter's target and keeps it cast to WaitTimeBannerState; a target of any other
 * type throws ClassCastException.
 */
package fenrabex;

import app.ble.scan.DataAdapter;

public final class ConfigHolder {

    public final WaitTimeBannerState config;

    public ConfigHolder(DataAdapter holder) {
        Object target = holder.target;
        this.config = (WaitTimeBannerState) target;
    }
}
