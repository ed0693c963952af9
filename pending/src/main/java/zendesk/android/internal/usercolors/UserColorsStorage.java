/*
 * Reads and writes the user's light and dark colors through a StorageScope. Each access runs
 * inside withContext on the scope's dispatcher, so storage work goes through that one dispatcher.
 * setUserColors either clears storage or saves a UserColorsSchemePersistence built from the two
 * values.
 */
package zendesk.android.internal.usercolors;

import com.facebook.appevents.cloudbridge.OooO0o_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;

import app.bluetooth.o00O0O0_2;

public final class UserColorsStorage {

    public final StorageScope storageScope;

    public UserColorsStorage(StorageScope storageScope) {
        this.storageScope = storageScope;
    }

    /**
     * Suspends on the storage dispatcher and returns whatever UserColorsStorage$getUserColors$2
     * produces.
     */
    public final Object getUserColors(Continuation continuation) {
        StorageScope storageScope = this.storageScope;
        return BuildersKt.withContext(storageScope.scope, new UserColorsStorage$getUserColors$2(storageScope, null), continuation);
    }

    /** Clears the stored colors when both are null, otherwise stores them. */
    public final Object setUserColors(o00O0O0_2 light, o00O0O0_2 dark, Continuation continuation) {
        StorageScope storageScope = this.storageScope;
        if (light == null && dark == null) {
            Object OooOooO = BuildersKt.withContext(storageScope.scope, new UserColorsStorage$clear$2(storageScope, null), continuation);
            if (OooOooO != CoroutineSingletons.COROUTINE_SUSPENDED) {
                OooOooO = Unit.INSTANCE;
            }
            // If withContext suspended, the COROUTINE_SUSPENDED marker is passed up so the caller
            // resumes later. Any completed result is replaced by Unit.
            return OooOooO == CoroutineSingletons.COROUTINE_SUSPENDED ? OooOooO : Unit.INSTANCE;
        }
        // This is reached when at least one side is non-null; each side is converted by
        // OooO0o_2.OooOo0 before it is stored.
        UserColorsSchemePersistence userColorsSchemePersistence = new UserColorsSchemePersistence(OooO0o_2.OooOo0(light), OooO0o_2.OooOo0(dark));
        Object OooOooO2 = BuildersKt.withContext(storageScope.scope, new UserColorsStorage$setUserColors$2(storageScope, userColorsSchemePersistence, null), continuation);
        if (OooOooO2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
            OooOooO2 = Unit.INSTANCE;
        }
        return OooOooO2 == CoroutineSingletons.COROUTINE_SUSPENDED ? OooOooO2 : Unit.INSTANCE;
    }
}
