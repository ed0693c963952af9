/*
 * RecyclerView adapter that lists the integers 0 through 10 as single-select rows. Each bind shows
 * the number, marks the row at selectedIndex as selected, and gives that row a click that does
 * nothing. Every other row gets a WebDispatchFunction click action built from this adapter and the
 * row's holder. selectedIndex starts at -1, so no row is selected until it is changed.
 */
package com.zenreno.smart.theme.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreno.smart.R;
import com.zenreno.smart.container.web.WebDispatchFunction;
import com.zenreno.smart.refactor.extensions.BridgeExtensions;
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;


public final class NumberListAdapter extends RecyclerView.Adapter {
    public final ArrayList numbers;
    public Function1<Boolean, Unit> onSelect;
    /**
     * -1 matches no position, since positions run from 0 to 10, so at first every row binds as
     * unselected.
     */
    public int selectedIndex = -1;

    public NumberListAdapter() {
        // IntRange(0, 10) includes both ends, giving 11 values, so getItemCount returns 11.
        kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(0, 10);
        // The capacity is only a sizing hint, and the list still grows as values are added.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        kotlin.collections.IntIterator iterator = range.iterator();
        while (iterator.hasNext()) {
            arrayList.add(Integer.valueOf(iterator.nextInt()));
        }
        this.numbers = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.numbers.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        MultiModeDispatcher binding = itemViewHolder.binding;
        boolean selected;
        // Only one row can match, so at most one row shows as selected per bind pass.
        if (i == this.selectedIndex) {
            selected = true;
        } else {
            selected = false;
        }
        // The list holds 0 to 10 in order, so each value equals its position; for example,
        // position 3 shows "3".
        int value = ((Number) this.numbers.get(i)).intValue();
        TextView titleView = (TextView) binding.secondary;
        View rootView = (ConstraintLayout) binding.primary;
        titleView.setText(String.valueOf(value));
        // setSelected sets the row's selected state, which state-based backgrounds can react to.
        rootView.setSelected(selected);
        if (selected) {
            // The click action is chosen at bind time. A row must be rebound after selectedIndex
            // changes, or it keeps the stale action.
            // Tapping the row that is already selected changes nothing.
            BridgeExtensions.setClickAction(rootView, view -> Unit.INSTANCE);
            return;
        }
        // The action receives this adapter and the holder, not the bound position i.
        BridgeExtensions.setClickAction(rootView, new WebDispatchFunction(9, this, itemViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still applies its layout params.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popup_menu, viewGroup, false);
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, R.id.tv_title);
        // A layout without tv_title fails at once with a NullPointerException naming the missing
        // id's resource name.
        if (textView != null) {
            ConstraintLayout layout = (ConstraintLayout) viewInflate;
            MultiModeDispatcher dispatcher = new MultiModeDispatcher(layout, 19, textView, false);
            return new ItemViewHolder(dispatcher);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.tv_title)));
    }
}
