/*
 * Static helpers that build and show the app's dialogs: confirm/cancel questions, a one-button
 * notice, a text-input dialog, a custom-layout dialog and a share bottom sheet, plus window
 * centring and keyboard hiding. Most of them fill a BottomDialogBuilder.DialogBuilder in the same
 * order (message or title, padding or margin, cancelability, buttons wrapped in listener adapters)
 * and finish with show(). The resource-id overloads resolve strings and delegate down two chains:
 * showConfirmDialog to showTitledDialog to showFullDialog, and showCenteredDialog or
 * showCenteredDialogWithFlag to showResIdDialog to showStyledDialog. Helpers taking a plain
 * Context show nothing unless that Context is a Context2.
 */
package com.zenreno.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.zenreno.annotation.Ignore;
import com.zenreno.smart.R;
import com.zenreno.smart.widget.CircleDialog;
import com.zenreno.smart.widget.circledialog.inter.ClickListener;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function2;

import settings.SettingsClickListener;

import itemview.ItemViewClickListener;

import base.Context2;
import base.BaseDialogFragment;

import sheetlisteners.CustomRepeatClickListener;
import sheetlisteners.NegativeButtonListener;
import sheetlisteners.PositiveButtonListener;
import sheetlisteners.SheetBottomListener;
import sheetlisteners.SheetMiddleListener;
import sheetlisteners.SheetTopListener;

import input.InputCancelListener;

import dialoglisteners.CancelListener;
import dialoglisteners.ConfirmListener;
import dialoglisteners.DeviceRenameListener;
import dialoglisteners.InputBinder;
import dialoglisteners.InputConfirmListener;
import dialoglisteners.NegativeListener;
import dialoglisteners.PositiveListener;

import dialogbuilder.BottomDialogBuilder;
import dialogbuilder.DialogView;

import dialogviews.MessageView;
import dialogviews.TitleView;

import results.UnitResult;

public class DialogUtil {
    /**
     * Wraps an optional click listener so that a null listener turns clicks into no-ops instead of
     * throwing; the wrapped listener is fixed at construction.
     */
    public static class ForwardingClickListener implements DialogInterface.OnClickListener {
        public final DialogInterface.OnClickListener listener;

        public ForwardingClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }

