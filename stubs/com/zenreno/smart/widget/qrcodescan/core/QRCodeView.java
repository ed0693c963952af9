// Stand-in for the scanner library's camera scanning view (renamed into this package; the library is not served by Maven Central).
// As the library does, it opens the device's back camera (android.hardware.Camera), takes its NV21 preview frames while
// scanning and decodes them with ZXing's MultiFormatReader for the chosen barcode type; a decoded text goes to the delegate.
package com.zenreno.smart.widget.qrcodescan.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Unlike the scanner library, which shows the camera preview in its own surface view and decodes
 * frames in a background task, this stub adds only the scan-box overlay and starts the preview
 * with no display surface. It decodes each frame on the camera callback thread inside
 * onPreviewFrame, building a new MultiFormatReader for every frame. It never calls
 * onCameraAmbientBrightnessChanged. A decoded text is posted to the main thread and is delivered
 * only if scanning is still on and a delegate is set.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {
    /** Receives scan results; callers of both library versions implement the methods they know. */
    public interface Delegate {
        default void onScanSuccess(String result) {}

        default void cancelScan() {}

        default void onScanQRCodeSuccess(String result) {}

        default void onScanQRCodeOpenCameraError() {}

        default void onCameraAmbientBrightnessChanged(boolean isDark) {}

        default void onCameraStateChanged(boolean isOpened) {}

        default void onCameraError() {}
    }

    /** The opened camera, if any. */
    public static final class CameraState {
        boolean opened;
        public Camera device;

        public boolean isOpened() {
            return opened;
        }
    }

    public final ScanBoxView scanBoxView;
    /** The same overlay under the names other callers use. */
    public final ScanBoxView scanner;
    public final ScanBoxView overlayView;
    public final CameraState camera = new CameraState();
    private Delegate delegate;
    private BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;
    private Map<DecodeHintType, Object> hints;
    private boolean scanning;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanner = scanBoxView;
        overlayView = scanBoxView;
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public Delegate getScanDelegate() {
        return delegate;
    }

    public void setScanDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setType(BarcodeType type, Map<DecodeHintType, Object> hints) {
        this.barcodeType = type;
        this.hints = hints;
    }

    public void setDecodeType(BarcodeType type, Map<DecodeHintType, Object> hints) {
        setType(type, hints);
    }

    public BarcodeType getBarcodeType() {
        return barcodeType;
    }

    public void startCamera() {
        if (camera.device != null) return;
        try {
            camera.device = Camera.open();
        } catch (RuntimeException e) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
                delegate.onCameraError();
            }
            return;
        }
        camera.device.setPreviewCallback(this);
        camera.device.startPreview();
        camera.opened = true;
        if (delegate != null) delegate.onCameraStateChanged(true);
    }

    public void stopCamera() {
        stopScanning();
        closeFlashlight();
        if (camera.device != null) {
            camera.device.setPreviewCallback(null);
            camera.device.stopPreview();
            camera.device.release();
            camera.device = null;
        }
        boolean wasOpened = camera.opened;
        camera.opened = false;
        if (wasOpened && delegate != null) delegate.onCameraStateChanged(false);
    }

    /** Opens the camera if needed and starts decoding. */
    public void startScan() {
        startCamera();
        scanning = true;
    }

    public void startScanning() {
        startScan();
    }

    public void startSpot() {
        startScan();
    }

    public void stopScanning() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void openFlashlight() {
        if (!camera.opened) return;
        MultiModeDispatcher.setTorchEnabled(true, camera.device);
        flashlightOn = true;
    }

    public void closeFlashlight() {
        if (flashlightOn && camera.device != null) MultiModeDispatcher.setTorchEnabled(false, camera.device);
        flashlightOn = false;
    }

    public boolean isFlashlightOn() {
        return flashlightOn;
    }

    /** A preview frame (NV21) while scanning: decoded for the barcode type; a found code goes to the delegate on the main thread. */
    @Override
    public void onPreviewFrame(byte[] data, Camera device) {
        if (!scanning || delegate == null || data == null) return;
        Camera.Size size = device.getParameters().getPreviewSize();
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(decodeHints());
        try {
            String text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            post(() -> deliverResult(text));
        } catch (ReaderException notFound) {
            // no code in this frame
        }
    }

    private Map<DecodeHintType, Object> decodeHints() {
        Map<DecodeHintType, Object> all = new EnumMap<>(DecodeHintType.class);
        if (hints != null) all.putAll(hints);
        EnumSet<BarcodeFormat> formats;
        switch (barcodeType) {
            case ONE_DIMENSION:
                formats = EnumSet.of(BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                        BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E);
                break;
            case TWO_DIMENSION:
                formats = EnumSet.of(BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE);
                break;
            case ONLY_QR_CODE:
                formats = EnumSet.of(BarcodeFormat.QR_CODE);
                break;
            case ONLY_CODE_128:
                formats = EnumSet.of(BarcodeFormat.CODE_128);
                break;
            case ONLY_EAN_13:
                formats = EnumSet.of(BarcodeFormat.EAN_13);
                break;
            case HIGH_FREQUENCY:
                formats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128);
                break;
            default:
                formats = EnumSet.allOf(BarcodeFormat.class);
        }
        if (barcodeType != BarcodeType.CUSTOM || !all.containsKey(DecodeHintType.POSSIBLE_FORMATS)) {
            all.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        all.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return all;
    }

    /** Hands a decoded text to the delegate while scanning (on the main thread, after a frame is decoded). */
    public void deliverResult(String result) {
        if (!scanning || delegate == null) return;
        delegate.onScanQRCodeSuccess(result);
        delegate.onScanSuccess(result);
    }
}
