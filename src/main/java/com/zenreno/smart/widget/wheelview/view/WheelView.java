package com.zenreno.smart.widget.wheelview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.zenreno.smart.widget.wheelview.adapter.WheelAdapter;

/**
 * A wheel that turns through its adapter's items (the platform's NumberPicker does the turning); the current item is
 * the index of the one in the middle.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private WheelAdapter adapter;

    /** The adapter whose items it shows, or null before one is set. */
    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        String[] shown = new String[adapter.getItemCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = String.valueOf(adapter.getItem(i));
        }
        // The shown values are replaced before the range shrinks or grows, as NumberPicker checks them against it.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, shown.length - 1));
        setDisplayedValues(shown.length == 0 ? null : shown);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}
