/*
 * Base RecyclerView adapter over a raw, nullable items list with one selected position. Subclasses
 * build holders in createHolder and draw each element in bindItem. The final framework overrides
 * send every create and bind call through them, and attach a click action when a select listener
 * is present.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreno.smart.adapter.inter.OnItemSelectListener;
import com.zenreno.smart.container.web.WebDispatchFunction;
import com.zenreno.smart.refactor.extensions.BridgeExtensions;

import java.util.List;

public abstract class BaseItemAdapter extends RecyclerView.Adapter {
    public List items;
    public int selectedPosition;
    public OnItemSelectListener selectListener;

    public BaseItemAdapter() {
        // Stable IDs are the positions returned by getItemId, so an item's ID shifts when earlier
        // items are added or removed.
        setHasStableIds(true);
        // -1 marks no selection; subclasses compare this value to the bound position.
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public abstract void bindItem(BaseViewHolder viewHolder, int i, Object obj);

    public abstract BaseViewHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        List list = this.items;
        if (list != null) {
            bindItem(holder, i, list.get(i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        // The listener is checked only when a holder is created, so holders made before
        // selectListener is set get no click action.
        if (this.selectListener != null) {
            View view = holder.itemView;
            BridgeExtensions.setClickAction(view, new WebDispatchFunction(12, this, holder));
        }
        return holder;
    }
}
