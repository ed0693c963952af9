/*
 * Stand-in for AigeStudio's WheelPicker (com.aigestudio.wheelpicker, JitPack/jcenter only, no registry serves it):
 * the items, the selected position, the visible count and the selection listener; it shows the selected item as
 * text, and a tap above or below its middle turns the wheel one item up or down, as a scroll of the wheel does.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends androidx.appcompat.widget.AppCompatTextView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<?> data = new ArrayList<>();
    private int selected;
    private int visibleItemCount = 7;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public List getData() {
        return data;
    }

    /** New items; the selection stays where it was, within the new items. */
    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        show();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /** Selects [position]; turning to it ([animated]) tells the listener once it stands, a jump does not. */
    public void setSelectedItemPosition(int position, boolean animated) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        show();
        if (animated && listener != null && !data.isEmpty()) {
            listener.onItemSelected(this, data.get(selected), selected);
        }
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            setSelectedItemPosition(selected + (event.getY() < getHeight() / 2f ? -1 : 1), true);
        }
        return true;
    }

    private void show() {
        setText(data.isEmpty() ? "" : String.valueOf(data.get(selected)));
    }
}
