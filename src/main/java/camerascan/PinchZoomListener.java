/*
 * Turns a pinch on the preview into a zoom change on the camera the controller holds at that
 * moment. The new ratio is the current ratio times the gesture's scale factor, kept within the
 * camera's range.
 */
package camerascan;

import android.view.ScaleGestureDetector;

import androidx.camera.core.Camera;
import androidx.camera.core.ZoomState;

/**
 * Pinch on the preview zooms the bound camera by the gesture's scale factor.
 */
public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CameraScanController controller;

    public PinchZoomListener(CameraScanController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Camera camera = controller.camera;
        if (camera == null) {
            return false;
        }
        ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
        if (zoomState == null) {
            return false;
        }
        // Example: at 2.0x a scale factor of 1.5 asks for 3.0x, and with a maximum of 2.5x the
        // clamp gives 2.5x.
        float ratio = zoomState.getZoomRatio() * detector.getScaleFactor();
        ratio = Math.max(zoomState.getMinZoomRatio(), Math.min(ratio, zoomState.getMaxZoomRatio()));
        camera.getCameraControl().setZoomRatio(ratio);
        return true;
    }
}
