/*
 * Defers a scroll task for MessageLogView until the view's next layout pass. On the first layout
 * change the listener unregisters itself and checks the log state. If the conditions hold, it
 * posts a ScrollToMessageTask of the same type onto o0OO00O with a 1500 ms delay.
 */
package app.messagelog;

import android.view.View;

import java.util.Collection;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class ScrollOnLayoutListener implements View.OnLayoutChangeListener {
    // 0 schedules the new message view, any other value the see latest view
    public final int type;
    public final MessageLogView view;

    public ScrollOnLayoutListener(MessageLogView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.type) {
            case 0:
                // Removing itself first makes the listener one-shot, even when nothing is
                // scheduled because the entry list is empty.
                view.removeOnLayoutChangeListener(this);
                MessageLogView messageLogView = this.view;
                if (!((Collection) messageLogView.o000000.OooOOOO.messageLogEntryList).isEmpty()) {
                    messageLogView.o0OO00O.postDelayed(new ScrollToMessageTask(messageLogView, 0), 1500L);
                    return;
                }
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                MessageLogView messageLogView2 = this.view;
                MessageLogState messageLogState = messageLogView2.o000000.OooOOOO;
                // The see-latest path needs both the shouldSeeLatestViewVisible flag and a
                // non-empty list; if either fails, nothing is scheduled.
                if (messageLogState.shouldSeeLatestViewVisible && !((Collection) messageLogState.messageLogEntryList).isEmpty()) {
                    messageLogView2.o0OO00O.postDelayed(new ScrollToMessageTask(messageLogView2, 1), 1500L);
                    return;
                }
                return;
        }
    }
}
