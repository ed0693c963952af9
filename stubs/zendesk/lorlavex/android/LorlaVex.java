// Stands in for the chat SDK's conversation client (zendesk.lorlavex.android.LorlaVex), which no registry serves.
package zendesk.lorlavex.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The conversation client of one integration: its settings and the listeners of its events. */
public final class LorlaVex {
    private final Settings settings;
    private final List<LorlaVexEventListener> listeners = new CopyOnWriteArrayList<>();

    public LorlaVex(String integrationId) {
        this.settings = new Settings(new Integration(integrationId));
    }

    /** The client's settings. */
    public Settings OooO00o() {
        return settings;
    }

    /** Registers a listener for the client's events. */
    public void OooOOo0(LorlaVexEventListener listener) {
        listeners.add(listener);
    }

    /** The client's settings; OooO0Oo is the integration it talks to. */
    public static final class Settings {
        public final Integration OooO0Oo;

        public Settings(Integration integration) {
            this.OooO0Oo = integration;
        }
    }

    /** An integration; OooO00o is its id. */
    public static final class Integration {
        public final String OooO00o;

        public Integration(String id) {
            this.OooO00o = id;
        }
    }
}
