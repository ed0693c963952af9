/*
 * Implements the React Native dev-support interface for a worker context, with many methods left
 * empty or returning null. A reload downloads the JS bundle from the debug server through the
 * shared DevServerClient into a file in the app's files directory, after trimming matching cached
 * files; a BundleDownloadListener built on this manager receives the result. Exceptions go either
 * to the registered loggers or to a DefaultJSExceptionHandler, depending on devSupportEnabled.
 * Java errors and JS error updates reach the RedBoxController when one is set. The same client
 * also serves the packager status check and synchronous resource downloads.
 */
package com.zenreno.smart.react.worker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.utils.executor.OooOOO_2;

import com.facebook.internal.LogFileFilter;
import com.facebook.react.R;
import com.facebook.react.bridge.DefaultJSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.SurfaceDelegate;
import com.facebook.react.devsupport.InspectorPackagerConnection;
import com.facebook.react.devsupport.StackTraceHelper;
import com.facebook.react.devsupport.interfaces.BundleLoadCallback;
import com.facebook.react.devsupport.interfaces.DevOptionHandler;
import com.facebook.react.devsupport.interfaces.DevSplitBundleCallback;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.devsupport.interfaces.ErrorCustomizer;
import com.facebook.react.devsupport.interfaces.ErrorType;
import com.facebook.react.devsupport.interfaces.PackagerStatusCallback;
import com.facebook.react.devsupport.interfaces.RedBoxHandler;
import com.facebook.react.devsupport.interfaces.StackFrame;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;

import com.google.android.gms.internal.fido.WeakHandler;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import okio.Okio;
import okio.Sink;

public final class ReactDevSupportManager implements DevSupportManager, DevInternalSettings$Listener {
    public final Context context;

    public final InspectorPackagerConnection.BundleStatus bundleStatus;
    /**
     * Built with this manager as its listener; it supplies the debug server host used in every URL
     * built here.
     */
    public final DevServerSettings devSettings;
    /**
     * Receives Java errors and JS error updates; it may be null, and each use checks for that.
     */
    public final RedBoxController redBoxHandler;
    public final ReactInstanceHelper instanceHelper;

    /**
     * Target of bundle downloads and the file checked by hasUpToDateJSBundleInCache;
     * getDownloadedJSBundleFile reports its absolute path.
     */
    public final File bundleFile;
    /**
     * Shared by the bundle download, the status check and resource downloads; its currentCall
     * holds the last bundle download started here.
     */
    public final DevServerClient httpClient;
    /**
     * Path given to the constructor and reloaded by handleReloadJS; it may already be a full http
     * or https URL.
     */
    public final String jsBundlePath;
    /**
     * Raw list whose entries handleException casts to DevSupportManagerImpl$ExceptionLogger; the
     * constructor adds one JsExceptionLogger.
     */
    public final ArrayList exceptionLoggers;
    public final DefaultJSExceptionHandler exceptionHandler;
    public BundleLoaderHolder bundleLoader;

    /**
     * Starts false; it gates both the cache freshness check and whether handleException uses the
     * loggers or the default handler.
     */
    public boolean devSupportEnabled = false;
    public ReactDevSupportManager(Context context, ReactInstanceHelper instanceHelper, String jsBundlePath, RedBoxController redBoxHandler, String jsBundleFilename) {
        this.exceptionLoggers = new ArrayList();
        this.instanceHelper = instanceHelper;
        this.context = context;
        this.jsBundlePath = jsBundlePath;
        // The settings must exist before the DevServerClient, which reads them, is built.
        this.devSettings = new DevServerSettings(context, this);
        this.bundleStatus = new InspectorPackagerConnection.BundleStatus();
        this.httpClient = new DevServerClient(this.devSettings);
        // The bundle lives in the app's private files directory under the given name.
        this.bundleFile = new File(context.getFilesDir(), jsBundleFilename);
        this.exceptionHandler = new DefaultJSExceptionHandler();
        this.devSupportEnabled = false;
        this.redBoxHandler = redBoxHandler;

        this.exceptionLoggers.add(new JsExceptionLogger(this));
    }

    @Override
    public RedBoxHandler getRedBoxHandler() {
        return null;
    }

    @Override
    public void reloadSettings() {

    }

    @Override
    public void handleReloadJS() {
        // Must be called on the UI thread; the assertion fails otherwise.
        UiThreadUtil.assertOnUiThread();
        OooOOO_2.checkNotNull(this.jsBundlePath);
        String scriptUrl = this.jsBundlePath;
        if (!scriptUrl.startsWith("http://") && !scriptUrl.startsWith("https://")) {
            scriptUrl = OooOO0O_2.OooOOO0(
                    "http://",
                    this.httpClient.devSettings.debugServerSettings.getDebugServerHost(),
                    "/",
                    scriptUrl);
        }
        this.reloadJSFromServer(scriptUrl);
    }

