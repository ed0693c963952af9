package events;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.Event;

/**
 * Sends a React Native event for a native view through the dispatcher that owns the view's tag.
 * The view's context must be a ReactContext; without a dispatcher the event is dropped.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void dispatchEvent(View view, Event event) {
        ReactContext context = (ReactContext) view.getContext();
        com.facebook.react.uimanager.events.EventDispatcher dispatcher =
                UIManagerHelper.getEventDispatcherForReactTag(context, view.getId());
        if (dispatcher != null) {
            dispatcher.dispatchEvent(event);
        }
    }
}
