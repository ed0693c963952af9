package camerascan;

import androidx.camera.core.Camera;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import buffers.LogBuffer;
import scanutils.BeepManager;
import scanutils.SensorEventHolder;
import vision.scan.ListHolder;
import vision.scan.ScanAnalyzer;

/**
 * State of one camera scan: the preview and analysis use cases bound to lifecycleOwner, the frame
 * analysis flags, and the results posted to resultLiveData for scanResultCallback.
 */
public final class CameraScanController {
    // Frames are analysed only while this is set.
    public volatile boolean analyzing;
    // Set while a frame's result is on its way to the observer; further frames are skipped.
    public volatile boolean decoded;
    public LifecycleOwner lifecycleOwner;
    public FragmentActivity hostActivity;
    public PreviewView cameraPreview;
    public MutableLiveData<ListHolder> resultLiveData;
    public QrScanListenerHolder scanListener;
    public BeepManager beepManager;
    public SensorEventHolder sensorEventHolder;
    public ScanAnalyzer analyzer;
    public CameraScan.OnScanResultCallback scanResultCallback;
    public LogBuffer logBuffer;
    public ListenableFuture cameraProviderFuture;
    public Camera camera;
}
