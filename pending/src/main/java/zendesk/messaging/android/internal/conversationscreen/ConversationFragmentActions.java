/*
 * Gathers four single-argument callbacks of a ConversationFragment behind one Function1, using the
 * variant to pick one. The back action hides the keyboard, removes the conversation from
 * ConversationsListConfig.visibleScreens, and hands the rest to a coroutine block tied to the
 * fragment's lifecycle. The attachment action forwards the picked files, the copy action puts text
 * on the clipboard, and menu item ids start the camera or gallery. When permission is needed
 * first, ConversationEventHandler variant 5 or 6 receives the result.
 */
package zendesk.messaging.android.internal.conversationscreen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.LoggerHolder;

import zendesk.logger.Logger$LogReceiver;
import zendesk.logger.Logger$Priority;
import zendesk.messaging.android.internal.ConversationScreen;
import zendesk.messaging.android.internal.ConversationsListConfig;

/** Fragment callbacks; {@code variant} selects which one this instance performs. */
public final class ConversationFragmentActions implements Function1 {
    public final int variant;

    public final ConversationFragment fragment;

    public ConversationFragmentActions(ConversationFragment conversationFragment, int variant) {
        this.variant = variant;
        this.fragment = conversationFragment;
    }

    /**
     * The keyboard is hidden for whichever view currently has focus. If the input method service
     * is unavailable or nothing has focus, this step is skipped.
     */
    private Object onBackButtonClicked(String conversationId) {
        final ConversationFragment conversationFragment = this.fragment;
        FragmentActivity activity = conversationFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Object systemService = activity.getSystemService("input_method");
        // A service of any other type becomes null instead of throwing, which lets the hiding step
        // be skipped.
        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (inputMethodManager != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        // A null id leaves visibleScreens untouched. Otherwise the new ConversationScreen is
        // matched through equals, so it must compare equal to the entry added earlier.
        if (conversationId != null) {
            ConversationsListConfig conversationsListConfig = ConversationsListConfig.INSTANCE;
            ConversationScreen conversationScreen = new ConversationScreen(conversationId);
            ConversationsListConfig.visibleScreens.remove(conversationScreen);
        }
        // The block receives both the fragment and the activity, and is scoped through
        // androidx.lifecycle.o00Oo0_2.OooOO0 on the fragment's lifecycle.
        kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOO0(conversationFragment.getLifecycle()), null, null,
                new ConversationFragment$onBackButtonClickedHandler$1$1(conversationFragment, activity, null), 3);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                return onBackButtonClicked((String) arg);
            case 1: {
                List list = (List) arg;
                Intrinsics.checkNotNullParameter(list, "it");
                // The picked list goes unchanged to the setupAttachmentIntentLauncher block, which
                // is tied to the fragment's lifecycle.
                kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOO0(this.fragment.getLifecycle()), null, null,
                        new ConversationFragment$setupAttachmentIntentLauncher$1$1(this.fragment, list, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) arg;
                Intrinsics.checkNotNullParameter(text, "it");
                Object systemService = this.fragment.requireActivity().getSystemService("clipboard");
                // Throws if the activity returns no clipboard service, so the copy happens only
                // when the service exists.
                Intrinsics.checkNotNull(systemService, "null cannot be cast to non-null type android.content.ClipboardManager");
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                ClipData newPlainText = ClipData.newPlainText("", text);
                Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
                Logger$Priority priority = Logger$Priority.VERBOSE;
                clipboardManager.setPrimaryClip(newPlainText);
                return Unit.INSTANCE;
            }
            default: {
                // Only the two menu ids below do anything. Any other id returns Unit with no
                // effect, and so does a null coordinator.
                int intValue = ((Number) arg).intValue();
                ConversationFragment conversationFragment = this.fragment;
                ConversationScreenCoordinator conversationScreenCoordinator = conversationFragment.coordinator;
                if (conversationScreenCoordinator == null) {
                    Logger$LogReceiver logReceiver = LoggerHolder.logReceiver;
                    Logger$Priority priority = Logger$Priority.VERBOSE;
                }
                if (intValue == 2131296885) { // camera attachment item
                    if (conversationScreenCoordinator != null) {
                        // Camera permission is requested only when attachmentIntents reports that
                        // it is required; otherwise the camera launches at once.
                        if (conversationScreenCoordinator.attachmentIntents.isCameraPermissionRequired()) {
                            conversationScreenCoordinator.permissionRequester.requestPermission("android.permission.CAMERA", new ConversationEventHandler(conversationScreenCoordinator, 5));
                        } else {
                            conversationScreenCoordinator.launchCamera();
                        }
                    }
                } else if (intValue == 2131296886 && conversationScreenCoordinator != null) { // gallery attachment item
                    // On API level 32 and below, READ_EXTERNAL_STORAGE is requested first. On 33
                    // and above the gallery opens without a request; for example, an SDK_INT of 33
                    // goes straight to launchGallery.
                    if (Build.VERSION.SDK_INT <= 32) {
                        conversationScreenCoordinator.permissionRequester.requestPermission("android.permission.READ_EXTERNAL_STORAGE", new ConversationEventHandler(conversationScreenCoordinator, 6));
                    } else {
                        conversationScreenCoordinator.launchGallery();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
