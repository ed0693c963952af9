/*
 * Deferred action over a ViewGroup and an int. Kind 0 treats the group as a MessageLogView, hands
 * a kind 0 CenteredScroller aimed at the int to the view's layout manager, and sets its o00000O0
 * flag. Any other kind returns group.findViewById on the int.
 */
package app.messagelog;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.o00O000o_2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class LazyViewProvider implements Function0 {
    public final int kind;
    public final ViewGroup group;
    public final int viewId;

    /**
     * Argument order is group, then the stored int, then kind; UnreadBannerUpdater passes kind 0.
     */
    public LazyViewProvider(ViewGroup group, int i, int i2) {
        this.kind = i2;
        this.group = group;
        this.viewId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Throws ClassCastException when kind 0 is used with any other ViewGroup.
                MessageLogView messageLogView = (MessageLogView) this.group;
                o00O000o_2 layoutManager = messageLogView.o000000O;
                if (layoutManager == null) {
                    layoutManager = null;
                }
                Context context = messageLogView.o0OO00O.getContext();
                CenteredScroller centeredScroller = new CenteredScroller(context, 0);
                centeredScroller.OooO00o = this.viewId;
                if (layoutManager != null) {
                    layoutManager.o00000O0(centeredScroller);
                }
                messageLogView.o00000O0 = true;
                return Unit.INSTANCE;
            default:
                return this.group.findViewById(this.viewId);
        }
    }
}
