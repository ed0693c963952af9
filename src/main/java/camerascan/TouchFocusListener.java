/*
 * Every touch on the preview goes first to the shared pinch detector. A single finger lifted
 * outside a pinch then starts focus and metering at that point on the bound camera.
 */
package camerascan;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;

/**
 * Touches on the preview go to the pinch detector; a single-finger tap focuses the camera there.
 */
public final class TouchFocusListener implements View.OnTouchListener {
    public final CameraScanController controller;
    public final ScaleGestureDetector scaleGestureDetector;

    public TouchFocusListener(CameraScanController controller, ScaleGestureDetector scaleGestureDetector) {
        this.controller = controller;
        this.scaleGestureDetector = scaleGestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        Camera camera = controller.camera;
        // isInProgress is read after onTouchEvent, so the lift that ends a pinch does not also
        // count as a tap. A missing camera or preview skips focusing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getPointerCount() == 1
                && !scaleGestureDetector.isInProgress() && camera != null && controller.cameraPreview != null) {
            MeteringPoint point = controller.cameraPreview.getMeteringPointFactory().createPoint(event.getX(), event.getY());
            camera.getCameraControl().startFocusAndMetering(new FocusMeteringAction.Builder(point).build());
            view.performClick();
        }
        // Always true, so the view keeps getting the rest of the gesture.
        return true;
    }
}
