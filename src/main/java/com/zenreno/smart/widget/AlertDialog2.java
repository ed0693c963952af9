/*
 * Builds an AppCompat alert dialog whose layout and content come from an AlertController created
 * in the constructor. onCreate inflates the controller's layout and wires in the title, message,
 * three buttons and optional custom view. It hides whatever is empty, then picks spacers, the
 * divider and scroll indicators from what stays visible. The controller keeps the views it finds,
 * and the key handlers and setTitle use those afterwards, so they reach views only once onCreate
 * has run.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.zenreno.smart.R;
import com.zenreno.smart.refactor.extensions.BridgeExtensions;

import java.util.WeakHashMap;

public class AlertDialog2 extends AppCompatDialog implements DialogInterface {
    public final AlertController controller;

    public AlertDialog2(ContextThemeWrapper themeWrapper, int themeResId) {
        super(
                themeWrapper,
                resolveThemeResource(themeWrapper, themeResId));
        // The controller is made after super() so getContext() and getWindow() already return the
        // themed context and this dialog's window.
        this.controller = new AlertController(getContext(), this, this.getWindow());
    }

    /**
     * Treats any id whose top byte is zero as "no theme" and takes the theme's
     * aif_AlertDialogTheme attribute instead. For example, 0 >>> 24 is 0, so the attribute wins,
     * while 0x7f0f0001 >>> 24 is 127, so that id is kept. The unsigned shift turns a negative id
     * into a large value, which is also kept.
     */
    public static int resolveThemeResource(Context context, int themeId) {
        int i = themeId >>> 24; //>>>无符号右移
        if (i < 1) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.aif_AlertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
        return themeId;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertController mMapOverlay = this.controller;
        // Setting the content view must come first, because every findViewById below looks inside
        // this layout.
        mMapOverlay.dialog.setContentView(mMapOverlay.layoutResId);
        Context context = this.controller.context;
        Window window = this.controller.window;
        View contentDecorView = window.findViewById(R.id.parentPanel);
        View topPanel = contentDecorView
                .findViewById(R.id.topPanel);
        View contentPanel = contentDecorView
                .findViewById(R.id.contentPanel);
        View buttonPanel = contentDecorView
                .findViewById(R.id.buttonPanel);
        ViewGroup customContentPanel = (ViewGroup) contentDecorView
                .findViewById(R.id.customContentPanel);
        View customView = this.controller.customView;
        boolean hasCustomContent = customView != null;
        // Unless the custom view accepts text input, FLAG_ALT_FOCUSABLE_IM is set, which for a
        // focusable window keeps it from interacting with the input method.
        if (!hasCustomContent || !AlertController.canTextInput(customView)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (hasCustomContent) {
            // The custom view fills the custom panel, and this cast requires that panel to be a
            // FrameLayout. removeCustomPadding then drops the panel's own padding.
            FrameLayout oFrameLayout = (FrameLayout) customContentPanel;
            oFrameLayout.addView(customView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            if (this.controller.removeCustomPadding) {

                oFrameLayout.setPaddingRelative(0, 0, 0, 0);
            }
        } else {
            customContentPanel.setVisibility(View.GONE);
        }

        // The custom view may carry its own top, content and button panels under the same ids.
        // Each child found is passed to AlertController.resolvePanel with the default panel, and
        // the results are what the rest of the method styles.
        View topChild = customContentPanel.findViewById(R.id.topPanel);
        View contentChild = customContentPanel.findViewById(R.id.contentPanel);
        View buttonChild = customContentPanel.findViewById(R.id.buttonPanel);
        topChild = AlertController.resolvePanel(topChild, topPanel);
        ViewGroup contentGroup = AlertController.resolvePanel(contentChild, contentPanel);
        buttonChild = AlertController.resolvePanel(buttonChild, buttonPanel);

        this.controller.scrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
        // The scroll view is made unfocusable and non-nested; onKeyDown and onKeyUp forward keys
        // to it instead.
        this.controller.scrollView.setFocusable(false);
        this.controller.scrollView.setNestedScrollingEnabled(false);
        this.controller.messageView = (TextView) contentGroup.findViewById(android.R.id.message);
        // A null or empty message removes the message view and hides the whole content group, not
        // just the text.
        if (this.controller.messageView != null) {
            if (this.controller.message != null && this.controller.message.length() > 0) {
                this.controller.messageView.setText(this.controller.message);
            } else {
                this.controller.messageView.setVisibility(View.GONE);
                this.controller.scrollView.removeView(this.controller.messageView);
                contentGroup.setVisibility(View.GONE);
            }
        }
        this.controller.positiveButton = (Button) buttonChild.findViewById(android.R.id.button1);
        BridgeExtensions.setOnClickListenerSafe(this.controller.positiveButton, this.controller.buttonHandler);
        // buttonHandled is a bit mask of visible buttons: 1 positive, 2 negative, 4 neutral. A
        // button shows only when its text is non-empty, though each one gets the shared
        // buttonHandler listener either way.
        int buttonHandled = 0;
        if (TextUtils.isEmpty(this.controller.positiveButtonText)) {
            this.controller.positiveButton.setVisibility(View.GONE);
        } else {
            this.controller.positiveButton.setText(this.controller.positiveButtonText);
            this.controller.positiveButton.setVisibility(View.VISIBLE);
            buttonHandled |= 1;
        }
        this.controller.negativeButton = (Button) buttonChild.findViewById(android.R.id.button2);
        BridgeExtensions.setOnClickListenerSafe(this.controller.negativeButton, this.controller.buttonHandler);
        if (TextUtils.isEmpty(this.controller.negativeButtonText)) {
            this.controller.negativeButton.setVisibility(View.GONE);
        } else {
            this.controller.negativeButton.setText(this.controller.negativeButtonText);
            this.controller.negativeButton.setVisibility(View.VISIBLE);
            buttonHandled |= 2;
        }
        this.controller.neutralButton = (Button) buttonChild.findViewById(android.R.id.button3);
        BridgeExtensions.setOnClickListenerSafe(this.controller.neutralButton, this.controller.buttonHandler);
        if (TextUtils.isEmpty(this.controller.neutralButtonText)) {
            this.controller.neutralButton.setVisibility(View.GONE);
        } else {
            this.controller.neutralButton.setText(this.controller.neutralButtonText);
            this.controller.neutralButton.setVisibility(View.VISIBLE);
            buttonHandled |= 4;
        }
        TypedValue a = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.aif_AlertDialogButtonGroupStyle, a, true);
        // When the theme's button-group attribute is nonzero and exactly one button is visible,
        // that button is centred with weight 0.5. For example, only a negative text gives mask 2
        // and centres the negative button, while mask 3 leaves both layouts unchanged. The casts
        // require the buttons to sit in a LinearLayout.
        if (a.data != 0) {
            if (buttonHandled == 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.controller.positiveButton.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.weight = 0.5f;
                this.controller.positiveButton.setLayoutParams(params);
            } else if (buttonHandled == 2) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.controller.negativeButton.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.weight = 0.5f;
                this.controller.negativeButton.setLayoutParams(params);
            } else if (buttonHandled == 4) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.controller.neutralButton.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.weight = 0.5f;
                this.controller.neutralButton.setLayoutParams(params);
            }
        }
        // With no button text at all, the whole button panel is hidden, which later selects the
        // no-buttons spacer and no bottom scroll indicator.
        if (buttonHandled == 0) {
            buttonChild.setVisibility(View.GONE);
        }
        this.controller.iconView = (ImageView) window.findViewById(android.R.id.icon);
        // A title shows only when it is non-empty and showTitle is set. The title text then takes
        // the icon's padding. The icon ends up hidden in both branches.
        if (!TextUtils.isEmpty(this.controller.title) && this.controller.showTitle) {
            this.controller.titleView = (TextView) window.findViewById(R.id.alertTitle);
            this.controller.titleView.setText(this.controller.title);
            this.controller.titleView.setPaddingRelative(
                    this.controller.iconView.getPaddingStart(),
                    this.controller.iconView.getPaddingTop(),
                    this.controller.iconView.getPaddingEnd(),
                    this.controller.iconView.getPaddingBottom()
            );
            this.controller.iconView.setVisibility(View.GONE);
        } else {
            window.findViewById(R.id.title_template).setVisibility(View.GONE);
            this.controller.iconView.setVisibility(View.GONE);
            topChild.setVisibility(View.GONE);
        }
        boolean hasCustomPanel = customContentPanel.getVisibility() != View.GONE;
        boolean hasTopPanel = false;
        if (topChild != null) {
            hasTopPanel = topChild.getVisibility() != View.GONE;
        }
        boolean hasButtonPanel = buttonChild.getVisibility() != View.GONE;
        if (!hasButtonPanel) {
            View spacer = contentGroup.findViewById(R.id.textSpacerNoButtons);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }
        // With a title, the scroll view clips to padding, and the title divider appears only when
        // a message was set. Without a title, the no-title spacer pads the top of the content
        // instead.
        if (hasTopPanel) {
            NestedScrollView nestedScrollView = this.controller.scrollView;
            if (nestedScrollView != null) {
                nestedScrollView.setClipToPadding(true);
            }
            View divider = null;
            if (this.controller.message != null) {
                divider = topChild.findViewById(R.id.titleDividerNoCustom);
            }
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            View spacer = contentGroup.findViewById(R.id.textSpacerNoTitle);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }

        if (!hasCustomPanel) {
            NestedScrollView scrollView = this.controller.scrollView;
            if (scrollView != null) {
                // Scroll indicators apply only when there is no custom panel. The bits follow
                // ViewCompat's indicator flags, 1 top and 2 bottom, and mask 3 covers both. For
                // example, a title with no buttons gives 1, a top indicator only.
                int i = 0;
                if (hasTopPanel) {
                    i |= 1;
                }
                if (hasButtonPanel) {
                    i |= 2;
                }
                View upView = window.findViewById(R.id.scrollIndicatorUp);
                View downView = window.findViewById(R.id.scrollIndicatorDown);
                WeakHashMap weakHashMap = new WeakHashMap();
                ViewCompat.setScrollIndicators(scrollView, i, 3);
                // The separate up and down indicator views are removed from the content group,
                // since the scroll view's own indicators are used instead.
                if (upView != null) {
                    contentGroup.removeView(upView);
                }
                if (downView != null) {
                    contentGroup.removeView(downView);
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent event) {
        // Keys go to the scroll view first so they can scroll long content. Events it does not
        // consume go to the default dialog handling, as do any that arrive before onCreate sets
        // scrollView.
        NestedScrollView scrollView = this.controller.scrollView;
        if (scrollView == null || !scrollView.executeKeyEvent(event)) {
            return super.onKeyDown(i, event);
        } else {
            return true;
        }
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent event) {
        // Same routing as onKeyDown, for key releases.
        NestedScrollView scrollView = this.controller.scrollView;
        if (scrollView == null || !scrollView.executeKeyEvent(event)) {
            return super.onKeyUp(i, event);
        } else {
            return true;
        }
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        // The title is stored on the controller so onCreate can show it, and an existing title
        // view is updated at once. A title view exists only if onCreate found a non-empty title
        // with showTitle on.
        this.controller.title = charSequence;
        TextView textView = this.controller.titleView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }
}