        @Ignore
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }
    }




    /**
     * Uses the shared confirm and cancel strings for the buttons. When the context is not a
     * Context2 the message string is still resolved, but no dialog appears.
     */
    public static void showConfirmDialog(Context context, int titleId, int msgId, boolean swapBtn, DialogInterface.OnClickListener listener) {
        String msg = context.getString(msgId);
        if (context instanceof Context2) {
            showTitledDialog(((Context2) context), context.getString(titleId), msg, context.getString(R.string.confirm), context.getString(R.string.cancel), swapBtn, listener);
        }
    }

    /**
     * Gravity.CENTER fills showFullDialog's messageGravity slot and Gravity.START its titleGravity
     * slot, so the message is centred and the title start-aligned.
     */
    public static void showTitledDialog(Context2 activity, final CharSequence title, CharSequence message, CharSequence confirmText, CharSequence cancelText, boolean swapOrder, final DialogInterface.OnClickListener listener) {
        showFullDialog(activity, title, Gravity.CENTER, message, Gravity.START, confirmText, cancelText, swapOrder, listener);
    }


    /**
     * swapOrder only exchanges which of the two values becomes the confirm text colour and which
     * the cancel text colour; the buttons and the listener stay the same.
     */
    public static void showOrderedDialog(Context context, int msgId, boolean swapOrder, DialogInterface.OnClickListener listener) {
        String msg = context.getString(msgId);
        if (swapOrder) {
            showTwoButtonDialog(context, msg, 2130969933, 2130969930, listener);
        } else {
            showTwoButtonDialog(context, msg, 2130969930, 2130969933, listener);
        }
    }

    /**
     * The two values are written straight into params.positiveMenu.textColor and
     * params.negativeMenu.textColor, the first after inflate() and the second after bindViews(),
     * instead of going through a style setter. The confirm and cancel wrappers share one listener.
     * A non-Context2 context shows nothing.
     */
    public static void showTwoButtonDialog(Context context, CharSequence msg, int color1, int color2, DialogInterface.OnClickListener listener) {
        if (context instanceof Context2) {
            BottomDialogBuilder.DialogBuilder builder = new BottomDialogBuilder.DialogBuilder((Context2) context);
            builder.setMessage(msg);
            // One margin_18 dimension, truncated to int, fills all four padding entries.
            int padding = (int) context.getResources().getDimension(R.dimen.margin_18);
            builder.setPadding(new int[]{padding, padding, padding, padding});
            builder.setShadow(1.0f, 0);
            builder.setCancelable(false);
            builder.setPositiveButton(context.getString(R.string.confirm), new ConfirmListener(listener));
            builder.inflate();
            builder.params.positiveMenu.textColor = color1;
            builder.setNegativeButton(context.getString(R.string.cancel), new CancelListener(listener));
            builder.bindViews();
            builder.params.negativeMenu.textColor = color2;
            builder.show();
        }


    }

    /**
     * Only the message id is resolved here; confirmText and cancelText stay resource ids until
     * showStyledDialog resolves them.
     */
    public static void showResIdDialog(Context2 activity, int msgId, int confirmText, int cancelText, int gravity, boolean swapOrder, ClickListener confirmListener, ClickListener cancelListener) {
        String message = activity.getString(msgId);
        showStyledDialog(activity, message, confirmText, cancelText, gravity, swapOrder, confirmListener, cancelListener);
    }


    /**
     * Fixes the title gravity to CENTER and keeps the builder's default button styles.
     */
    public static void showCenteredDialog(Context2 activity, int msgId, int confirmText, int cancelText, ClickListener listener, ClickListener listener1) {
        showResIdDialog(activity, msgId, confirmText, cancelText, Gravity.CENTER, false, listener, listener1);
    }

    /**
     * Same as showCenteredDialog, but passes swapOrder through so the caller can exchange the
     * button styles.
     */
    public static void showCenteredDialogWithFlag(Context2 activity, int msgId, int confirmText, int cancelText, boolean swapOrder, ClickListener confirmListener, ClickListener cancelListener) {
        showResIdDialog(activity, msgId, confirmText, cancelText, Gravity.CENTER, swapOrder, confirmListener, cancelListener);
    }

    /**
     * 显示自定义样式的弹窗
     */
    public static void showStyledDialog(final Context2 activity, final String message, int confirmText, int cancelText, int gravity, boolean swapOrder, ClickListener confirmListener, ClickListener cancelListener) {
        BottomDialogBuilder.DialogBuilder dialogBuilder = new BottomDialogBuilder.DialogBuilder(activity);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        int padding = (int) activity.getResources().getDimension(R.dimen.margin_18);
        dialogBuilder.setPadding(new int[]{padding, padding, padding, padding});
        // inflateTitle() runs before params.titleView is read. When the builder has made no title
        // view, the null check skips it and the gravity argument has no effect.
        dialogBuilder.inflateTitle();
        TitleView titleView = dialogBuilder.params.titleView;
        if (titleView != null) {
            titleView.gravity = gravity;
        }
        // The shadow height is ten button heights; for example, a button_height of 48px gives
        // 480.0f.
        float height = activity.getResources().getDimension(R.dimen.button_height) * 10.0f;
        dialogBuilder.setShadow(0.0f, height);
        dialogBuilder.setPositiveButton(activity.getString(confirmText), confirmListener);
        dialogBuilder.setNegativeButton(activity.getString(cancelText), cancelListener);
        // Styles are set only when swapOrder is true; otherwise the builder's default button
        // styles stay.
        if (swapOrder) {
            dialogBuilder.setPositiveStyle(2130969933);
            dialogBuilder.setNegativeStyle(2130969930);
        }
        dialogBuilder.show();
    }


    /**
     * Builds a titled, non-cancelable two-button dialog. Note the parameter order: messageGravity
     * comes before message, and titleGravity after it. Margins are margin_16, margin_24, margin_16
     * and margin_28, and padding puts title_height second. PositiveListener and NegativeListener
     * wrap the same OnClickListener, so one callback hears both buttons.
     */
    public static void showFullDialog(final Context2 activity, final CharSequence title, int messageGravity, final CharSequence message, int titleGravity, CharSequence confirmText, CharSequence cancelText, boolean swapOrder, final DialogInterface.OnClickListener listener) {
        BottomDialogBuilder.DialogBuilder dialogBuilder = new BottomDialogBuilder.DialogBuilder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        int margin = (int) activity.getResources().getDimension(R.dimen.margin_16);
        int top = (int) activity.getResources().getDimension(R.dimen.margin_24);
        int bottom = (int) activity.getResources().getDimension(R.dimen.margin_28);
        dialogBuilder.setMargin(new int[]{margin, top, margin, bottom});
        int padding = (int) activity.getResources().getDimension(R.dimen.margin_16);
        int padding2 = (int) activity.getResources().getDimension(R.dimen.title_height);
        int padding3 = (int) activity.getResources().getDimension(R.dimen.margin_16);
        int padding1 = (int) activity.getResources().getDimension(R.dimen.margin_24);
        dialogBuilder.setPadding(new int[]{padding, padding2, padding3, padding1});
        // Title and message views are inflated before their gravities are set, and each is
        // null-checked on its own, so a missing view only skips its own gravity.
        dialogBuilder.inflateTitle();
        TitleView titleView = dialogBuilder.params.titleView;
        if (titleView != null) {
            titleView.gravity = titleGravity;
        }
        dialogBuilder.inflateMessage();
        MessageView messageView = dialogBuilder.params.messageView;
        if (messageView != null) {
            messageView.gravity = messageGravity;
        }
        float height = activity.getResources().getDimension(R.dimen.button_height) * 10.0f;
        dialogBuilder.setShadow(0.0f, height);
        // toString() is called on both button texts, so confirmText and cancelText must not be
        // null.
        dialogBuilder.setPositiveButton(confirmText.toString(), new PositiveListener(listener));
        dialogBuilder.setNegativeButton(cancelText.toString(), new NegativeListener(listener));
        // Sets the same pair of values as showStyledDialog, positive and negative each getting the
        // same one as there, with the two calls in the opposite order.
        if (swapOrder) {
            dialogBuilder.setNegativeStyle(2130969930);
            dialogBuilder.setPositiveStyle(2130969933);
        }
        dialogBuilder.show();
    }

    /**
     * Centres the window and sets its width to 92% of the display width, truncated. For example,
     * 1080 px gives 993.6, stored as 993. Height and the other attributes are left as they were.
     */
    public static void centerWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();  // for width &height
        d.getMetrics(dm);

        params.width = (int) (dm.widthPixels * 0.92f);
        window.setAttributes(params);
    }

    /**
     * Shows a share sheet in a CircleDialog pinned to the bottom of the screen with a 2% vertical
     * margin. A tap outside closes it. Five rows get adapters holding both the dialog and the
     * listener, and the cancel row gets one holding only the dialog. remove chooses which of two
     * rows is hidden: true hides al_share_to_google, false hides al_share_to_am, so exactly one of
     * them is always gone.
     */
    public static void showBottomSheet(Context context, boolean remove, DialogInterface.OnClickListener listener) {
        CircleDialog.Builder builder = new CircleDialog.Builder(context, R.style.alikeipc_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_sheet, null);
        builder.params.customView = view;
        final CircleDialog circleDialog = builder.create();
        circleDialog.setCanceledOnTouchOutside(true);

        Window window = circleDialog.getWindow();
        // If the dialog has no window yet, the transparent background and bottom placement are
        // skipped and the sheet shows with default window settings.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.verticalMargin = 0.02f;
            window.setAttributes(params);
        }
        view.findViewById(R.id.share_to_am).setOnClickListener(new SheetTopListener(circleDialog, listener));
        view.findViewById(R.id.share_to_google).setOnClickListener(new SheetMiddleListener(circleDialog, listener));
        view.findViewById(R.id.share_to_fb).setOnClickListener(new SheetBottomListener(circleDialog, listener));
        view.findViewById(R.id.share_as_qr).setOnClickListener(new CustomRepeatClickListener(circleDialog, listener));
        view.findViewById(R.id.item_view).setOnClickListener(new ItemViewClickListener(circleDialog, listener));
        view.findViewById(R.id.cancel).setOnClickListener(new SettingsClickListener(circleDialog));
        if (remove) {
            view.findViewById(R.id.al_share_to_google).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.al_share_to_am).setVisibility(View.GONE);
        }

        circleDialog.show();
    }

    /**
     * activity is cast unchecked to Context2, so it must implement it. Both button adapters get
     * the same listener and the value 2. The negative menu's autoDismiss is cleared after
     * bindViews(). The caller receives the BaseDialogFragment that show() returns.
     */
    public static BaseDialogFragment showCustomDialog(Activity activity, @LayoutRes int layoutRes, Function2<View, DialogView, UnitResult> bind, CharSequence title, DialogInterface.OnClickListener listener) {
        BottomDialogBuilder.DialogBuilder builder = new BottomDialogBuilder.DialogBuilder((Context2) activity);
        builder.setCustomView(layoutRes, bind);
        builder.setTitle(title);
        int padding = (int) activity.getResources().getDimension(R.dimen.margin_16);
        int padding1 = (int) activity.getResources().getDimension(R.dimen.margin_24);
        int padding2 = (int) activity.getResources().getDimension(R.dimen.margin_16);
        int padding3 = (int) activity.getResources().getDimension(R.dimen.margin_28);
        builder.setMargin(new int[]{padding, padding1, padding2, padding3});
        builder.setCancelable(true);
        builder.setGravity(Gravity.START);
        builder.setOutsideTouchable(false);
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.add_device_save), new PositiveButtonListener(listener, 2));
        builder.setNegativeButton(activity.getString(R.string.add_device_cancel), new NegativeButtonListener(listener, 2));
        builder.bindViews();
        builder.params.negativeMenu.autoDismiss = false;
        return builder.show();
    }

    /**
     * 带输入框样式的对话框点击接口
     */
    public interface SimpleInputDialogInterface {
        //点击确认
        void onInputConfirmed(DialogInterface dialog, Editable text);

        //视图绑定 统一在此操作
        default void onBindView(View view) {
        }
    }

    /**
     * 显示默认标题的输入对话框
     *
     * @param activity 依附的context
     * @param hint     输入框提示语
     * @param text     输入框初始文本
     * @param inputDialogInterface 对话框接口回调
     */
    public static void showDefaultInputDialog(Context activity, CharSequence hint, CharSequence text, final int inputType, final SimpleInputDialogInterface inputDialogInterface) {
        showInputDialog(activity, R.string.device_edit_name, hint, text, inputType, inputDialogInterface);
    }

    /**
     * 显示带输入框的对话框,按钮点击后不会自动dismiss
     *
     * @param activity 依附的context
     * @param hint     输入框提示语
     * @param text     输入框初始文本
     * @param labelRes 标题资源id
     * @param inputDialogInterface 对话框接口回调
     */
    public static void showInputDialog(Context activity, @StringRes int labelRes, final CharSequence hint, final CharSequence text, final int inputType, final SimpleInputDialogInterface inputDialogInterface) {
        // A non-Context2 context shows nothing. The one AtomicReference goes to the InputBinder
        // and to both button listeners, so all three share the same holder for the EditText.
        if (activity instanceof Context2) {
            final AtomicReference<EditText> editTextRef = new AtomicReference<>();
            BottomDialogBuilder.DialogBuilder dialogBuilder = new BottomDialogBuilder.DialogBuilder((Context2) activity);
            dialogBuilder.setCustomView(R.layout.dialog_forum_input, new InputBinder(editTextRef, text, hint, labelRes, inputType));
            dialogBuilder.setPositiveButton(activity.getString(R.string.confirm), new InputConfirmListener(inputDialogInterface, editTextRef));
            dialogBuilder.setCancelable(true);
            dialogBuilder.setOutsideTouchable(false);
            dialogBuilder.setNegativeButton(activity.getString(R.string.cancel), new InputCancelListener(inputDialogInterface, editTextRef));
            // Each menu's autoDismiss is cleared only after a bindViews() call, which matches the
            // documented rule that neither button dismisses the dialog on its own.
            dialogBuilder.bindViews();
            dialogBuilder.params.positiveMenu.autoDismiss = false;
            dialogBuilder.bindViews();
            dialogBuilder.params.negativeMenu.autoDismiss = false;
            dialogBuilder.show();
        }
    }

    /**
     * A single non-cancelable confirm button, wrapped in DeviceRenameListener. As in the other
     * Context helpers, a non-Context2 context only resolves the string.
     */
    public static void showMessageDialog(Context context, int msgId, DialogInterface.OnClickListener listener) {
        String msg = context.getString(msgId);
        if (context instanceof Context2) {
            BottomDialogBuilder.DialogBuilder builder = new BottomDialogBuilder.DialogBuilder((Context2) context);
            builder.setMessage(msg);
            int padding = (int) context.getResources().getDimension(R.dimen.margin_18);
            builder.setPadding(new int[]{padding, padding, padding, padding});
            builder.setShadow(1.0f, 0);
            builder.setCancelable(false);
            builder.setPositiveButton(context.getString(R.string.confirm), new DeviceRenameListener(listener));
            builder.setPositiveStyle(2130969930);
            builder.show();
        }
    }

    /**
     * A null view is ignored. HIDE_NOT_ALWAYS asks the input method to hide the keyboard unless it
     * was shown with SHOW_FORCED. The window token comes from the view, so the view must be
     * attached for the call to target a window.
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            Context context = view.getContext();
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = view.getWindowToken();
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }



}
