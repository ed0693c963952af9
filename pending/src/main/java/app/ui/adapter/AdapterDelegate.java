/*
 * Base contract for one view type of a list adapter: claim items, create holders, bind items with
 * payloads.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.o00O0OOO_2;

import java.util.List;

public abstract class AdapterDelegate {

    public abstract boolean isForViewType(Object item, List items);
    public abstract void onBindViewHolder(Object item, o00O0OOO_2 holder, List payloads);
    public abstract o00O0OOO_2 onCreateViewHolder(ViewGroup parent);
}
