/*
 * Settings row built on ConstraintLayout. Each constructor inflates one fixed layout into the row,
 * then initAttributes finds the icon, title, sub title, arrow, dot and divider views and applies
 * whichever styled attributes the XML set. The setters afterwards write straight to those child
 * views, so the lookups in initAttributes must run before any of them. Accessibility services are
 * told the row is a Button.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.R;

public class SimpleSettingItem extends ConstraintLayout {
    public View divider;
    public View secondDivider;
    public TextView subTitleView;
    public TextView titleView;
    public SimpleDraweeView iconView;
    public ImageView arrowImage;
    /** The dot of an unread item (the help screen's feedback row). */
    public View dotView;

    public SimpleSettingItem(Context context) {
        super(context);
        // With no attribute set, only the inflation and view lookups run, and the layout's
        // defaults stay.
        initAttributes(context, null);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        // attachToRoot true adds the inflated views under this row, which is why the findViewById
        // calls below resolve.
        LayoutInflater.from(context).inflate(2131493105, this, true);
        this.iconView = (SimpleDraweeView) findViewById(2131297146);
        this.titleView = (TextView) findViewById(R.id.simple_item_title);
        this.secondDivider = findViewById(R.id.simple_item_space);
        this.divider = findViewById(R.id.simple_item_divider);
        this.subTitleView = (TextView) findViewById(R.id.simple_item_sub_title);
        this.arrowImage = (ImageView) findViewById(R.id.simple_item_arrow);
        this.dotView = findViewById(R.id.simple_item_dot);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SimpleSettingItem);
            int indexCount = obtainStyledAttributes.getIndexCount();
            // Walks only the attributes present in the XML, so absent ones keep the layout's
            // values instead of getting defaults.
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                boolean z = true;
                // The numbers are indexes into the SimpleSettingItem styleable array. A resource
                // id of 0 hides the icon with GONE (8).
                if (index == 4) {
                    int resourceId = obtainStyledAttributes.getResourceId(index, 0);
                    if (resourceId != 0) {
                        this.iconView.setActualImageResource(resourceId);
                        SimpleDraweeView simpleDraweeView = this.iconView;
                        simpleDraweeView.setVisibility(0);
                    } else {
                        this.iconView.setVisibility(8);
                    }
                } else if (index == 8) {
                    this.titleView.setText(obtainStyledAttributes.getText(index));
                } else if (index == 3) {
                    ViewGroup.LayoutParams layoutParams = this.iconView.getLayoutParams();
                    // -2 falls back to WRAP_CONTENT.
                    layoutParams.width = obtainStyledAttributes.getDimensionPixelSize(index, -2);
                    this.iconView.setLayoutParams(layoutParams);
                } else if (index == 0) {
                    ViewGroup.LayoutParams layoutParams2 = this.iconView.getLayoutParams();
                    layoutParams2.height = obtainStyledAttributes.getDimensionPixelSize(index, -2);
                    this.iconView.setLayoutParams(layoutParams2);
                } else if (index == 2) {
                    ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) this.iconView.getLayoutParams();
                    int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(index, -1);
                    // The -1 default and this check leave the layout margin untouched for zero or
                    // negative values.
                    if (dimensionPixelSize > 0) {
                        layoutParams3.setMarginStart(dimensionPixelSize);
                        this.iconView.setLayoutParams(layoutParams3);
                    }
                } else if (index == 1) {
                    ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) this.iconView.getLayoutParams();
                    int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(index, -1);
                    if (dimensionPixelSize2 > 0) {
                        layoutParams4.setMarginEnd(dimensionPixelSize2);
                        this.iconView.setLayoutParams(layoutParams4);
                    }
                } else if (index == 9) {
                    // Unit 0 means pixels, so the value is applied unscaled; the fallback is a
                    // dimension resource of the app.
                    this.titleView.setTextSize(0, obtainStyledAttributes.getDimensionPixelSize(9, context.getResources().getDimensionPixelSize(2131166168)));
                } else if (index == 11) {
                    int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(11, 0);
                    TextView textView = this.titleView;
                    int paddingStart = textView.getPaddingStart();
                    TextView textView2 = this.titleView;
                    // Only the top padding changes; start, end and bottom keep their current
                    // values.
                    textView.setPaddingRelative(paddingStart, dimensionPixelSize3, textView2.getPaddingEnd(), this.titleView.getPaddingBottom());
                } else if (index == 10) {
                    int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(10, 0);
                    TextView textView3 = this.titleView;
                    int paddingStart2 = textView3.getPaddingStart();
                    TextView textView4 = this.titleView;
                    // Likewise, only the bottom padding changes.
                    textView3.setPaddingRelative(paddingStart2, textView4.getPaddingTop(), this.titleView.getPaddingEnd(), dimensionPixelSize4);
                } else if (index == 7) {
                    // Goes through setSubTitle, so an empty text hides the sub title instead of
                    // showing a blank line.
                    setSubTitle(obtainStyledAttributes.getText(7).toString());
                } else if (index == 5) {
                    // The arrow shows unless the attribute is explicitly false.
                    if (!obtainStyledAttributes.getBoolean(5, true)) {
                        z = false;
                    }
                    if (z) {
                        this.arrowImage.setVisibility(0);
                    } else {
                        this.arrowImage.setVisibility(8);
                    }
                } else if (index == 6) {
                    int resourceId2 = obtainStyledAttributes.getResourceId(index, 0);
                    // A resource id of 0 keeps the arrow image from the layout.
                    if (resourceId2 != 0) {
                        this.arrowImage.setImageResource(resourceId2);
                    }
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    @Override // android.view.View
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }

    public void setActualImageResource(@DrawableRes int i) {
        this.iconView.setActualImageResource(i);
    }

    public void setImageURI(String str) {
        this.iconView.setImageURI(str);
    }

    public void setSubTitle(String str) {
        // Null and empty text both hide the sub title with GONE; any other text shows it.
        if (TextUtils.isEmpty(str)) {
            this.subTitleView.setVisibility(8);
            return;
        }
        this.subTitleView.setVisibility(0);
        this.subTitleView.setText(str);
    }

    public void setText(CharSequence charSequence) {
        this.titleView.setText(charSequence);
    }

    public void setTextSize(float f) {
        // Unlike the XML size, this single-argument form reads the value in scaled pixels (sp).
        this.titleView.setTextSize(f);
    }

    public SimpleSettingItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    public void setText(@StringRes int i) {
        this.titleView.setText(i);
    }

    public SimpleSettingItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(context, attributeSet);
    }

    // The older about and personal screens' calls: the row's switch and arrow, its red dot.

    public Switch getSwitchView() {
        // Looked up on every call rather than kept in a field.
        return findViewById(R.id.simple_item_switch);
    }

    public ImageView getArrowView() {
        return arrowImage;
    }

    /** Gives the title and sub title the current theme's text colours again (after a day/night change). */
    public void resetStyle() {
        titleView.setTextColor(resource.ResourceUtils.getColor(getContext(), android.R.attr.textColorPrimary, titleView.getCurrentTextColor()));
        subTitleView.setTextColor(resource.ResourceUtils.getColor(getContext(), android.R.attr.textColorSecondary, subTitleView.getCurrentTextColor()));
    }

    public void setDot(boolean visible) {
        // Looks the dot up again instead of using dotView; GONE frees its space when hidden.
        findViewById(R.id.simple_item_dot).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDotVisible(boolean visible) {
        // Same as setDot.
        setDot(visible);
    }
}
