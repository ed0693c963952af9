/*
 * Scroll listener for the message log. OooO00o keeps the latest scroll state in an AtomicInteger
 * through compare-and-set steps. OooO0O0 acts on scroll deltas only while that state is not 0: it
 * adds dy to o000000o, reports whether o0000oo() is 0, and switches a visible banner with
 * BannerButtonUpdater kind 4.
 */
package app.messagelog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o00O00O_2;

import java.util.concurrent.atomic.AtomicInteger;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;
import zendesk.ui.android.common.buttonbanner.ButtonBannerView;

public final class MessageLogScrollListener extends o00O00O_2 {
    public final MessageLogView messageLogView;
    public final AtomicInteger scrollState;

    public MessageLogScrollListener(MessageLogView messageLogView) {
        this.messageLogView = messageLogView;
        this.scrollState = new AtomicInteger(0);
    }

    @Override
    public final void OooO00o(RecyclerView recyclerView, int state) {
        AtomicInteger atomicInteger = this.scrollState;
        // Trace: stored 0 then 1 or 2 stores that value; 1 then 2 stores 2; 2 or 1 then 0 returns
        // to 0; a 1 arriving while 2 is stored leaves 2.
        atomicInteger.compareAndSet(0, state);
        if (state == 0) {
            if (atomicInteger.compareAndSet(2, state)) {
                return;
            }
            atomicInteger.compareAndSet(1, state);
        } else {
            if (state != 1) {
                if (state != 2) {
                    return;
                }
                atomicInteger.compareAndSet(1, state);
                return;
            }
            atomicInteger.compareAndSet(0, state);
        }
    }

    @Override
    public final void OooO0O0(RecyclerView recyclerView, int dx, int dy) {
        MessageLogView messageLogView = this.messageLogView;
        ButtonBannerView velriRaView = messageLogView.oo0o0Oo;
        LinearLayoutManager linearLayoutManager = messageLogView.o000000O;
        if (this.scrollState.get() != 0) {
            messageLogView.o000000o.getAndAdd(dy);
            messageLogView.o000000.onScrollPositionChanged.invoke(Boolean.valueOf(linearLayoutManager.o0000oo() == 0));
            MessageLogView.OooOOo0(messageLogView);
            // Acts only when o00000O equals o0000O0O() and the banner is VISIBLE (0).
            if (messageLogView.o00000O.get() == linearLayoutManager.o0000O0O() && velriRaView.getVisibility() == 0) {
                velriRaView.OooO0OO(new BannerButtonUpdater(messageLogView, 4));
                messageLogView.o00000O0 = true;
            }
        }
    }
}
