/*
 * The constructor reads three layout ids from the theme and turns off the window title. Callers
 * store texts and listeners with setButton and fill the public view fields once the layout is
 * inflated. buttonHandler matches a clicked view against positiveButton, negativeButton and
 * neutralButton, so those fields must hold the shown buttons before any click arrives. The two
 * static helpers need no instance: canTextInput searches a view tree for an editor, and
 * resolvePanel picks which panel a layout uses.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

/**
 * Content of an AlertDialog2: title, message, the three buttons and an optional custom view, plus
 * the views AlertDialog2.onCreate finds for them. The layouts come from the theme's alertDialogStyle.
 */
public final class AlertController {
    public final Context context;
    public final AppCompatDialog dialog;
    public final Window window;

    /**
     * Layout resource ids are read once in the constructor, and each is 0 where the style gives
     * none.
     */
    public final int layoutResId;
    public final int listLayout;
    public final int listItemLayout;

    public CharSequence title;
    public CharSequence message;
    public boolean showTitle = true;
    public View customView;
    public boolean viewSpacingSpecified;
    public boolean removeCustomPadding;

    /**
     * These views stay null until the layout is bound.
     */
    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;
    public NestedScrollView scrollView;

    public Button positiveButton;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public Button negativeButton;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public Button neutralButton;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;

    /** A button click reaches that button's listener, then the dialog is dismissed. */
    public final View.OnClickListener buttonHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view matching no button leaves listener null and which 0, so no listener runs, yet
            // the dialog is still dismissed.
            DialogInterface.OnClickListener listener = null;
            int which = 0;
            if (v == positiveButton) {
                listener = positiveButtonListener;
                which = DialogInterface.BUTTON_POSITIVE;
            } else if (v == negativeButton) {
                listener = negativeButtonListener;
                which = DialogInterface.BUTTON_NEGATIVE;
            } else if (v == neutralButton) {
                listener = neutralButtonListener;
                which = DialogInterface.BUTTON_NEUTRAL;
            }
            // A button set with a null listener only closes the dialog.
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            // Dismissal comes after the listener has run, for every button.
            dialog.dismiss();
        }
    };

    public AlertController(Context context, AppCompatDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        // The attributes come from the theme's alertDialogStyle with no AttributeSet, and the
        // TypedArray must be recycled once the three ids are read.
        TypedArray a = context.obtainStyledAttributes(null, androidx.appcompat.R.styleable.AlertDialog,
                androidx.appcompat.R.attr.alertDialogStyle, 0);
        layoutResId = a.getResourceId(androidx.appcompat.R.styleable.AlertDialog_android_layout, 0);
        listLayout = a.getResourceId(androidx.appcompat.R.styleable.AlertDialog_listLayout, 0);
        listItemLayout = a.getResourceId(androidx.appcompat.R.styleable.AlertDialog_listItemLayout, 0);
        a.recycle();
        // supportRequestWindowFeature has to run before the dialog's content view is set.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** whichButton is one of DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL. */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        // Setting the same button again replaces both its text and its listener.
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveButtonListener = listener;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeButtonListener = listener;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonText = text;
                neutralButtonListener = listener;
                break;
            default:
                // Any other value, such as 0, is rejected here.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /** Whether the view, or any view under it, can take text input. */
    public static boolean canTextInput(View v) {
        // For example, with an EditText inside a LinearLayout, the layout itself is no editor, so
        // the loop recurses and returns true at the EditText.
        if (v.onCheckIsTextEditor()) {
            return true;
        }
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) v;
        // Children are checked last to first, and the search stops at the first editor found at
        // any depth.
        for (int i = vg.getChildCount() - 1; i >= 0; i--) {
            if (canTextInput(vg.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A panel given by the custom layout replaces the default one, which is removed; a ViewStub is
     * inflated first. Returns the panel in use, or null.
     */
    public static ViewGroup resolvePanel(View customPanel, View defaultPanel) {
        // With no custom panel, a ViewStub default is inflated so a ViewGroup is returned, and a
        // null default returns null.
        if (customPanel == null) {
            if (defaultPanel instanceof ViewStub) {
                defaultPanel = ((ViewStub) defaultPanel).inflate();
            }
            return (ViewGroup) defaultPanel;
        }
        // The default panel is detached only when it has a parent.
        if (defaultPanel != null) {
            ViewGroup parent = (ViewGroup) defaultPanel.getParent();
            if (parent != null) {
                parent.removeView(defaultPanel);
            }
        }
        if (customPanel instanceof ViewStub) {
            customPanel = ((ViewStub) customPanel).inflate();
        }
        return (ViewGroup) customPanel;
    }
}
