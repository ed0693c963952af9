/*
 * Stateless singleton page that starts the message center activity directly, with no extras,
 * through the AppUiUtils transition launch instead of the React or home-tab helpers. Any two
 * instances compare equal, the hash is a fixed constant, and toString gives MessageEntry. navigate
 * throws on a null activity before it builds the intent.
 */
package com.zenreno.smart.refactor.usecase;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity;
import com.zenreno.smart.utils.AppUiUtils;

public final class MessageEntryUseCase extends AppPage {
    public static final MessageEntryUseCase INSTANCE;

    static {
        MessageEntryUseCase messageEntryUseCase = new MessageEntryUseCase();
        INSTANCE = messageEntryUseCase;
    }

    @Override
    public final void navigate(FragmentActivity activity) {
        activity.getClass();
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        AppUiUtils.startActivityWithTransition(activity, intent);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof MessageEntryUseCase) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -1533367394;
    }

    @Override
    public final String toString() {
        return "MessageEntry";
    }
}