    @Override
    public boolean  hasUpToDateJSBundleInCache() {
        Context applicationContext = this.context;
        // The cache is checked only with dev support on and the file present; otherwise the answer
        // is false.
        if (this.devSupportEnabled && this.bundleFile.exists()) {
            try {
                String packageName = applicationContext.getPackageName();
                PackageInfo pInfo =
                        applicationContext.getPackageManager().getPackageInfo(packageName, 0);
                long cacheLastModifiedTime = bundleFile.lastModified();
                // Fresh means written after the app's last install or update: a file modified at
                // 2000 against a lastUpdateTime of 1500 returns true, while equal times return
                // false.
                if (cacheLastModifiedTime > pInfo.lastUpdateTime) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is logged and treated as having no usable cache.
                Log.e("ReactNative", "DevSupport is unable to get current app info");
            }
        }

        return false;
    }

    @Override
    public void reloadJSFromServer(final String bundleURL, final BundleLoadCallback callback) {

    }

    @Override
    public void reloadJSFromServer(String bundleURL) {
        Object[] formatArgs;
        URL url;
        try {
            formatArgs = new Object[1];
            // An unparseable URL returns quietly, with nothing logged or downloaded.
            url = new URL(bundleURL);
        } catch (MalformedURLException e) {
            return;
        }

        formatArgs[0] = url.getHost() + ":" + url.getPort();
        Log.d("ReactNative", this.context.getString(R.string.catalyst_loading_from_url, formatArgs));

        // Trim the matching cached files down to four
        File filesDir = this.context.getFilesDir();
        // The files deleted are the first files.length - 4 in the order list returns them: with 6
        // matches, indexes 0 and 1 go and 4 remain; with 4 or fewer, nothing is removed.
        String [] files = filesDir.list(new WorkerBundleFilter());
        if (files.length>4) {
            for (int i = 0; i < files.length - 4; i++) {
                new File(filesDir,files[i]).delete();
            }
        }

        BundleDownloadListener listener = new BundleDownloadListener(this);
        Request request = (new Request.Builder()).url(bundleURL).build();
        Call newCall = this.httpClient.client.newCall(request);
        // Stored on the client before enqueueing, so the download in flight can be reached through
        // currentCall.
        this.httpClient.currentCall = newCall;
        // Runs asynchronously on OkHttp's dispatcher; the callback gets the client, the listener
        // built on this manager and bundleFile.
        newCall.enqueue(new BundleDownloadCallback(this.httpClient, listener, this.bundleFile));
    }

    @Override
    public void showDevOptionsDialog() {

    }

    @Override
    public View createRootView(String appKey) {
        return null;
    }

    @Override
    public void destroyRootView(View rootView) {

    }

    @Override
    public SurfaceDelegate createSurfaceDelegate(String moduleName) {
        return null;
    }

    @Override
    public void setDevSupportEnabled(boolean isDevSupportEnabled) {
        this.devSupportEnabled = isDevSupportEnabled;
    }

    @Override
    public boolean getDevSupportEnabled() {
        return devSupportEnabled;
    }

    @Override
    public DeveloperSettings getDevSettings() {
        return devSettings;
    }

    @Override
    public void onNewReactContextCreated(ReactContext context) {
        // Callers must not use this hook; it always throws.
        throw new RuntimeException("Should not be called");
    }

    @Override
    public void onReactInstanceDestroyed(ReactContext reactContext) {
        // Always throws, like onNewReactContextCreated.
        throw new RuntimeException("Should not be called");
    }

    @Override
    public String getSourceMapUrl() {
        return "";
    }

    @Override
    public String getJSBundleURLForRemoteDebugging() {
        return null;
    }

    @Override
    public String getSourceUrl() {
        return "";
    }

    @Override
    public String getDownloadedJSBundleFile() {
        // Returns the download target's path whether or not the file exists yet;
        // onJSBundleLoadedFromServer builds its loader from this value.
        return this.bundleFile.getAbsolutePath();
    }

    @Override
    public ErrorType getLastErrorType() {
        return null;
    }

    @Override
    public StackFrame[] getLastErrorStack() {
        return null;
    }

    @Override
    public String getLastErrorTitle() {
        return null;
    }

    @Override
    public int getLastErrorCookie() {
        return 0;
    }

    @Override
    public void handleException(Exception e) {
        // With dev support on, every registered logger sees the exception; otherwise only
        // DefaultJSExceptionHandler handles it.
        if (this.devSupportEnabled) {
            for (DevSupportManagerImpl$ExceptionLogger logger : (ArrayList<DevSupportManagerImpl$ExceptionLogger>) this.exceptionLoggers) {
                logger.log(e);
            }
        } else {
            this.exceptionHandler.handleException(e);
        }
    }

