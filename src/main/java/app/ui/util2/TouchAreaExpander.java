/*
 * Grows a view's touch target by separate top, left, right and bottom margins. The result is
 * installed as the parent's TouchDelegate, replacing any delegate the parent already had.
 */
package app.ui.util2;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

public final class TouchAreaExpander implements Runnable {
    public final int extraBottom;
    public final int extraLeft;
    public final int extraRight;
    public final int extraTop;
    public final ViewGroup parent;
    public final View view;

    public TouchAreaExpander(View view, int i, int i2, int i3, int i4, ViewGroup viewGroup) {
        this.view = view;
        this.extraTop = i;
        this.extraLeft = i2;
        this.extraRight = i3;
        this.extraBottom = i4;
        this.parent = viewGroup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Rect rect = new Rect();
        // getHitRect gives bounds in the parent's coordinates; for example, a rect (10, 20, 60,
        // 70) with every margin 8 becomes (2, 12, 68, 78).
        this.view.getHitRect(rect);
        rect.top -= this.extraTop;
        rect.left -= this.extraLeft;
        rect.right += this.extraRight;
        rect.bottom += this.extraBottom;
        this.parent.setTouchDelegate(new TouchDelegate(rect, this.view));
    }
}
