package sceneedit;

import android.view.View;

/** The drag handle takes its own taps, so a tap on it does not open the row; rows move by a long press. */
public final class DragHandleClickListener implements View.OnClickListener {
    public static final DragHandleClickListener INSTANCE = new DragHandleClickListener();

    @Override
    public void onClick(View v) {
    }
}
