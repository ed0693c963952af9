/*
 * Runs the delayed scroll step for MessageLogView, choosing by type between the new-message path
 * and the see-latest path. Failures from the main call are logged at debug level rather than
 * rethrown.
 */
package app.messagelog;

import android.util.Log;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class ScrollToMessageTask implements Runnable {
    // 0 shows the new message view, any other value the see latest view
    public final int type;
    public final MessageLogView view;

    public ScrollToMessageTask(MessageLogView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MessageLogView messageLogView = this.view;
                // This call sits outside the try, so an exception here propagates out of run,
                // unlike one from the call below.
                MessageLogView.OooOOo0(messageLogView);
                try {
                    // The entry list is read when the task runs, 1500 ms after it was posted, so
                    // it reflects the state at that time.
                    MessageLogView.OooOOo(messageLogView, messageLogView.o000000.OooOOOO.messageLogEntryList);
                    return;
                } catch (Exception e) {
                    // Only getCause is logged, so an exception with no cause logs the text null.
                    Log.d("MessageLogView", "NewMessageView error: " + e.getCause());
                    return;
                }
            default:
                try {
                    MessageLogView messageLogView2 = this.view;
                    MessageLogView.OooOOoo(messageLogView2, messageLogView2.o000000.OooOOOO.messageLogEntryList);
                    return;
                } catch (Exception e2) {
                    Log.d("MessageLogView", "SeeLatestView error: " + e2.getCause());
                    return;
                }
        }
    }
}
