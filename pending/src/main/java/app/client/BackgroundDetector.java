/*
 * Tracks whether the app's UI is in the foreground or background through one shared detector that
 * receives activity lifecycle and memory-trim callbacks. An activity being created or resumed
 * flips inBackground from true to false, and a UI-hidden trim flips it from false to true. Each
 * flip runs the listeners once with the new state. Because the flag is switched with
 * compareAndSet, repeated events in the same state notify no one. Callbacks arrive only after
 * initialize has registered the shared instance with an Application.
 */
package app.client;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.BackgroundDetector$BackgroundStateChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundDetector implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Single shared detector: initialize registers this object and notifyListeners locks on it.
     */
    public static final BackgroundDetector instance = new BackgroundDetector();
    public final AtomicBoolean inBackground = new AtomicBoolean();
    public final AtomicBoolean hasActivity = new AtomicBoolean();
    public final ArrayList<BackgroundDetector$BackgroundStateChangeListener> listeners = new ArrayList<>();
    /**
     * Read and set only under the instance's lock, so calling initialize again does not register
     * the same callbacks twice.
     */
    public boolean registered = false;

    public static void initialize(Application application) {
        BackgroundDetector backgroundDetector = BackgroundDetector.instance;
        synchronized (backgroundDetector) {
            if(!backgroundDetector.registered){
                application.registerActivityLifecycleCallbacks(backgroundDetector);
                application.registerComponentCallbacks(backgroundDetector);
                backgroundDetector.registered = true;
            }
        }
    }

    /**
     * Calls each listener in list order while holding the shared instance's lock, so two
     * notifications never run at the same time.
     */
    public final void notifyListeners(final boolean inBackground) {
        synchronized(BackgroundDetector.instance){
            Iterator<BackgroundDetector$BackgroundStateChangeListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onBackgroundStateChanged(inBackground);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // True only when the app was marked as in the background. For example, the first activity
        // at launch finds false and notifies nobody.
        boolean wasInBackground = inBackground.compareAndSet(true, false);
        hasActivity.set(true);
        if(wasInBackground){
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        boolean wasInBackground = inBackground.compareAndSet(true, false);
        hasActivity.set(true);
        if(wasInBackground){
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int i) {
        // The app's UI was hidden: report the switch to background once
        if(i == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && inBackground.compareAndSet(false, true)){
            hasActivity.set(true);
            notifyListeners(true);
        }
    }
}
