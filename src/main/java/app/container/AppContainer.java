/*
 * Lazily builds one process-wide container that holds a single UserSession, backed by a
 * StorageProvider, and an AgreementLoader. getInstance creates it with double-checked locking, and
 * the other static accessors just return getInstance. The session fields are aliases of one
 * object, so a change made through any of them shows through all of them.
 */
package app.container;

import app.network.AgreementLoader;
import app.network.UserSession;
import app.storage.StorageProvider;

import com.zenreno.smart.sdk.SdkUtils;

/**
 * Process-wide holder of the signed-in user's session and the agreement loader. The session
 * fields all name the same UserSession.
 */
public final class AppContainer {

    /**
     * volatile makes a thread that sees a non-null instance outside the lock also see a fully
     * constructed container.
     */
    private static volatile AppContainer instance;

    public final UserSession userSession;
    public final UserSession session;
    public final UserSession userSource;
    public final UserSession userManager;
    public final UserSession userProvider;
    public final UserSession loginSession;
    public final UserSession userService;
    public final AgreementLoader dataAdapter;

    private AppContainer() {
        UserSession current = new UserSession();
        // SdkUtils.appContext is read only once, when the container is first built.
        current.storage = new StorageProvider(SdkUtils.appContext);
        this.userSession = current;
        this.session = current;
        this.userSource = current;
        this.userManager = current;
        this.userProvider = current;
        this.loginSession = current;
        this.userService = current;
        this.dataAdapter = new AgreementLoader();
    }

    public static AppContainer getInstance() {
        AppContainer container = instance;
        if (container == null) {
            synchronized (AppContainer.class) {
                // Read again under the lock, because another thread may have built the container
                // between the first check and taking the lock.
                container = instance;
                if (container == null) {
                    container = new AppContainer();
                    instance = container;
                }
            }
        }
        return container;
    }

    public static AppContainer get() {
        return getInstance();
    }

    public static AppContainer current() {
        return getInstance();
    }

    public static AppContainer instance() {
        return getInstance();
    }

    public static AppContainer currentSession() {
        return getInstance();
    }

    /** Signed in while a user is stored for the session. */
    public boolean isLoggedIn() {
        return userSession.getUser() != null;
    }
}
