// Library-only branch of com.zenreno.smart.react.MultiCaseFunction2 (the Zendesk quick-reply tap,
// the switch's default), moved verbatim: the Zendesk UI SDK is not served, so it cannot compile.
package com.zenreno.smart.react.module;

import quickreply.QuickReplyCallbacks;
import zendesk.ui.android.conversation.quickreply.QuickReplyOptionView;
import zendesk.ui.android.conversation.quickreply.QuickReplyView;

/**
 * Handles a tap on a quick-reply option: reports the chosen key and value, then disables the
 * options that were not selected.
 */
final class MultiCaseFunction2Library {
    public final Object captured = null;

    /**
     * obj is the option's key and obj2 its value, both cast to String; the result is always
     * Unit.INSTANCE.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (0) {
            default: {
                QuickReplyView quickReplyView = (QuickReplyView) this.captured;
                String key = (String) obj;
                String value = (String) obj2;
                int ignoredConstant = QuickReplyView.o00O0O;
                QuickReplyCallbacks callbacks = quickReplyView.ooOO;
                ViewGroup optionsContainer = quickReplyView.Ooooooo;
                Function1 function12 = callbacks.onOptionSelected;
                // The selection callback is optional; when it is null the tap still disables the
                // other options.
                if (function12 != null) {
                    // The callback fires before the loop below changes any option.
                    function12.invoke(new QuickReplyOption(key, value));
                }
                int childCount = optionsContainer.getChildCount();
                // Children that are not QuickReplyOptionView, selected options and options with no
                // children are left alone; for the rest only the first child is disabled, so with
                // three options where the second is selected, the first children of options one
                // and three are disabled.
                for (int i = 0; i < childCount; i++) {
                    View childAt = optionsContainer.getChildAt(i);
                    QuickReplyOptionView quickReplyOptionView;
                    if (childAt instanceof QuickReplyOptionView) {
                        quickReplyOptionView = (QuickReplyOptionView) childAt;
                    } else {
                        quickReplyOptionView = null;
                    }
                    if (quickReplyOptionView != null && !quickReplyOptionView.isSelected() && quickReplyOptionView.getChildCount() > 0) {
                        quickReplyOptionView.getChildAt(0).setEnabled(false);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
