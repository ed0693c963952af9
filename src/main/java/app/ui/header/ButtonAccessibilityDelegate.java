/*
 * Accessibility delegate that makes assistive services report a view as a button, whatever kind
 * code it was built with.
 */
package app.ui.header;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ButtonAccessibilityDelegate extends View.AccessibilityDelegate {

    public final int kind;

    public ButtonAccessibilityDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info2) {
        // All three branches do the same thing, so the kind value has no effect on the result.
        switch (kind) {
            case 0:
                // Super runs first because the default initialization sets the class name from the
                // view; setting Button before it would be overwritten.
                super.onInitializeAccessibilityNodeInfo(host, info2);
                info2.setClassName("android.widget.Button");
                return;
            case 1:
                super.onInitializeAccessibilityNodeInfo(host, info2);
                info2.setClassName("android.widget.Button");
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info2);
                info2.setClassName("android.widget.Button");
                return;
        }
    }

}
