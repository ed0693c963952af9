/*
 * Base for agreement dialogs that adds a fixed numeric dialogType to the string key passed up to
 * StringKeyProperty.
 */
package com.zenreno.smart.refactor.ui.splash;

import com.zenreno.smart.refactor.ui.dialog.StringKeyProperty;

public abstract class AgreementDialog extends StringKeyProperty {
    public final int dialogType;

    public AgreementDialog(int dialogType, String key) {
        super(key);
        this.dialogType = dialogType;
    }
}
