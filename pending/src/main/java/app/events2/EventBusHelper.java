package app.events2;

import org.greenrobot.eventbus.EventBus;

public final class EventBusHelper {
    public EventBus eventBus;

    /**
     * An already registered subscriber is skipped, so repeated calls register it once. Unlike
     * unregister, null is not filtered here.
     */
    public final void register(Object any) {
        EventBus eventBus = this.eventBus;
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.OooO0O0.containsKey(any);
        }
        if (!registered) {
            eventBus.OooO(any);
        }
    }

    public final synchronized void unregister(Object any) {
        if (any != null) {
            EventBus eventBus = this.eventBus;
            boolean registered;
            synchronized (eventBus) {
                registered = eventBus.OooO0O0.containsKey(any);
            }
            if (registered) {
                this.eventBus.OooOO0o(any);
            }
        }
    }
}
