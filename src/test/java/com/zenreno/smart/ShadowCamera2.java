package com.zenreno.smart;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import java.io.File;
import java.nio.ByteBuffer;

import standin.camera.ImageFileCamera;

/**
 * Camera2 under Robolectric with the camera stand-in (standin.camera.ImageFileCamera) as its sensor: Robolectric's
 * session completes no capture and its ImageReader images carry no bytes. Here a capture completes with focus locked
 * and exposure settled; one that targets an ImageReader fills it with a picture of [scene] at the reader's size.
 */
public final class ShadowCamera2 {
    /** The image file the camera sees. */
    public static volatile File scene;

    private ShadowCamera2() {
    }

    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @RealObject
        private CameraCaptureSession session;

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            for (Surface target : request.getTargets()) {
                // An ImageReader's surface under Robolectric: a frame posted to it makes an image available.
                if (target.getClass().getSimpleName().equals("FakeSurface")) {
                    target.unlockCanvasAndPost(target.lockCanvas(null));
                }
            }
            CaptureResult.Key<Integer> af = CaptureResult.CONTROL_AF_STATE;
            CaptureResult.Key<Integer> ae = CaptureResult.CONTROL_AE_STATE;
            android.hardware.camera2.TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder()
                    .set(af, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
                    .set(ae, CaptureResult.CONTROL_AE_STATE_CONVERGED).build();
            (handler != null ? handler : new Handler(Looper.myLooper()))
                    .post(() -> callback.onCaptureCompleted(session, request, result));
            return 1;
        }

        @Implementation
        protected void stopRepeating() {
        }

        @Implementation
        protected void abortCaptures() {
        }
    }

    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Picture extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected android.media.Image.Plane[] getPlanes() {
            ByteBuffer jpeg = ByteBuffer.wrap(ImageFileCamera.jpeg(scene, getWidth(), getHeight()));
            return new android.media.Image.Plane[] {new android.media.Image.Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return jpeg;
                }
            }};
        }
    }
}
