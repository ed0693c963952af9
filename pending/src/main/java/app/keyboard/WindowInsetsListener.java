/*
 * Reacts to window-inset dispatch on a view by handing the stored InsetType array, the view and
 * the insets to InsetsApplier.apply.
 */
package app.keyboard;

import android.view.View;
import android.view.WindowInsets;

import zendesk.core.ui.android.internal.xml.InsetType;

import insets.InsetsApplier;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final InsetType[] insetTypes;

    public WindowInsetsListener(InsetType[] insetTypeArr) {
        this.insetTypes = insetTypeArr;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        InsetsApplier.apply(this.insetTypes, view, windowInsets);
        // Hands back the same insets object it received, without consuming it.
        return windowInsets;
    }
}
