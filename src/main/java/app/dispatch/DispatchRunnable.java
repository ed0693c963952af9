/*
 * Runs one action, chosen by an integer kind, on a target object; only kind 6 has an action. That
 * action rebinds CameraX use cases for a CameraScanController. It unbinds everything, builds a
 * preview shown on the controller's preview view, and builds an image analysis that runs a
 * DelegatingTask on its own thread. It then binds both to the controller's lifecycle owner and
 * stores the bound camera.
 */
package app.dispatch;

import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.lifecycle.ProcessCameraProvider;

import java.util.LinkedHashSet;
import java.util.concurrent.Executors;

import app.bridge.DelegatingTask;

import buffers.LogBuffer;

import camerascan.CameraScanController;

public final class DispatchRunnable implements Runnable {
    // Selects the action that run() performs on target.
    public final int kind;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 6 matches no case, so run() returns without doing anything.
        switch (this.kind) {
            case 6:
                CameraScanController cameraScanController = (CameraScanController) this.target;
                cameraScanController.getClass();
                try {
                    ((ProcessCameraProvider) cameraScanController.cameraProviderFuture.get()).unbindAll();
                    LogBuffer logBuffer = cameraScanController.logBuffer;
                    Preview.Builder previewBuilder = new Preview.Builder();
                    logBuffer.getClass();
                    PreviewConfig previewConfig = new PreviewConfig(OptionsBundle.from(previewBuilder.getMutableConfig()));
                    ImageOutputConfig.validateConfig(previewConfig);
                    Preview preview = Preview.Builder.fromConfig(previewConfig).build();
                    // This null surface provider is replaced further down by the preview view's
                    // own provider.
                    preview.setSurfaceProvider(CameraXExecutors.mainThreadExecutor(), null);
                    LogBuffer logBuffer2 = cameraScanController.logBuffer;
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    logBuffer2.getClass();
                    // A selector built with no filters places no limit on which camera is chosen.
                    CameraSelector cameraSelector = new CameraSelector.Builder().build();
                    preview.setSurfaceProvider(cameraScanController.cameraPreview.getSurfaceProvider());
                    LogBuffer logBuffer3 = cameraScanController.logBuffer;
                    MutableConfig analysisOptions = new ImageAnalysis.Builder().getMutableConfig();
                    // In CameraX, strategy 0 keeps only the latest frame, so frames that arrive
                    // while the analyzer is busy are dropped.
                    analysisOptions.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0);
                    logBuffer3.getClass();
                    ImageAnalysisConfig analysisConfig = new ImageAnalysisConfig(OptionsBundle.from(analysisOptions));
                    ImageOutputConfig.validateConfig(analysisConfig);
                    ImageAnalysis imageAnalysis = ImageAnalysis.Builder.fromConfig(analysisConfig).build();
                    // Each run creates a new single-thread executor for the analyzer.
                    imageAnalysis.setAnalyzer(Executors.newSingleThreadExecutor(), new DelegatingTask(cameraScanController, 9));
                    cameraScanController.camera = ((ProcessCameraProvider) cameraScanController.cameraProviderFuture.get()).bindToLifecycle(cameraScanController.lifecycleOwner, cameraSelector, preview, imageAnalysis);
                } catch (Exception e) {
                    // Failures from the provider future or from binding are logged here and not
                    // rethrown.
                    Log.e(com.facebook.appevents.cloudbridge.LogTags.callerTag(), Log.getStackTraceString(e));
                }
                return;
        }
    }

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
