package app.dialog2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.style.SliderStyle;

/**
 * Base of the circle dialogs: sizes and places the window from the dialog's window style (width as
 * a ratio of the screen width, centred, dimmed, optionally without animation).
 */
public abstract class ConfigHolder extends DialogFragment {

    /** The window style of the dialog being shown; null keeps the platform defaults. */
    public abstract SliderStyle getWindowStyle();

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        SliderStyle style = getWindowStyle();
        if (dialog == null || style == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(style.clickable);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = style.ratio > 0f ? (int) (metrics.widthPixels * style.ratio) : WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0.5f;
        if (!style.animated) {
            attributes.windowAnimations = 0;
        }
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
