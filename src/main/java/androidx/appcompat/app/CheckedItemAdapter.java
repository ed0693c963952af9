package androidx.appcompat.app;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The item adapter of an alert dialog's list: one row per item, the text in textViewResourceId.
 * kind 1 marks a list whose rows carry a check mark; the check state is the list view's.
 */
public final class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
    public final int kind;

    public CheckedItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects, int kind) {
        super(context, resource, textViewResourceId, objects);
        this.kind = kind;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
