/*
 * Shared Function0 whose mode picks the action. Modes 0 and 1 show or hide the hint TextView of a
 * ComponentContainerBinding target, and every other mode reads an argument string from an
 * ArgumentTextDialog target. The target's real type must match the mode, or the cast throws
 * ClassCastException.
 */
package com.zenreno.smart.theme.dialog;

import android.os.BaseBundle;
import android.widget.TextView;

import app.compat.ComponentContainerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewVisibilityFunction implements Function0 {
    public final int mode;
    public final Object target;

    public ViewVisibilityFunction(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((TextView) ((ComponentContainerBinding) this.target).hintView).setVisibility(0);
                break;
            case 1:
                ((TextView) ((ComponentContainerBinding) this.target).hintView).setVisibility(4);
                break;
            default:
                // Reads a string argument, falling back to an empty string.
                BaseBundle arguments = ((ArgumentTextDialog) this.target).getArguments();
                String s = "";
                if (arguments != null) {
                    String string = arguments.getString("");
                    if (string != null) {
                        s = string;
                    }
                }
                return s;
        }
        // Modes 0 and 1 only change the view, so they return Unit.
        return Unit.INSTANCE;
    }
}
