package com.zenreno.smart.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * The input-dialog callback of DialogUtil, and the dialogs the older device page and scene screens call, as
 * AlertDialogs. The rest of DialogUtil is another version's helper built on a dialog library that is not in the tree;
 * it waits in pending/ (README).
 */
public final class DialogUtil {
    public interface SimpleInputDialogInterface {
        //点击确认
        void onInputConfirmed(DialogInterface dialog, Editable text);

        //视图绑定 统一在此操作
        default void onBindView(View view) {
        }
    }

    /**
     * A dialog with one line of text to type (at most maxLength characters), shown with the current text and a hint.
     * Neither button closes it by itself: confirm hands the dialog and the text to the callback, which dismisses it.
     */
    public static AlertDialog showInputDialog(Context context, @StringRes int titleRes, CharSequence text, CharSequence hint,
            int maxLength, SimpleInputDialogInterface callback) {
        EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setSingleLine(true);
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        input.setText(text);
        input.setHint(hint);
        callback.onBindView(input);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> callback.onInputConfirmed(dialog, input.getText()));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /** A question with a confirm and a cancel button; the listener hears which (BUTTON_POSITIVE or BUTTON_NEGATIVE). */
    public static AlertDialog showConfirmDialog(Context context, int msgId, boolean swapBtn, DialogInterface.OnClickListener listener) {
        return showConfirmDialog(context, 0, msgId, swapBtn, listener);
    }

    /**
     * The same with a title (none for 0). swapBtn swaps the two buttons' colours, so the cancel button stands out
     * (for a question whose confirm undoes something).
     */
    public static AlertDialog showConfirmDialog(Context context, int titleId, int msgId, boolean swapBtn, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msgId)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        AlertDialog dialog = builder.show();
        int confirm = themeColor(context, 2130969930);
        int cancel = themeColor(context, 2130969933);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(swapBtn ? cancel : confirm);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(swapBtn ? confirm : cancel);
        return dialog;
    }

    /**
     * A notice with one button (btnId) that runs listener; onDismiss hears the dialog close, however it closes.
     * cancelable: back and a tap outside close it too.
     */
    public static AlertDialog showConfirmDialog(Context context, int titleId, int msgId, int btnId, boolean cancelable,
            DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener onDismiss) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msgId)
                .setCancelable(cancelable)
                .setPositiveButton(btnId, listener)
                .setOnDismissListener(onDismiss);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor(context, 2130969930));
        return dialog;
    }

    private static int themeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    // The older device page's dialogs (fragment/DevicesFragment*, dialog/QRCodeScanDialog).

    /** A question (titleId, msgId) whose button btnId runs confirm; its cancel button runs cancel (null: closes only). */
    public static AlertDialog showConfirm(Context context, int titleId, int msgId, int btnId,
            com.zenreno.smart.widget.circledialog.inter.ClickListener confirm, com.zenreno.smart.widget.circledialog.inter.ClickListener cancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(msgId)
                .setPositiveButton(btnId, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (confirm != null) {
                confirm.onClick(v);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (cancel != null) {
                cancel.onClick(v);
            }
        });
        return dialog;
    }

    /** As showConfirm. */
    public static AlertDialog showConfirmDialog(Context context, int titleId, int msgId, int btnId,
            com.zenreno.smart.widget.circledialog.inter.ClickListener confirm, com.zenreno.smart.widget.circledialog.inter.ClickListener cancel) {
        return showConfirm(context, titleId, msgId, btnId, confirm, cancel);
    }

    /**
     * A dialog over the layout layoutId, whose views binder fills; its button (android.R.id.button1) reads buttonText,
     * closes the dialog and runs listener.
     */
    public static androidx.fragment.app.DialogFragment showCustom(androidx.fragment.app.FragmentActivity activity, int layoutId,
            kotlin.jvm.functions.Function2<? super View, ? super popup.DialogView, kotlin.Unit> binder, CharSequence buttonText,
            com.zenreno.smart.widget.circledialog.inter.ClickListener listener) {
        dialog.BottomDialogBuilder.DialogBuilder builder = new dialog.BottomDialogBuilder.DialogBuilder(activity);
        builder.gravity(android.view.Gravity.CENTER);
        builder.widthRatio(0.85f);
        builder.cancelable(false);
        builder.contentView(layoutId, (view, dialog) -> {
            if (view != null) {
                binder.invoke(view, dialog);
                android.widget.TextView button = view.findViewById(android.R.id.button1);
                button.setText(buttonText);
                button.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                });
            }
            return kotlin.Unit.INSTANCE;
        });
        return builder.build();
    }

    /** As showCustom. */
    public static androidx.fragment.app.DialogFragment showCustomDialog(androidx.fragment.app.FragmentActivity activity, int layoutId,
            kotlin.jvm.functions.Function2<? super View, ? super popup.DialogView, kotlin.Unit> binder, CharSequence buttonText,
            com.zenreno.smart.widget.circledialog.inter.ClickListener listener) {
        return showCustom(activity, layoutId, binder, buttonText, listener);
    }

    /** A notice (msgId) with an OK button, which runs listener. */
    public static AlertDialog showMessageDialog(Context context, int msgId, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(msgId)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    /** A notice (titleId, msgId) whose button btnId runs retry and whose cancel button runs cancel; cancelable by back. */
    public static AlertDialog showCenteredDialogWithFlag(Context context, int msgId, int titleId, int btnId, boolean cancelable,
            DialogInterface.OnClickListener retry, DialogInterface.OnClickListener cancel) {
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(msgId)
                .setCancelable(cancelable)
                .setPositiveButton(btnId, retry)
                .setNegativeButton(android.R.string.cancel, cancel)
                .show();
    }
}
