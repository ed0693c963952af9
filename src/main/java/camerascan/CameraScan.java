package camerascan;

import vision.scan.ListHolder;

/**
 * The scan's result callback as the scan view implements it: the decoded texts of one frame.
 */
public final class CameraScan {
    private CameraScan() {
    }

    public interface OnScanResultCallback {
        void onScanResultCallback(ListHolder result);
    }
}
