package layout;

import androidx.compose.ui.unit.ConstraintsKt;

/**
 * Builds Compose layout constraints in their packed Long form.
 */
public final class AnalyticsKitBindingModule {
    private AnalyticsKitBindingModule() {
    }

    public static long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight);
    }
}
