// Stand-in for the scanner library's camera scanning view (renamed into this package; the library is not served by Maven Central).
// No camera or decoder runs here: the view keeps the scanner's state, and deliverResult hands a decoded text to the delegate.
package com.zenreno.smart.widget.qrcodescan.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public abstract class QRCodeView extends FrameLayout {
    /** Receives scan results; callers of both library versions implement the methods they know. */
    public interface Delegate {
        default void onScanSuccess(String result) {}

        default void cancelScan() {}

        default void onScanQRCodeSuccess(String result) {}

        default void onScanQRCodeOpenCameraError() {}

        default void onCameraAmbientBrightnessChanged(boolean isDark) {}
    }

    /** Open state of the (absent) camera. */
    public static final class CameraState {
        boolean opened;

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
        camera.opened = true;
    }

    public void stopCamera() {
        stopScanning();
        closeFlashlight();
        camera.opened = false;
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
        if (camera.opened) flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public boolean isFlashlightOn() {
        return flashlightOn;
    }

    /** Hands a decoded text to the delegate while scanning, as the decoder thread would. */
    public void deliverResult(String result) {
        if (!scanning || delegate == null) return;
        delegate.onScanQRCodeSuccess(result);
        delegate.onScanSuccess(result);
    }
}
