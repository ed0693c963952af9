package com.zenreno.smart.utils;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;

/**
 * The input-dialog callback of DialogUtil. The rest of DialogUtil is another version's helper built on a dialog
 * library that is not in the tree; it waits in pending/ (README).
 */
public final class DialogUtil {
    public interface SimpleInputDialogInterface {
        //点击确认
        void onInputConfirmed(DialogInterface dialog, Editable text);

        //视图绑定 统一在此操作
        default void onBindView(View view) {
        }
    }
}
