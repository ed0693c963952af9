/*
 * Implements React Native's developer-support manager, with many developer features left as
 * no-ops. A dev-support flag decides whether exceptions go to a list of loggers, which build a
 * message from the cause chain and send non-JS errors to the red box handler, or to a default
 * exception handler. Reloading resolves the bundle URL against the packager host, prunes older
 * bundle files in the app's files directory and downloads asynchronously into one fixed file. That
 * file counts as cached only if it is newer than the app's last install or update. Packager status
 * is checked with an asynchronous /status request.
 */
package com.zenreno.smart.react.worker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.DefaultJSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.DevInternalSettings;
import com.facebook.react.devsupport.InspectorPackagerConnection;
import com.facebook.react.devsupport.JSException;
import com.facebook.react.devsupport.ReactInstanceDevHelper;
import com.facebook.react.devsupport.interfaces.RedBoxHandler;
import com.facebook.react.devsupport.interfaces.DevBundleDownloadListener;
import com.facebook.react.devsupport.interfaces.DevOptionHandler;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.devsupport.interfaces.PackagerStatusCallback;
import com.facebook.react.devsupport.interfaces.StackFrame;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import checks.NullChecks;

import devtools.DevErrorUtils;
import devtools.HttpRequests;

import files.BundleFileFilter;

import http.HeaderSet;

import httpconfig.HeaderDefaults;

import runtime.BundleDownloadCallback;
import runtime.BundleFetcher;
import runtime.ReactContextWrapper;

import okhttp3.Request;

/**
 * The settings object is built with this instance as its listener, but onInternalSettingsChanged
 * does nothing, so settings changes have no effect here.
 */
