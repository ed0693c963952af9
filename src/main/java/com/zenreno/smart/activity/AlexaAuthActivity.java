package com.zenreno.smart.activity;

import android.os.Bundle;

import app.ui.binding.CheckboxDialogBinding;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

/**
 * The Alexa authorisation screen: the checkbox dialog layout (ViewBindingSupplier index 0), whose
 * views AlexaAuthStateObserver (kind 0) and CancelCallback (kind 1) update.
 */
public final class AlexaAuthActivity extends BaseActivity {
    /** The screen's delegated properties; it declares none of its own. */
    public static final KProperty[] $$delegatedProperties = new KProperty[0];
    public static final KProperty[] mStateProperties = $$delegatedProperties;

    /** Built on the first getBinding() call. */
    public final Lazy bindingLazy = kotlin.LazyKt.lazy(new ViewBindingSupplier(this, 0));

    public final CheckboxDialogBinding getBinding() {
        return (CheckboxDialogBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
    }

    @Override
    public final String viewName() {
        return "AlexaAuthActivity";
    }
}
