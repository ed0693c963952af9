package app.compat;

import android.view.View;

/**
 * androidx's AccessibilityViewCommand as the shrunk app implements it: perform is named OooOO0o
 * and takes no arguments, since no command reads them.
 */
public interface AccessibilityViewCommand extends androidx.core.view.accessibility.AccessibilityViewCommand {
    boolean OooOO0o(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return OooOO0o(view);
    }
}
