/*
 * Scroller whose kind picks its overrides: kind 1 centres the target in OooO0o0, and kind 0 makes
 * OooOO0 and OooOO0O return -1. All other pairs of kind and method defer to the superclass.
 */
package app.messagelog;

import android.content.Context;

import androidx.recyclerview.widget.o0000O_2;

public final class CenteredScroller extends o0000O_2 {
    public final int kind;

    public CenteredScroller(Context context, int i) {
        super(context);
        this.kind = i;
    }

    @Override
    public int OooO0o0(int i, int i2, int i3, int i4, int i5) {
        switch (this.kind) {
            // Example: a view from 10 to 30 in a box from 0 to 100 gives (50 + 0) - (10 + 10) =
            // 30; integer division drops odd halves.
            case 1:
                // Distance that puts the view's centre on the centre of the box.
                return (((i4 - i3) / 2) + i3) - (((i2 - i) / 2) + i);
            default:
                return super.OooO0o0(i, i2, i3, i4, i5);
        }
    }

    @Override
    public int OooOO0() {
        switch (this.kind) {
            case 0:
                return -1;
            default:
                return super.OooOO0();
        }
    }

    @Override
    public int OooOO0O() {
        switch (this.kind) {
            case 0:
                return -1;
            default:
                return super.OooOO0O();
        }
    }
}
