/*
 * Supplies the serializer for UserColorsPersistence, which is the shared AfterLoginUseCase
 * singleton.
 */
package zendesk.android.internal.usercolors;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class UserColorsPersistenceCompanion {
    @NotNull
    public final KSerializer<UserColorsPersistence> serializer() {
        return AfterLoginUseCase.INSTANCE;
    }
}
