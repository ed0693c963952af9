/*
 * Watches focus changes around the message log. When focus lands on the view with id 2131297494,
 * it sets MessageLogView.o00000 and halts any scroll in its RecyclerView. For any other new focus,
 * including none, it clears that flag. If the visible window frame then ends far enough above the
 * root bottom, it jumps to the last adapter item and posts a follow-up to the view.
 */
package app.messagelog;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o000OO0O_2;
import androidx.recyclerview.widget.o00O000o_2;
import androidx.recyclerview.widget.o00O0O0_2;
import androidx.recyclerview.widget.o00O0OO_2;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final MessageLogView messageLogView;

    public FocusChangeListener(MessageLogView messageLogView) {
        this.messageLogView = messageLogView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalFocusChangeListener
    public final void onGlobalFocusChanged(View view, View view2) {
        MessageLogView messageLogView = this.messageLogView;
        RecyclerView recyclerView = messageLogView.o0OO00O;
        if (view2 != null && view2.getId() == 2131297494) {
            messageLogView.o00000 = true;
            // Besides resetting the scroll state, this removes the flinger's pending callbacks,
            // aborts its animation, and calls OooO0Oo on any smooth scroller the layout manager
            // holds.
            recyclerView.setScrollState(0);
            o00O0OO_2 viewFlinger = recyclerView.o0000oo0;
            viewFlinger.o00o0O.removeCallbacks(viewFlinger);
            viewFlinger.ooOO.abortAnimation();
            o00O000o_2 currentLayoutManager = recyclerView.o0ooOoO;
            if (currentLayoutManager != null) {
                o00O0O0_2 smoothScroller = currentLayoutManager.OooO0o0;
                if (smoothScroller != null) {
                    smoothScroller.OooO0Oo();
                    return;
                }
                return;
            }
            return;
        }
        messageLogView.o00000 = false;
        Rect rect = new Rect();
        recyclerView.getWindowVisibleDisplayFrame(rect);
        int height = recyclerView.getRootView().getHeight();
        // The visible frame ends more than 15% of the root view's height above its bottom.
        if (height - rect.bottom > height * 0.15f) {
            int i = MessageLogView.o00000OO;
            o000OO0O_2 adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // An empty adapter yields -1, which is passed on unchanged.
                int lastPosition = adapter.OooO00o() - 1;
                o00O000o_2 layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = null;
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                // Layout managers that are not a LinearLayoutManager skip the scroll.
                if (linearLayoutManager != null) {
                    linearLayoutManager.o0ooOoO(lastPosition);
                    // The posted task receives the same manager and position and runs after the
                    // current event.
                    messageLogView.post(new androidx.camera.camera2.internal.OooOOO_2(linearLayoutManager, lastPosition, messageLogView, 6));
                }
            }
        }
    }
}
