/*
 * Saved-state factory that returns a new ConversationStateViewModel on each create, ignoring the
 * key, the requested class and the handle.
 */
package zendesk.messaging.android.internal.conversationscreen;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ConversationStateViewModelFactory extends AbstractSavedStateViewModelFactory {

    public ConversationStateViewModelFactory(SavedStateRegistryOwner owner, Bundle bundle) {
        // owner and bundle are used only by the AndroidX base class.
        super(owner, bundle);
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        return new ConversationStateViewModel();
    }
}
