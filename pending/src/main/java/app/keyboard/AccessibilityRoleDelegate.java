package app.keyboard;

import android.view.View;

import androidx.core.view.OooO0OO_2;

import o0OoOo0.oo0O_2;
import o0OoOo0.oo0oOO0_2;

public final class AccessibilityRoleDelegate extends OooO0OO_2 {
    // Selects which of the two behaviours in onInitializeAccessibilityNodeInfo applies.
    public final int variant;
    public final String label;

    public AccessibilityRoleDelegate(String str, int i) {
        super();
        this.variant = i;
        this.label = str;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, oo0O_2 info) {
        // Variant 0 passes null to OooOOo0 and adds an oo0oOO0_2 built from 16 and label. Any
        // other variant passes label to OooOOo0.
        switch (this.variant) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.OooOOo0(null);
                info.OooO0O0(new oo0oOO0_2(16, this.label));
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.OooOOo0(this.label);
                break;
        }
    }
}
