/*
 * Builds the dialog's whole view in code from the DialogState in params, while ConfigHolder sizes
 * the window through getWindowStyle. onCreate settles params: it takes the "circle:params"
 * argument when none was set, makes a fresh DialogState when neither exists, and links the state
 * back to this fragment. onCreateView stacks title, message, custom view and button row in a
 * vertical LinearLayout, skipping each part whose style is missing or empty. Style colours are
 * theme attributes that resolveColor turns into colour ints.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenreno.smart.widget.circledialog.inter.ClickListener;

import app.style.ButtonStyle;
import app.style.ParcelableBorder;
import app.style.SliderStyle;
import app.style.TextStyle;
import app.style.TipStyle;

/**
 * The circle dialog the DilithiumPolyCodec builder shows: a title (fillStyle), a message
 * (inputStyle), an optional custom view (borderStyle) and up to two buttons — the negative one
 * (shadowStyle, positiveListener) and the positive one (titleStyle, negativeListener), in the
 * builder's naming. A button click runs its listener and closes the dialog.
 */
public final class PermissionDialog extends ConfigHolder {

    /**
     * May be filled before the fragment is created; onCreate reads the arguments only while it is
     * still null.
     */
    public DialogState params;

    @Override
    public SliderStyle getWindowStyle() {
        return params != null ? params.params : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation only the parcelled styles come back; listeners and custom views are gone.
        if (params == null && getArguments() != null) {
            params = getArguments().getParcelable("circle:params");
        }
        if (params == null) {
            params = new DialogState();
        }
        // Set on every onCreate, so after a recreation the state points at the new fragment.
        params.dialog = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        DialogState state = params;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        // Uses the theme's colorBackground, or white when the theme does not resolve it, with 12dp
        // corners.
        background.setColor(resolveColor(context, android.R.attr.colorBackground, Color.WHITE));
        background.setCornerRadius(dp(context, 12));
        root.setBackground(background);

        TextStyle title = state.fillStyle;
        if (title != null && !TextUtils.isEmpty(title.text)) {
            TextView view = new TextView(context);
            view.setText(title.text);
            // setLabelSize stores the title size in letterSpacing.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.letterSpacing > 0f ? title.letterSpacing : title.textSize);
            view.setTextColor(resolveColor(context, title.textColor, Color.BLACK));
            view.setGravity(title.gravity);
            // A maxLines of 0 or less leaves the TextView's line count unlimited.
            if (title.maxLines > 0) {
                view.setMaxLines(title.maxLines);
            }
            view.setTypeface(title.typeface);
            // title.colors serves as the padding array; with fewer than four entries every side
            // gets 16dp.
            applyPadding(view, title.colors, (int) dp(context, 16));
            root.addView(view, matchWidth());
        }

        TipStyle content = state.inputStyle;
        if (content != null && !TextUtils.isEmpty(content.text)) {
            TextView view = new TextView(context);
            view.setText(content.text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.textSize);
            view.setTextColor(resolveColor(context, content.textColor, Color.DKGRAY));
            view.setGravity(content.gravity);
            // content.margins likewise supplies the padding, or 16dp on each side without it.
            applyPadding(view, content.margins, (int) dp(context, 16));
            root.addView(view, matchWidth());
        }

        ParcelableBorder custom = state.borderStyle;
        // customStyle is a layout resource; 0 means no custom view.
        if (custom != null && custom.customStyle != 0) {
            // Inflated against root without attaching, so the layout's own width and height become
            // LinearLayout params that addView keeps.
            View view = inflater.inflate(custom.customStyle, root, false);
            if (custom.viewBuilder != null) {
                // The builder callback gets the view and the state before the view is added.
                custom.viewBuilder.invoke(view, state);
            }
            root.addView(view);
        }

        boolean hasNegative = isShown(state.shadowStyle);
        boolean hasPositive = isShown(state.titleStyle);
        // The divider and the button row appear only when at least one button is shown.
        if (hasNegative || hasPositive) {
            if (state.lineStyle.showHorizontalLine) {
                root.addView(line(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (hasNegative) {
                // Width 0 with weight 1: two buttons split the row evenly, and a single button
                // fills it.
                buttons.addView(button(context, state.shadowStyle, state.positiveListener, Color.GRAY),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            // The vertical divider goes only between two buttons.
            if (hasNegative && hasPositive && state.lineStyle.showVerticalLine) {
                buttons.addView(line(context), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (hasPositive) {
                buttons.addView(button(context, state.titleStyle, state.negativeListener, Color.BLACK),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(buttons, matchWidth());
        }
        return root;
    }

    /** Closes the dialog if it is showing; safe to call more than once. */
    public void dismissDialog() {
        if (getDialog() != null && isAdded()) {
            // dismissAllowingStateLoss, unlike dismiss, does not throw when the host's state has
            // already been saved.
            dismissAllowingStateLoss();
        }
    }

    private static boolean isShown(ButtonStyle style) {
        // Hidden when the style is null, marked not visible, or has an empty label.
        return style != null && style.visible && !TextUtils.isEmpty(style.label);
    }

    private TextView button(Context context, ButtonStyle style, ClickListener listener, int fallbackColor) {
        TextView view = new TextView(context);
        view.setText(style.label);
        // -1 means no gravity was set, so the text is centred.
        view.setGravity(style.gravity != -1 ? style.gravity : Gravity.CENTER);
        // Without a textColor, the backgroundColor attribute colours the text. Example: textColor
        // -1 and backgroundColor 0 give fallbackColor, which is gray for the negative button.
        int color = style.textColor != -1 ? resolveColor(context, style.textColor, fallbackColor)
                : resolveColor(context, style.backgroundColor, fallbackColor);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        applyPadding(view, style.padding, (int) dp(context, 12));
        // The listener runs first, while the dialog is still open; then the dialog closes, even
        // when there is no listener.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismissDialog();
        });
        return view;
    }

    private static View line(Context context) {
        View view = new View(context);
        // Black with alpha 0x1F, giving a faint translucent line.
        view.setBackgroundColor(0x1F000000);
        return view;
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Padding as {left, top, right, bottom}; a missing or short array uses [fallback] on every side. */
    private static void applyPadding(View view, int[] padding, int fallback) {
        if (padding != null && padding.length >= 4) {
            view.setPadding(padding[0], padding[1], padding[2], padding[3]);
        } else {
            view.setPadding(fallback, fallback, fallback, fallback);
        }
    }

    private static float dp(Context context, float value) {
        // Converts dp to pixels with the display density; at density 2, 12dp gives 24px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** The styles hold theme attributes; a value that is no attribute of the theme gives [fallback]. */
    private static int resolveColor(Context context, int attr, int fallback) {
        if (attr == 0 || attr == -1) {
            return fallback;
        }
        TypedValue value = new TypedValue();
        // Passing true follows references to the final value; an attribute the theme lacks gives
        // fallback.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        if (value.resourceId != 0) {
            // A resource that is not a colour makes getColor throw, which gives fallback.
            try {
                return ContextCompat.getColor(context, value.resourceId);
            } catch (RuntimeException e) {
                return fallback;
            }
        }
        // An inline colour with no resource id is returned as is; any other type, such as a
        // dimension or a string, gives fallback.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }
}
