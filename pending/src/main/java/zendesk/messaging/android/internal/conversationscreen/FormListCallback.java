/*
 * Two-argument callbacks that carry a conversation id and a target whose type depends on the
 * variant. Variant 0 treats the target as a ConversationScreenCoordinator and passes a stored form
 * and its serialized text to the updateListOfStoredForm block. Other variants treat the target as
 * a ConversationScreenViewModel and dispatch SendFormResponse. When the conversation id is null,
 * both only return Unit.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import formstorage.StoredForm;
import uimodel.FormState;

/** Variant 0 stores a serialized form; variant 1 sends a form response. */
public final class FormListCallback implements Function2 {
    public final int variant;

    public final String conversationId;

    /**
     * Holds a coordinator for variant 0 and a view model for any other variant. A mismatch fails
     * at the cast in invoke.
     */
    public final Object target;

    public FormListCallback(int variant, Object target, String conversationId) {
        this.variant = variant;
        this.conversationId = conversationId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0: {
                ConversationScreenCoordinator conversationScreenCoordinator = (ConversationScreenCoordinator) this.target;
                StoredForm storedForm = (StoredForm) first;
                String serialized = (String) second;
                // Both arguments are checked before the id, so a null form throws even when the id
                // is null.
                Intrinsics.checkNotNullParameter(storedForm, "form");
                Intrinsics.checkNotNullParameter(serialized, "serialized");
                String conversationId = this.conversationId;
                if (conversationId != null) {
                    ConversationScreenViewModel conversationScreenViewModel = conversationScreenCoordinator.store;
                    // Calling getClass forces a null check, so a coordinator without a store
                    // throws before anything is scheduled.
                    conversationScreenViewModel.getClass();
                    // The scope comes from androidx.lifecycle.o00Oo0_2.OooOOO0 applied to the view
                    // model, not from the coordinator's lifecycleScope.
                    kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOOO0(conversationScreenViewModel), null, null, new ConversationScreenViewModel$updateListOfStoredForm$1(conversationScreenViewModel, storedForm, conversationId, serialized, null), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                ConversationScreenViewModel conversationScreenViewModel2 = (ConversationScreenViewModel) this.target;
                List list = (List) first;
                FormState formState = (FormState) second;
                Intrinsics.checkNotNullParameter(list, "fields");
                Intrinsics.checkNotNullParameter(formState, "formState");
                String conversationId = this.conversationId;
                if (conversationId != null) {
                    // The fields, form state and id travel together in one SendFormResponse
                    // action.
                    conversationScreenViewModel2.dispatchAction(new SendFormResponse(list, formState, conversationId));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
