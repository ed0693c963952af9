/*
 * Stateless singleton page that opens the React page named RRMessageSet with no data bundle. Any
 * two instances compare equal, the hash is a fixed constant, and toString gives
 * PageMessageSettings; navigate throws on a null activity before it launches anything.
 */
package com.zenreno.smart.refactor.usecase;

import androidx.fragment.app.FragmentActivity;

public final class MessageSettingsUseCase extends AppPage {
    public static final MessageSettingsUseCase INSTANCE;

    static {
        MessageSettingsUseCase messageSettingsUseCase = new MessageSettingsUseCase();
        INSTANCE = messageSettingsUseCase;
    }

    @Override
    public final void navigate(FragmentActivity activity) {
        activity.getClass();
        openReactPage(activity, "RRMessageSet", null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof MessageSettingsUseCase) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -30187416;
    }

    @Override
    public final String toString() {
        return "PageMessageSettings";
    }
}
