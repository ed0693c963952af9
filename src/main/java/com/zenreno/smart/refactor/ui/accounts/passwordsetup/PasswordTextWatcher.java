/*
 * Forwards the finished text of a password-setup field to PasswordSetupViewModel after each edit,
 * picking setPassword or setPassword2 by fieldType. Only afterTextChanged acts; the before and
 * during callbacks are left empty.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenreno.smart.refactor.ui.BaseViewModel;

public final class PasswordTextWatcher implements TextWatcher {

    /* 0 watches the password field, anything else the confirmation field. */
    public final int fieldType;

    public final PasswordSetupFragment fragment;

    public PasswordTextWatcher(PasswordSetupFragment passwordSetupFragment, int i) {
        this.fieldType = i;
        this.fragment = passwordSetupFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.fieldType;
        PasswordSetupFragment passwordSetupFragment = this.fragment;
        switch (i) {
            case 0:
                // getViewModel returns a BaseViewModel; the cast below fails if the fragment holds
                // any other view model type.
                BaseViewModel viewModel = passwordSetupFragment.getViewModel();
                // A null Editable is turned into an empty string, so the view model never receives
                // null.
                String obj = editable != null ? editable.toString() : null;
                if (obj == null) {
                    obj = "";
                }
                ((PasswordSetupViewModel) viewModel).setPassword(obj);
                return;
            // Every fieldType other than 0, such as 1 or -1, updates the confirmation value.
            default:
                BaseViewModel viewModel2 = passwordSetupFragment.getViewModel();
                String obj2 = editable != null ? editable.toString() : null;
                if (obj2 == null) {
                    obj2 = "";
                }
                ((PasswordSetupViewModel) viewModel2).setPassword2(obj2);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
