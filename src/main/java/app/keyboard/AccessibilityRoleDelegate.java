/*
 * Adjusts a view's accessibility node in one of two ways, chosen by variant, using the stored
 * label.
 */
package app.keyboard;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityRoleDelegate extends AccessibilityDelegateCompat {
    // Selects which of the two behaviours in onInitializeAccessibilityNodeInfo applies.
    public final int variant;
    public final String label;

    public AccessibilityRoleDelegate(String str, int i) {
        super();
        this.variant = i;
        this.label = str;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        switch (this.variant) {
            // Variant 0 clears the role description and adds action id 16, the standard click
            // action, with label as its spoken description.
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.setRoleDescription(null);
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, this.label));
                break;
            // Any other variant keeps the default actions and reports label as the role
            // description.
            default:
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.setRoleDescription(this.label);
                break;
        }
    }
}
