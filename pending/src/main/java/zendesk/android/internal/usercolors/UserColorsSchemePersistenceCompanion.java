/*
 * Returns the one shared UserColorsSchemePersistenceSerializer instance, so every caller encodes
 * UserColorsSchemePersistence with the same descriptor and logic.
 */
package zendesk.android.internal.usercolors;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class UserColorsSchemePersistenceCompanion {
    @NotNull
    public final KSerializer<UserColorsSchemePersistence> serializer() {
        return UserColorsSchemePersistenceSerializer.INSTANCE;
    }
}
