/*
 * Reacts to the lifecycle start and stop events. Each logs the change, updates the static
 * appInForeground flag on OooOOOO_2, then posts a ForeGroundStatusModel through
 * DeviceMessages.post.
 */
package app.events2;

import androidx.camera.core.impl.utils.AndroidLog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.badlogic.gdx.utils.OooOOOO_2;
import com.zenreno.internal.android.event.model.ForeGroundStatusModel;

public final class AppLifecycleObserver implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onForgroud() {
        AndroidLog.info("ActivityLifecycle", "应用进入前台");
        // The flag is updated before the event is posted.
        OooOOOO_2.appInForeground = true;
        // Both methods post the same model type; only its boolean tells entering from leaving the
        // foreground.
        com.facebook.appevents.cloudbridge.DeviceMessages.post(new ForeGroundStatusModel(true));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onBackground() {
        AndroidLog.info("ActivityLifecycle", "应用进入后台");
        OooOOOO_2.appInForeground = false;
        com.facebook.appevents.cloudbridge.DeviceMessages.post(new ForeGroundStatusModel(false));
    }
}
