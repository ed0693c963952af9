/*
 * Runs the camera through the fragment's lifecycle. onResume starts a background handler thread
 * and opens the camera once the TextureView has a surface, the device callback then builds the
 * preview session, and onPause closes session and device before stopping the thread. Camera
 * callbacks and the ImageReader listener are posted to that handler. The helper classes are handed
 * the fragment and work through its public fields. A one-permit semaphore makes a close wait until
 * an open attempt has resolved.
 */
package com.zenreno.smart.projector.camera2basic;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Camera2 preview of the back camera on a TextureView, and still capture into a JPEG ImageReader: {@link #takePicture}
 * locks focus, {@link CaptureStateCallback} runs the state machine up to {@link #captureStillPicture}, and
 * {@link PreviewImageListener} hands the picture to {@link ImageCropSaver} (args "save_path", "secret_key").
 */
public class Camera2BasicFragment extends Fragment {

    /** Display rotation to JPEG orientation, for a sensor mounted at 90 degrees. */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    public static final String TAG = "Camera2BasicFragment";
    /**
     * Values of state, which is shared with CaptureStateCallback; takePicture sets
     * STATE_WAITING_LOCK, and the remaining values belong to the callback's steps.
     */
    public static final int STATE_PREVIEW = 0;
    public static final int STATE_WAITING_LOCK = 1;
    public static final int STATE_WAITING_PRECAPTURE = 2;
    public static final int STATE_WAITING_NON_PRECAPTURE = 3;
    public static final int STATE_PICTURE_TAKEN = 4;

    static {
        // For example, a device held upright (ROTATION_0) tags the JPEG with 90 degrees so the
        // landscape sensor image shows as portrait, and one turned left (ROTATION_90) needs no
        // turn.
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    public TextureView textureView;
    /**
     * Both come from the fragment arguments in onCreateView and stay null without them.
     */
    public String savePath;
    public String keyString;
    /**
     * Set by the first camera setUpCameraOutputs accepts; openCamera gives up while it is null.
     */
    public String cameraId;
    /**
     * Set in onOpened and cleared on disconnect or close; the session callback and
     * captureStillPicture check it so they skip work after the camera went away.
     */
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;
    /**
     * One instance serves the preview and the focus-lock request; the still capture builds its
     * own, passing 1 instead of 0.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback = new CaptureStateCallback(this, 0);
    /**
     * Holds at most two JPEG images at once; it is recreated by each setUpCameraOutputs and closed
     * in onPause.
     */
    public ImageReader imageReader;
    public Size previewSize;
    public boolean flashSupported;
    public int state = STATE_PREVIEW;
    /**
     * Created in onResume and torn down in onPause, so camera work runs off the main thread.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    /**
     * openCamera takes the permit, and onOpened or onDisconnected gives it back.
     */
    public final Semaphore cameraOpenCloseLock = new Semaphore(1);

    /**
     * Ends each open attempt; both outcomes release the permit openCamera took.
     */
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice device) {
            cameraOpenCloseLock.release();
            cameraDevice = device;
            // The preview session needs an open device, so it is built only here.
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(CameraDevice device) {
            cameraOpenCloseLock.release();
            // The device is closed here as well, so nothing keeps a handle to it.
            device.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice device, int error) {
            // An error is handled like a disconnect, and then the host activity is finished if the
            // fragment is still attached.
            onDisconnected(device);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            savePath = args.getString("save_path");
            keyString = args.getString("secret_key");
        }
        // The TextureView is the whole view; its surface may not exist yet, which onResume
        // handles.
        textureView = new TextureView(inflater.getContext());
        return textureView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new thread on each resume, since onPause quits and joins the previous one.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // If the surface already exists, for example after a pause, the camera opens at once;
        // otherwise CameraSurfaceTextureListener is installed with the fragment.
        if (textureView.isAvailable()) {
            openCamera(textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(new CameraSurfaceTextureListener(this));
        }
    }

    @Override
    public void onPause() {
        // The camera is closed before the thread stops, because its callbacks run on that thread.
        closeCamera();
        // quitSafely lets messages already queued finish, and join waits for the thread to end
        // before the handler is dropped.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
            // The reader is closed only after the thread it delivers on has ended.
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        } catch (InterruptedException e) {
            Log.e(TAG, e.toString());
        }
        super.onPause();
    }

    /** Picks the back camera, its largest JPEG size for stills and a preview size of the same shape. */
    private void setUpCameraOutputs(int width, int height) throws CameraAccessException {
        CameraManager manager = (CameraManager) requireActivity().getSystemService(Context.CAMERA_SERVICE);
        // Takes the first camera, in list order, that is not front-facing and has a stream map; a
        // camera whose facing is unknown counts.
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if ((facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) || map == null) {
                continue;
            }
            // Compares pixel area in long arithmetic so width times height cannot overflow; for
            // example, 4032x3024 (12,192,768 px) beats 3840x2160 (8,294,400 px).
            Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                    (a, b) -> Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight()));
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(new PreviewImageListener(this), backgroundHandler);
            // The sensor is landscape: a portrait view takes a buffer of the swapped size.
            int longSide = Math.max(width, height);
            int shortSide = Math.min(width, height);
            previewSize = largest;
            // Keeps the narrowest option with the still's aspect ratio that covers both view
            // sides. For example, a 1080x1920 view with a 4032x3024 still takes 1920x1440 over
            // larger 4:3 sizes, and the still size itself is kept if no option fits.
            for (Size option : map.getOutputSizes(SurfaceTexture.class)) {
                // Cross-multiplying tests for an equal aspect ratio exactly, without division.
                if ((long) option.getWidth() * largest.getHeight() == (long) option.getHeight() * largest.getWidth()
                        && option.getWidth() >= longSide && option.getHeight() >= shortSide
                        && option.getWidth() < previewSize.getWidth()) {
                    previewSize = option;
                }
            }
            // A missing flash key counts as no flash.
            Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            flashSupported = flash != null && flash;
            cameraId = id;
            // Stops at the first match; if no camera qualifies, the fields keep what they held.
            return;
        }
    }

    public void openCamera(int width, int height) {
        try {
            setUpCameraOutputs(width, height);
            // Set before the camera opens, using the preview size just chosen; configureTransform
            // does nothing while that size is null.
            configureTransform(width, height);
            if (cameraId == null) {
                Log.e(TAG, "no back camera");
                return;
            }
            // Waits up to 2.5 seconds for a close in progress; the state callback releases the
            // permit, not this method.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            CameraManager manager = (CameraManager) requireActivity().getSystemService(Context.CAMERA_SERVICE);
            // Opening is asynchronous, and stateCallback receives the outcome on the background
            // thread.
            manager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
        }
    }

    private void closeCamera() {
        try {
            // Waits for the permit so a pending open resolves first and its device can be closed
            // here.
            cameraOpenCloseLock.acquire();
            // The session is closed before the device that owns it.
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraOpenCloseLock.release();
        }
    }

    /** The repeating preview into the TextureView, in a session that also feeds the ImageReader. */
    private void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The camera writes buffers of this size, and configureTransform's math depends on it.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            // A session can target only the surfaces listed when it is created, so the reader is
            // listed now for the later still capture.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The camera may have closed while the session was being configured.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                // Continuous-picture autofocus keeps focusing during preview;
                                // takePicture triggers a lock on top of it.
                                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                if (flashSupported) {
                                    previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                                            CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                                }
                                previewRequest = previewRequestBuilder.build();
                                // Repeats until stopped, and captureCallback receives each frame's
                                // result.
                                captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
                            } catch (CameraAccessException e) {
                                Log.e(TAG, e.toString());
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Log.e(TAG, "capture session configuration failed");
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
        }
    }

    /** Turns the preview buffer to the view's rotation and scales it to fill the view. */
    public void configureTransform(int viewWidth, int viewHeight) {
        Activity activity = getActivity();
        if (textureView == null || previewSize == null || activity == null) {
            return;
        }
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // The buffer rectangle swaps the preview's width and height, because the landscape buffer
        // is shown on its side.
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // In landscape the buffer is centred on the view, mapped to it, scaled to cover it and
        // turned back; ROTATION_90 (1) gives 90*(1-2) = -90 degrees, and ROTATION_270 (3) gives
        // 90.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // The larger ratio fills the view and crops the overflow; for example, a 1920x1080
            // view with a 1920x1440 preview gives max(0.75, 1.0) = 1.0.
            float scale = Math.max((float) viewHeight / previewSize.getHeight(), (float) viewWidth / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (rotation == Surface.ROTATION_180) {
            matrix.postRotate(180, centerX, centerY);
        }
        textureView.setTransform(matrix);
    }

    /** Takes a picture: locks focus, and the capture callback goes on from there. */
    public void takePicture() {
        try {
            // The trigger is set on the shared preview builder, so any request built from it later
            // carries the trigger too.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            // state is set before the request is sent, so the callback already sees
            // STATE_WAITING_LOCK on the first result.
            state = STATE_WAITING_LOCK;
            // A single capture rather than a repeating one, so the trigger fires once while the
            // repeating preview goes on.
            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
        }
    }

    /** The still capture into the ImageReader; when it completes, focus is unlocked and the preview goes on. */
    public static void captureStillPicture(Camera2BasicFragment fragment) {
        Activity activity = fragment.getActivity();
        // Skips the capture when the fragment is detached or the camera has closed.
        if (activity == null || fragment.cameraDevice == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = fragment.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the reader is a target, so the frame reaches PreviewImageListener rather than
            // the screen.
            builder.addTarget(fragment.imageReader.getSurface());
            // Uses the same focus and exposure modes as the preview request.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            if (fragment.flashSupported) {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            }
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            // For example, an upright device (ROTATION_0) sets 90.
            builder.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(rotation));
            // Stopping the repeating preview and pending captures makes the still the next request
            // the camera handles.
            fragment.captureSession.stopRepeating();
            fragment.captureSession.abortCaptures();
            // A null handler makes Camera2 deliver to the calling thread's looper, and the
            // callback is a fresh instance created with 1.
            fragment.captureSession.capture(builder.build(), new CaptureStateCallback(fragment, 1), null);
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
        }
    }
}
