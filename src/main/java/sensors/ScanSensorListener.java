package sensors;

import camerascan.CameraScanController;

/**
 * Keeps the latest ambient light reading of a scan.
 */
public final class ScanSensorListener {
    public final CameraScanController controller;
    public volatile float lightLux = -1f;

    public ScanSensorListener(CameraScanController controller) {
        this.controller = controller;
    }

    public void onLightChanged(float lux) {
        lightLux = lux;
    }
}
