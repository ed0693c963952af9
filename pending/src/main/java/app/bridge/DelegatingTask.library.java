/*
 * Adapts one object, held in target, to several callback and functional interfaces so it can be
 * passed wherever one of them is expected. apply sends a gzip-compressed JSON POST for a backend
 * request and turns the HTTP outcome into a BackendResponse. decode builds and caches an
 * animated-image factory before decoding a pooled buffer. execute and run pick their work from
 * type. The other methods forward one event to the target. The class declares no constructor, so
 * target and type must be assigned before any method runs.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.ViewCompat;

import com.facebook.common.internal.Predicate;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.factory.AnimatedImageDecoder;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.google.android.datatransport.runtime.o0ooOOo_2;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.internal.CheckableImageButton;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.o00Ooo_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.WeakHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.ResponseBody;
import okhttp3.internal._UtilJvmKt;

import org.bouncycastle.jcajce.util.OooO00o_2;
import org.chromium.net.impl.JavaUrlRequestUtils;
import org.chromium.net.impl.o00000OO_2;
import org.opencv.android.Utils;
import org.opencv.core.Mat;

import retrofit2.Converter;

import app.animated.AnimatedImageFactoryImpl;

import scheduling.EventDispatcher2;
import scheduling.EventScheduler;

import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import transport.BackendConfig;

import encoding.EncodeOptions;
import encoding.ResponseParser;

import app.core.dispatch.MultiTypeHolder;

import textfield.EndIconController;

import app.process.CrashlyticsNativeHolder;

import json.EncoderConfig;
import kotlinx.serialization.json.JsonEncoder;

import scan.QrScanListenerHolder;
import scan.CameraScanController;

import vision.scan.ListHolder;

import app.logging.Logger2;

import com.facebook.imagepipeline.image.EncodedImage;

import references.BufferReference;

import app.messaging.ui.CallbackAdapter;

import app.messaging.lifecycle.PermissionLauncherObserver;

/**
 * Each interface method casts target to the type it expects, so an instance must only be called
 * through the interface matching the object it was built with; type is read only by execute and
 * run.
 */
