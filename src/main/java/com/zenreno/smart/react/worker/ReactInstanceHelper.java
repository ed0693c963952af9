/*
 * Passes dev-support callbacks to a ReactContextManager; apart from onJSBundleLoadedFromServer,
 * the methods do nothing or return null. When a bundle download finishes, it turns the downloaded
 * file path into a loader and either starts context creation at once or queues the loader for
 * later.
 */
package com.zenreno.smart.react.worker;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.JavaJSExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.ReactInstanceDevHelper;

public final class ReactInstanceHelper implements ReactInstanceDevHelper {

    public final ReactContextManager contextManager;

    public ReactInstanceHelper(ReactContextManager contextManager) {
        this.contextManager = contextManager;
    }

    @Override
    public View createRootView(String appKey) {
        return null;
    }

    @Override
    public void destroyRootView(View rootView) {

    }

    @Override
    public Activity getCurrentActivity() {
        return null;
    }

    @Override
    public JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
        return null;
    }

    @Override
    public void onJSBundleLoadedFromServer() {
        ReactContextManager manager = this.contextManager;
        Log.d("ReactNative", "ReactContextManager.onJSBundleLoadedFromServer()");
        String downloadedJSBundleFile = manager.devSupportManager.getDownloadedJSBundleFile();
        // The bundle path is wrapped in a HermesHost, and that in another HermesHost, before being
        // handed on.
        HermesHost bundleLoader = new HermesHost(downloadedJSBundleFile);
        Log.d("ReactNative", "ReactContextManager.recreateReactContextInBackground()");
        // Must run on the UI thread, or the assertion fails.
        UiThreadUtil.assertOnUiThread();
        HermesHost initParams = new HermesHost(bundleLoader);
        // Run now if nothing is being created, otherwise keep it for later
        if (manager.workerThread == null) {
            manager.runCreateReactContextOnNewThread(initParams);
            return;
        }
        // A loader still waiting is overwritten, so only the latest download is built;
        // ReactContextTask with taskId 0 later runs it and clears the field.
        manager.pendingBundleLoader = initParams;
    }

    @Override
    public void onReloadWithJSDebugger(JavaJSExecutor.Factory factory) {

    }
    @Override
    public void toggleElementInspector() {

    }
}
