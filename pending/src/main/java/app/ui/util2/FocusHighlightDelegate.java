/*
 * Swaps a view's background to reflect accessibility focus. Each time the framework initialises
 * node info, the node's focus state decides whether the tracked view gets a stroked highlight
 * drawable or its saved default background. The highlight is rebuilt on every focused call, and
 * both branches act on the view given to the constructor, not the view passed in.
 */
package app.ui.util2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.content.OooO0OO_2;

public final class FocusHighlightDelegate extends View.AccessibilityDelegate {
    public final View view;
    public final int drawableRes;
    public final int strokeWidthRes;
    public final int strokeColor;
    public final Drawable defaultBackground;

    public FocusHighlightDelegate(View view, int i, int i2, int i3, Drawable drawable) {
        this.view = view;
        this.drawableRes = i;
        this.strokeWidthRes = i2;
        this.strokeColor = i3;
        this.defaultBackground = drawable;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        view.getClass();
        accessibilityNodeInfo.getClass();
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        boolean isAccessibilityFocused = accessibilityNodeInfo.isAccessibilityFocused();
        View view2 = this.view;
        if (isAccessibilityFocused) {
            view2.getClass();
            // drawableRes must resolve to a GradientDrawable or the cast below throws; mutate()
            // keeps the stroke change from reaching other drawables loaded from the same resource.
            Drawable drawable = OooO0OO_2.OooO0O0(view2.getContext(), this.drawableRes);
            drawable.getClass();
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.mutate();
            gradientDrawable.setStroke(view2.getResources().getDimensionPixelSize(this.strokeWidthRes), this.strokeColor);
            view2.setBackground(gradientDrawable);
            return;
        }
        view2.setBackground(this.defaultBackground);
    }
}