public final class DelegatingTask implements ImageDecoder, Predicate, SynchronizationGuard.CriticalSection, Function,
		AccessibilityManagerCompat.TouchExplorationStateChangeListener, Deferred.DeferredHandler,
		ImageAnalysis.Analyzer, Converter, ActivityResultCallback, EventListener.Factory,
		JavaUrlRequestUtils.CheckedRunnable {
	/**
	 * The delegate that every interface method casts and works on; a wrong runtime type fails with
	 * ClassCastException at that cast.
	 */
	Object target;

	/**
	 * Selects the branch in execute (2, 3, 4 or default) and in run (13 or default); the other
	 * methods ignore it.
	 */
	int type;

	/**
	 * Redirects 301, 302 and 307 return the Location URL without following it, other non-200 codes
	 * return the code alone, and 200 keeps only the parsed wait time.
	 */
	public BackendResponse apply(Object obj) throws IOException {
		// Both casts happen before any I/O, so a wrong target or request type fails without
		// opening a connection.
		BackendConfig backendConfig = (BackendConfig) this.target;
		BackendRequest backendRequest = (BackendRequest) obj;
		URL url = backendRequest.url;
		String buildLogTag =
			com.zenreno.internal.common.util.store.StoreUtils.buildLogTag("CctTransportBackend");
		// Level 4 is Log.INFO, so the URL is logged only when info logging is enabled for this
		// tag.
		if (Log.isLoggable(buildLogTag, 4)) {
			Log.i(buildLogTag, String.format("Making request to: %s", url));
		}
		HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
		// The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes from the
		// config.
		httpURLConnection.setConnectTimeout(30000);
		httpURLConnection.setReadTimeout(backendConfig.readTimeout);
		httpURLConnection.setDoOutput(true);
		// Redirects stay unfollowed so the redirect branch below can hand Location back to the
		// caller.
		httpURLConnection.setInstanceFollowRedirects(false);
		httpURLConnection.setRequestMethod("POST");
		httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
		// These headers declare the body as gzip-compressed JSON, which matches the
		// GZIPOutputStream wrapping below, and ask for a gzip response.
		httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
		httpURLConnection.setRequestProperty("Content-Type", "application/json");
		httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
		String apiKey = backendRequest.apiKey;
		// The API key header is sent only when the request carries a key.
		if (apiKey != null) {
			httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
		}
		// Only failures while opening and writing the request body are mapped to a status code
		try {
			OutputStream outputStream = httpURLConnection.getOutputStream();
			try {
				// The JSON writer sits on the gzip stream, which sits on the connection's output,
				// so the bytes are compressed as they are written.
				GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
				try {
					MultiTypeHolder multiTypeHolder = backendConfig.encoderHolder;
					EncodeOptions encodeOptions = backendRequest.encodeOptions;
					BufferedWriter bufferedWriter =
						new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
					// The encoder settings come from the value in the config's holder, cast to
					// EncoderConfig; the four settings go straight into the JsonEncoder.
					EncoderConfig encoderConfig = (EncoderConfig) multiTypeHolder.value;
					JsonEncoder jsonEncoder =
						new JsonEncoder(bufferedWriter, encoderConfig.dataMode, encoderConfig.timestampSource,
							encoderConfig.clientInfo, encoderConfig.logSource);
					jsonEncoder.configure(encodeOptions);
					jsonEncoder.writeRequest();
					// The BufferedWriter is never closed, so without this flush its buffered JSON
					// would not reach the gzip stream before the trailer is written.
					jsonEncoder.writer.flush();
				} catch (Throwable error) {
					// Closing on failure attaches any close error as suppressed, so the original
					// error is the one rethrown.
					try {
						gZIPOutputStream.close();
					} catch (Throwable closeError) {
						error.addSuppressed(closeError);
					}
					throw error;
				}
				// Closing the gzip stream writes its trailer, so it must come after the flush and
				// before the response is read.
				gZIPOutputStream.close();
			} catch (Throwable outerError) {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (Throwable closeError) {
						outerError.addSuppressed(closeError);
					}
				}
				throw outerError;
			}
			if (outputStream != null) {
				outputStream.close();
			}
		} catch (ConnectException | UnknownHostException e) {
			com.zenreno.internal.common.util.store.StoreUtils.logError("CctTransportBackend",
				"Couldn't open connection, returning with 500", e);
			return new BackendResponse(500, null, 0L);
		} catch (EncodingException | IOException e) {
			com.zenreno.internal.common.util.store.StoreUtils.logError("CctTransportBackend",
				"Couldn't encode request, returning with 400", e);
			return new BackendResponse(400, null, 0L);
		}
		// Reading the response is outside the mapped try, so I/O errors from here on propagate to
		// the caller.
		int responseCode = httpURLConnection.getResponseCode();
		String buildLogTag2 = com.zenreno.internal.common.util.store.StoreUtils.buildLogTag(
			"CctTransportBackend");
		if (Log.isLoggable(buildLogTag2, 4)) {
			Log.i(buildLogTag2, String.format("Status Code: %d", Integer.valueOf(responseCode)));
		}
		// The response Content-Type and Content-Encoding headers are passed to the debug log; a
		// missing header is passed as null.
		com.zenreno.internal.common.util.store.StoreUtils.logDebug(
			httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
		com.zenreno.internal.common.util.store.StoreUtils.logDebug(
			httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
		// For example, a 302 with a Location header yields a response holding 302, that URL and a
		// wait of 0, and the body is not read.
		if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
			return new BackendResponse(responseCode,
				new URL(httpURLConnection.getHeaderField("Location")), 0L);
		}
		// Any other non-200 code, such as 404 or 503, returns the code with no URL and a zero
		// wait, and the body is not read.
		if (responseCode != 200) {
			return new BackendResponse(responseCode, null, 0L);
		}
		InputStream inputStream = httpURLConnection.getInputStream();
		BackendResponse backendResponse;
		try {
			// The body is decompressed only when the server reports gzip, even though the request
			// accepted it.
			InputStream gZIPInputStream =
				"gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
					? new GZIPInputStream(inputStream) : inputStream;
			try {
				// If parsing fails, the error is not mapped to a status code. It propagates after
				// the decoding and raw streams are closed.
				backendResponse = new BackendResponse(responseCode, null,
					ResponseParser.parse(new BufferedReader(
						new InputStreamReader(gZIPInputStream))).waitMillis);
			} catch (Throwable error) {
				if (gZIPInputStream != null) {
					try {
						gZIPInputStream.close();
					} catch (Throwable closeError) {
						error.addSuppressed(closeError);
					}
				}
				throw error;
			}
			if (gZIPInputStream != null) {
				gZIPInputStream.close();
			}
		} catch (Throwable outerError) {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Throwable closeError) {
					outerError.addSuppressed(closeError);
				}
			}
			throw outerError;
		}
		if (inputStream != null) {
			inputStream.close();
		}
		return backendResponse;
	}

	@Override
	public void handle(Provider provider) {
		// Runs when the deferred component becomes available.
		CrashlyticsNativeHolder crashlyticsNativeHolder = (CrashlyticsNativeHolder) this.target;
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
		}
		// The provider's value is cast to CrashlyticsNativeComponent and stored through set on the
		// holder's nativeComponent.
		crashlyticsNativeHolder.nativeComponent.set((CrashlyticsNativeComponent) provider.get());
	}

	@Override
	public CloseableImage decode(EncodedImage encodedImage, int i, QualityInfo qualityInfo,
			ImageDecodeOptions imageDecodeOptions) {
		AnimatedFactoryV2Impl animatedFactoryV2Impl = (AnimatedFactoryV2Impl) this.target;
		// The factory is built on first decode and reused after that.
		if (animatedFactoryV2Impl.OooO0o0 == null) {
			animatedFactoryV2Impl.OooO0o0 =
				new AnimatedImageFactoryImpl(new OooO00o_2(animatedFactoryV2Impl),
					animatedFactoryV2Impl.OooO00o, animatedFactoryV2Impl.OooOO0O);
		}
		AnimatedImageFactoryImpl animatedImageFactoryImpl = animatedFactoryV2Impl.OooO0o0;
		Bitmap.Config config = imageDecodeOptions.OooO0O0;
		AnimatedImageDecoder animatedImageDecoder = AnimatedImageFactoryImpl.webPDecoder;
		// Without the decoder this logs a warning and returns null.
		if (animatedImageDecoder != null) {
			// The buffer reference is closed in the finally block, so it is released whether
			// decoding returns or throws.
			BufferReference bufferReference = BufferReference.of(encodedImage.bufferId);
			try {
				PooledByteBuffer pooledByteBuffer = (PooledByteBuffer) bufferReference.get();
				// When the pooled buffer's OooO0o() is non-null, that value is decoded through
				// OooO0Oo. Otherwise OooO0o0 gets OooOOOO() with the buffer size.
				AnimatedImage animatedImage = pooledByteBuffer.OooO0o() != null
					? animatedImageDecoder.OooO0Oo(pooledByteBuffer.OooO0o(), imageDecodeOptions)
					: animatedImageDecoder.OooO0o0(pooledByteBuffer.OooOOOO(), pooledByteBuffer.size(),
						imageDecodeOptions);
				return AnimatedImageFactoryImpl.decodeAnimatedImage(encodedImage.sourceName, imageDecodeOptions,
					animatedImage);
			} finally {
				bufferReference.close();
			}
		}
		Logger2.warn("To encode animated webp please add the dependency to the animated-webp module");
		return null;
	}


	@Override
	public EventListener create(Call call) {
		// Each new call gets a listener built by _UtilJvmKt.OooO0O0 from the single target
		// listener and that call.
		return _UtilJvmKt.OooO0O0((EventListener) this.target, call);
	}

	@Override
	public Object execute() {
		int i = this.type;
		Object obj = this.target;
		switch (i) {
			case 2:
				// Type 2 returns whatever the metrics store's OooO0oO returns, and type 3 returns
				// the event store's cleanUp result.
				return ((ClientHealthMetricsStore) obj).OooO0oO();
			case 3:
				return ((EventStore) obj).cleanUp();
			case 4:
				((EventDispatcher2) obj).scheduler.flush();
				return null;
			// Any type other than 2, 3 or 4 treats target as an EventScheduler.
			default:
				EventScheduler eventScheduler = (EventScheduler) obj;
				// The loaded events are cast to an Iterable without a check. Each context is
				// dispatched with 1 as the second argument, and an empty store dispatches nothing.
				for (o0ooOOo_2 transportContext : (Iterable<o0ooOOo_2>) eventScheduler.eventStore.loadEvents()) {
					eventScheduler.dispatcher.dispatch(transportContext, 1);
				}
				return null;
		}
	}

	@Override
	public void onActivityResult(Object obj) {
		PermissionLauncherObserver permissionLauncherObserver =
			(PermissionLauncherObserver) this.target;
		// The result is cast to Boolean and reaches the adapter only when one is registered.
		Boolean bool = (Boolean) obj;
		CallbackAdapter callbackAdapter = permissionLauncherObserver.permissionHelper;
		if (callbackAdapter != null) {
			callbackAdapter.invoke(bool);
		}
		// The callback is cleared after one result, so a later result cannot reach it again.
		permissionLauncherObserver.permissionHelper = null;
	}

	@Override
	public void onTouchExplorationStateChanged(boolean enabled) {
		EndIconController endIconController = (EndIconController) this.target;
		TextView textView = endIconController.editText;
		if (textView != null) {
			// Only an edit text with input type 0 has its end icon updated.
			if (textView.getInputType() != 0) {
				return;
			}
			CheckableImageButton checkableImageButton = endIconController.endIconView;
			// 1 and 2 are ViewCompat's IMPORTANT_FOR_ACCESSIBILITY_YES and _NO. So while touch
			// exploration is on, the end icon is hidden from accessibility services, and when it
			// turns off the icon is exposed again.
			int i = enabled ? 2 : 1;
			ViewCompat.setImportantForAccessibility(checkableImageButton, i);
		}
	}

	@Override
	public void run() {
		switch (this.type) {
			case 13:
				((org.chromium.net.apihelpers.OooO00o_2) this.target).close();
				return;
			default:
				// Any type other than 13 treats the target as an o00Ooo_2 whose o00Oo0 field holds
				// the request.
				o00Ooo_2 holder = (o00Ooo_2) this.target;
				o00000OO_2 urlRequest = (o00000OO_2) holder.o00Oo0;
				// Moving the state from 1 to 4 atomically lets onResponseStarted fire at most
				// once, and only from state 1.
				if (urlRequest.OooO0o.compareAndSet(1, 4)) {
					((org.chromium.net.impl.o0000O0_2) holder.o0OoOo0).onResponseStarted(urlRequest,
						urlRequest.OooOOO0);
					return;
				}
				// When the state is not 1, the compare fails and nothing is called.
				return;
		}
	}
}
