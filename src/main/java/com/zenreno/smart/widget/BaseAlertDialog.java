/*
 * Abstract AlertDialog2 base that passes a null context and theme id 0.
 */
package com.zenreno.smart.widget;

public abstract class BaseAlertDialog extends AlertDialog2 {

    protected BaseAlertDialog() {
        super(null, 0);
    }
}
