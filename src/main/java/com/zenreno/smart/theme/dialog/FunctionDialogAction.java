package com.zenreno.smart.theme.dialog;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * A DialogContextAction that passes the context to a function, so a Kotlin function can travel in a
 * dialog's arguments Bundle.
 */
public final class FunctionDialogAction implements DialogContextAction {
    public final Function1 function;

    public FunctionDialogAction(Function1 function) {
        this.function = function;
    }

    @Override
    public void invoke(Context context) {
        function.invoke(context);
    }
}
