/*
 * Text view that picks one of two pixel text sizes from the length of its text. Text no longer
 * than textLengthThreshold characters gets smallTextSize and longer text gets largeTextSize. Both
 * sizes and the threshold come from the AutoSizeTextView styled attributes, with resource
 * defaults. The choice is made once for the XML text and again on each setTextAutoSize call.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenreno.smart.R;

public class AutoSizeTextView extends AppCompatTextView {
    public int smallTextSize;
    public int largeTextSize;
    public int textLengthThreshold;

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeTextView, defStyleAttr, 0);

        // Attribute indexes 0, 1 and 2 are the styleable's entries in declaration order. A size
        // not set in XML falls back to the dimension resource.
        smallTextSize = typedArray.getDimensionPixelSize(0,
                (int) context.getResources().getDimension(2131165945));
        largeTextSize = typedArray.getDimensionPixelSize(1,
                (int) context.getResources().getDimension(2131165941));
        // The threshold defaults to 10 characters. For example, a 10-character text gets
        // smallTextSize and an 11-character one gets largeTextSize.
        textLengthThreshold = typedArray.getInt(2, 10);
        typedArray.recycle();

        // Applies the rule to text set in the layout XML. Later plain setText calls do not resize.
        if (getText().length() <= textLengthThreshold) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
        }
    }

    public void setTextAutoSize(@StringRes int resId) {
        // The string is resolved here only to measure its length. The size is set before the text,
        // so the new text is drawn at its size straight away.
        if (getContext().getString(resId).length() <= textLengthThreshold) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
        }
        setText(resId);
    }

    public void setTextAutoSize(CharSequence text) {
        // A null text is treated as empty: length 0 always selects smallTextSize, and an empty
        // string is what gets set.
        if (text == null) {
            text = "";
        }

        if (text.length() <= textLengthThreshold) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
        }
        setText(text);
    }
}