    @Override
    public void showNewJavaError(String message, Throwable e) {
        Log.e("ReactNative", "Exception in native call", e);
        // The Java stack is converted to StackFrames and, when a RedBoxController is set, reported
        // to it as a NATIVE error.
        StackFrame[] stack = StackTraceHelper.convertJavaStackTrace(e);
        ErrorType errorType = ErrorType.JS;
        if (this.redBoxHandler != null) {
            this.redBoxHandler.handleRedbox(message, stack, ErrorType.NATIVE);
        }

    }

    @Override
    public void showNewJSError(String message, ReadableArray details, int errorCookie) {
        StackFrame[] stack = StackTraceHelper.convertJsStackTrace(details);
        ErrorType errorType = ErrorType.JS;
        if (this.redBoxHandler != null && errorType == ErrorType.NATIVE) {
            this.redBoxHandler.handleRedbox(message, stack, ErrorType.NATIVE);
        }

    }

    @Override
    public void updateJSError(String message, ReadableArray details, int errorCookie) {
        // Updates are reported as JS errors to the RedBoxController, which logs them only while
        // its manager has dev support on.
        StackFrame[] stack = StackTraceHelper.convertJsStackTrace(details);
        if (this.redBoxHandler != null) {
            this.redBoxHandler.handleRedbox(message, stack, ErrorType.JS);
        }

    }

    @Override
    public void hideRedboxDialog() {

    }

    @Override
    public void registerErrorCustomizer(ErrorCustomizer errorCustomizer) {

    }

    @Override
    public Pair processErrorCustomizers(Pair errorInfo) {
        return null;
    }

    @Override
    public void startInspector() {

    }

    @Override
    public void stopInspector() {

    }

    @Override
    public void addCustomDevOption(String name, DevOptionHandler devOptionHandler) {

    }

    @Override
    public void isPackagerRunning(PackagerStatusCallback callback) {
        // Asynchronous: the method returns at once, and the HermesHost wrapping the callback
        // receives the OkHttp result of a GET to /status on the trimmed debug server host.
        DevServerClient serverClient = this.httpClient;
        String debugServerHost = serverClient.devSettings.debugServerSettings.getDebugServerHost();
        Locale locale = Locale.US;
        String url = OooOO0O_2.OooOO0o("http://", debugServerHost.trim(), "/status");
        Request request = (new Request.Builder()).url(url).build();
        Call call = serverClient.client.newCall(request);
        HermesHost listener = new HermesHost(callback);
        call.enqueue(listener);
    }

    @Override
    public void setHotModuleReplacementEnabled(boolean isHotModuleReplacementEnabled) {

    }

    @Override
    public void setPackagerLocationCustomizer(PackagerLocationCustomizer packagerLocationCustomizer) {

    }

    @Override
    public void setFpsDebugEnabled(boolean isFpsDebugEnabled) {

    }

    @Override
    public void setRemoteJSDebugEnabled(boolean isRemoteJSDebugEnabled) {

    }

    @Override
    public void toggleElementInspector() {

    }

    @Override
    public void loadSplitBundleFromServer(String bundlePath, DevSplitBundleCallback callback) {

    }

    @Override
    public Activity getCurrentActivity() {
        return null;
    }

    @Override
    public File downloadBundleResourceFromUrlSync(String resourceURL, File outputFile) {
        // execute blocks the calling thread, and Android rejects network calls on the main thread,
        // so this must be called from a background thread.
        DevServerClient serverClient = this.httpClient;
        String debugServerHost = serverClient.devSettings.debugServerSettings.getDebugServerHost();
        Locale locale = Locale.US;
        String url = OooOO0O_2.OooOOO0("http://", debugServerHost.trim(), "/", resourceURL);
        Request request = (new Request.Builder()).url(url).build();

        // try-with-resources closes the response on every path.
        try (Response response = serverClient.client.newCall(request).execute()) {
            // A non-2xx status yields null, and nothing is written.
            if (!response.isSuccessful()) {
                return null;
            }

            // Okio.sink opens outputFile for writing and replaces its contents.
            Sink sink = Okio.sink(outputFile);
            try {
                Okio.buffer(response.body().source()).readAll(sink);
            } catch (Throwable error) {
                if (sink != null) {
                    try {
                        sink.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }

                throw error;
            }

            if (sink != null) {
                sink.close();
            }

            // On success the same File that was passed in is returned.
            return outputFile;
        } catch (Exception e) {
            String message = OooOO0O_2.OooOOO("Failed to fetch resource synchronously - resourcePath: \"", resourceURL, "\", outputFile: \"", outputFile.getAbsolutePath(), "\"");
            Log.e("ReactNative", message, e);
            return null;
        }
    }
}
