/*
 * Holds ImageViewerState for the image viewer, seeded with the default messaging theme and a null
 * second value; `state` is derived from `mutableState`.
 */
package zendesk.messaging.android.internal.conversationscreen;

import androidx.lifecycle.ViewModel;

import app.messaging.items.MessagingTheme;

import kotlinx.coroutines.flow.o00OO_2;
import kotlinx.coroutines.flow.oo00oO_2;

public final class ConversationStateViewModel extends ViewModel {
    public final oo00oO_2 mutableState = kotlinx.coroutines.flow.OooOOO0_2.OooO0OO(new ImageViewerState(MessagingTheme.DEFAULT, null));
    public final o00OO_2 state = kotlinx.coroutines.flow.OooOOO0_2.OooO(mutableState);
}