public class DevSupportManagerImpl implements
        DevSupportManager,
        DevInternalSettings.Listener {

    /**
     * This local enum shares its name with the devsupport interfaces ErrorType, so calls into
     * RedBoxHandler spell out the fully qualified type.
     */
    public enum ErrorType {
        JS,
        NATIVE,
    }

    public final ReactInstanceDevHelper reactInstanceHelper;
    public final Context appContext;
    public final String bundleUrl;
    public final BundleFetcher bundleFetcher;
    public final DefaultJSExceptionHandler nativeExceptionHandler;
    /**
     * Lives under the app's files directory at the path given to the constructor; reloads download
     * into it and hasUpToDateJSBundleInCache checks it.
     */
    public final File downloadedBundleFile;
    /**
     * Used by handleException only while dev support is enabled; the constructor seeds it with one
     * DevExceptionLogger.
     */
    public final List<ExceptionLogger> exceptionLoggers = new ArrayList<>();

    @Nullable
    public DevBundleDownloadListener bundleDownloadListener;

    /**
     * Overwritten by enableOnCreate in the constructor and by setDevSupportEnabled; it picks the
     * exception route and whether a cached bundle can count.
     */
    public boolean devSupportEnabled = false;

    @Nullable
    public RedBoxHandler redBoxHandler;

    @Nullable
    public ReactContextWrapper reactContext;
    /**
     * Shared with bundleFetcher; reload and status checks read the packager host through
     * fetcher.settings.
     */
    public DevInternalSettings devSettings;

    public InspectorPackagerConnection.OooO00o_2 inspectorConnection;

    public DevSupportManagerImpl(
            Context applicationContext,
            ReactInstanceDevHelper reactInstanceManagerHelper,
            @Nullable String packagerPathForJSBundleName,
            boolean enableOnCreate,
            @Nullable RedBoxHandler redBoxHandler,
            @Nullable DevBundleDownloadListener devBundleDownloadListener,
            @NonNull String jsDevelopmentBundlePath) {
        reactInstanceHelper = reactInstanceManagerHelper;
        appContext = applicationContext;
        bundleUrl = packagerPathForJSBundleName;

        // The settings are created before bundleFetcher because the fetcher is constructed from
        // them.
        devSettings =
                new DevInternalSettings(applicationContext, this);

        // Prepare connection inspector
        inspectorConnection = new InspectorPackagerConnection.OooO00o_2();
        // Prepare dev bundle loader
        bundleFetcher = new BundleFetcher(devSettings);
        // The devBundleDownloadListener argument is not kept; the field stays null.
        bundleDownloadListener = null;
        downloadedBundleFile = new File(applicationContext.getFilesDir(), jsDevelopmentBundlePath);
        nativeExceptionHandler =
                new DefaultJSExceptionHandler();
        devSupportEnabled = enableOnCreate;
        this.redBoxHandler = redBoxHandler;
        // DevExceptionLogger's constructor ignores its argument, so passing null is fine.
        exceptionLoggers.add(new DevExceptionLogger(null));
    }

    /**
     * Always logs the throwable; the red box appears only if a handler is set, with frames
     * converted from the Java stack trace.
     */
    public void reportNativeException(String message, Throwable e) {
        Log.e("ReactNative", "Exception in native call", e);
        StackFrame[] stackFrames = DevErrorUtils.convertJavaStackTrace(e);
        // Reading the field once means the null check and the call use the same handler even if
        // the field is reassigned meanwhile.
        RedBoxHandler handler = redBoxHandler;
        if (handler != null) {
            handler.handleRedbox(message, stackFrames, com.facebook.react.devsupport.interfaces.ErrorType.NATIVE);
        }
    }

    @Override
    public DeveloperSettings getDevSettings() {
        return devSettings;
    }

    @Override
    public boolean getDevSupportEnabled() {
        return devSupportEnabled;
    }

    @Override
    public String getJSBundleURLForRemoteDebugging() {
        return null;
    }

    // ===== DevSupportManager Internal Details ===== //

    @Override
    public String getSourceUrl() {
        return "";
    }

    @Override
    public String getDownloadedJSBundleFile() {
        return downloadedBundleFile.getAbsolutePath();
    }

    @Override
    public void setHotModuleReplacementEnabled(boolean isHotModuleReplacementEnabled) {

    }

    @Override
    public void setRemoteJSDebugEnabled(boolean remoteJSDebugEnabled) {
        // do nothing, not supported
    }

    @Override
    public void setReloadOnJSChangeEnabled(boolean enabled) {
        // do nothing, not supported
    }

    @Override
    public void setFpsDebugEnabled(
            boolean fpsDebugEnabled) {
        // do nothing, not supported
    }

    @Override
    public void stopInspector() {
        // do nothing, not supported
    }

    @Override
    @Nullable
    public StackFrame[] getLastErrorStack() {
        // do nothing, not supported
        return null;
    }

    @Override
    @Nullable
    public String getLastErrorTitle() {
        // do nothing, not supported
        return null;
    }

    /**
     * Returns false when dev support is off, the file is missing or the package lookup fails. For
     * example, a file modified at 2000 ms with an app update at 1500 ms is current, but an update
     * at 2500 ms makes it stale.
     */
    @Override
    public boolean hasUpToDateJSBundleInCache() {
        if (devSupportEnabled && downloadedBundleFile.exists()) {
            try {
                String packageName = appContext.getPackageName();
                PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(packageName, 0);
                // The cached bundle is only valid if it is newer than the installed app
                if (downloadedBundleFile.lastModified() > packageInfo.lastUpdateTime) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("ReactNative", "DevSupport is unable to get current app info");
            }
        }
        return false;
    }

    // == Unimplemented methods == //

    @Override
    public void onNewReactContextCreated(ReactContext context) {
        // Throws unconditionally, so any caller that reaches this gets a RuntimeException.
        throw new RuntimeException("Should not be called");
    }

    @Override
    public void onReactInstanceDestroyed(ReactContext context) {
        throw new RuntimeException("Should not be called");
    }

    @Override
    public void startInspector() {

    }

    /**
     * Loggers run in list order only when dev support is on; otherwise the default handler takes
     * the exception.
     */
    @Override
    public void handleException(Exception e) {
        if (devSupportEnabled) {
            for (ExceptionLogger logger : exceptionLoggers) {
                logger.log(e);
            }
        } else {
            nativeExceptionHandler.handleException(e);
        }
    }

    @Override
    public void showNewJSError(String message, ReadableArray details, int errorCookie) {
        // The JS details array is turned into StackFrame objects by DevErrorUtils.
        StackFrame[] stackFrames = DevErrorUtils.convertJsStackTrace(details);
        ErrorType errorType = ErrorType.JS;
        RedBoxHandler handler = redBoxHandler;
        if (handler != null && errorType == ErrorType.NATIVE) {
            handler.handleRedbox(message, stackFrames, com.facebook.react.devsupport.interfaces.ErrorType.NATIVE);
        }
    }

    /**
     * Sends the message and converted frames to the red box as a JS error whenever a handler is
     * set.
     */
    @Override
    public void updateJSError(String message, ReadableArray details, int errorCookie) {
        StackFrame[] stackFrames = DevErrorUtils.convertJsStackTrace(details);
        RedBoxHandler handler = redBoxHandler;
        if (handler != null) {
            handler.handleRedbox(message, stackFrames, com.facebook.react.devsupport.interfaces.ErrorType.JS);
        }
    }

    @Override
    public void addCustomDevOption(String optionName, DevOptionHandler optionHandler) {
        // do nothing, not supported
    }

    @Override
    public void showDevOptionsDialog() {
        // do nothing, not supported
    }

    @Override
    public void onInternalSettingsChanged() {
        // do nothing, not supported
    }

    @Override
    public void toggleElementInspector() {
        // do nothing, not supported
    }

    @Override
    public void setDevSupportEnabled(boolean isDevSupportEnabled) {
        devSupportEnabled = isDevSupportEnabled;
    }

    /**
     * Must run on the UI thread, and bundleUrl must be non-null here even though the constructor
     * accepts null.
     */
    @Override
    public void handleReloadJS() {
        UiThreadUtil.assertOnUiThread();
        final HeaderSet headers = HeaderDefaults.DEFAULT;
        NullChecks.checkNotNull(bundleUrl);
        String url = bundleUrl;
        // Relative bundle paths are resolved against the packager host
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = String.format(Locale.US, "http://%s/%s", bundleFetcher.settings.OooO0OO.OooO00o(), url);
        }
        URL parsedUrl;
        try {
            parsedUrl = new URL(url);
        } catch (MalformedURLException e) {
            // A malformed URL ends the reload silently, with no file pruning and no download.
            return;
        }
        // The host and port fill a string resource; URL.getPort gives -1 when the URL has no
        // explicit port.
        Log.d("ReactNative", appContext.getString(2131755109, parsedUrl.getHost() + ":" + parsedUrl.getPort()));

        // Delete all but the last four matching bundle files
        String[] bundleFiles = appContext.getFilesDir().list(BundleFileFilter.INSTANCE);
        // With six matching files, indices 0 and 1 are deleted and four remain; with four or fewer
        // nothing is removed.
        if (bundleFiles.length > 4) {
            for (int i = 0; i < bundleFiles.length - 4; i++) {
                new File(appContext.getFilesDir(), bundleFiles[i]).delete();
            }
        }

        // The callback wraps this manager and is handed to the response handler below.
        BundleDownloadCallback downloadCallback = new BundleDownloadCallback(this);
        Request request = new Request.Builder().url(url).build();
        (bundleFetcher.currentCall = bundleFetcher.httpClient.newCall(request))
                .enqueue(new BundleResponseCall(bundleFetcher, downloadCallback, downloadedBundleFile));
    }

    @Override
    public void hideRedboxDialog() {
        // do nothing, not supported
    }

    @Override
    public void isPackagerRunning(PackagerStatusCallback callback) {
        BundleFetcher fetcher = bundleFetcher;
        String host = fetcher.settings.OooO0OO.OooO00o();
        Request request = HttpRequests.forUrl(String.format(Locale.US, "http://%s/status", host.trim()));
        // The result arrives asynchronously through PackagerStatusCall, which receives the fetcher
        // and the caller's callback.
        fetcher.httpClient.newCall(request).enqueue(new PackagerStatusCall(fetcher, callback));
    }

    /**
     * Receives exceptions from handleException while dev support is enabled.
     */
    public interface ExceptionLogger {
        void log(Exception e);
    }

    /**
     * As an inner class it reads the enclosing manager's redBoxHandler and calls its
     * reportNativeException.
     */
    public class DevExceptionLogger
            implements ExceptionLogger {

        public DevExceptionLogger(BundleDownloadCallback callback) {
        }

        @Override
        public void log(Exception e) {
            // String.valueOf turns a null message into "null". A message "A" with a cause "B"
            // gives "A\n\nB", and a null cause message is appended as "null".
            StringBuilder errorMessage = new StringBuilder(String.valueOf(e.getMessage()));
            Throwable cause = e.getCause();
            while (cause != null) {
                errorMessage.append("\n\n");
                errorMessage.append(cause.getMessage());
                cause = cause.getCause();
            }
            // A JSException is logged, and its JS stack is added after the cause messages.
            if (e instanceof JSException) {
                Log.e("ReactNative", "Exception in native call from JS", e);
                errorMessage.append("\n\n").append(((JSException) e).getStack());
                StackFrame[] stackFrames = new StackFrame[0];
                ErrorType errorType = ErrorType.JS;
                RedBoxHandler handler = redBoxHandler;
                if (handler != null && errorType == ErrorType.NATIVE) {
                    handler.handleRedbox(errorMessage.toString(), stackFrames, com.facebook.react.devsupport.interfaces.ErrorType.NATIVE);
                }
            } else {
                // Any other exception goes to the red box as a native error, carrying the joined
                // cause messages.
                reportNativeException(errorMessage.toString(), e);
            }
        }
    }
}
