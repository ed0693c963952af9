/*
 * Serves one of two roles depending on the target it wraps: a Retrofit response converter that
 * short-circuits empty bodies, or a CameraX frame analyzer that decodes QR codes with OpenCV and
 * posts the result to the scan listener's LiveData.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.io.IOException;
import java.util.List;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

import camerascan.CameraScanController;
import camerascan.QrScanListenerHolder;

import vision.scan.ListHolder;

public final class DelegatingTask implements ImageAnalysis.Analyzer, Converter {
	public final int type;
	public final Object target;

	public DelegatingTask(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public Object convert(Object obj) throws IOException {
		Converter converter = (Converter) this.target;
		ResponseBody responseBody = (ResponseBody) obj;
		// A zero-length body gives null without calling the wrapped converter; an unknown length
		// (-1) still reaches it.
		return responseBody.contentLength() == 0L ? null : converter.convert(responseBody);
	}

	@Override
	public void analyze(ImageProxy imageProxy) {
		CameraScanController cameraScanController = (CameraScanController) this.target;
		if (cameraScanController.analyzing && !cameraScanController.decoded
				&& cameraScanController.analyzer != null) {
			// Set before decoding, so frames arriving while it stays true are skipped.
			cameraScanController.decoded = true;
			QrScanListenerHolder qrScanListenerHolder = cameraScanController.scanListener;
			try {
				Bitmap bitmap = imageProxy.toBitmap();
				Mat mat = new Mat();
				List<String> detectAndDecode;
				try {
					Utils.bitmapToMat(bitmap, mat);
					detectAndDecode =
						com.zenreno.smart.activity.QrCodeDetectorHolder.detector.detectAndDecode(mat);
				} finally {
					// Frees the native Mat even if conversion or detection throws.
					mat.release();
				}
				// A null or empty decode list posts null.
				ListHolder listHolder = (detectAndDecode == null || detectAndDecode.size() <= 0) ? null
					: new ListHolder(detectAndDecode);
				if (listHolder != null) {
					qrScanListenerHolder.owner.resultLiveData.postValue(listHolder);
				} else {
					qrScanListenerHolder.owner.resultLiveData.postValue(null);
				}
			} catch (Exception e) {
				Log.w(com.facebook.appevents.cloudbridge.LogTags.callerTag(), Log.getStackTraceString(e));
			}
		}
		// Every frame is closed, skipped ones included, so CameraX can deliver the next.
		imageProxy.close();
	}
}
