/*
 * Handles a click on a list entry whose position was captured at bind time. Kind 0 selects that
 * row in a DeviceListAdapter; any other kind sends a module-selection intent for the position to a
 * DiscoverMallFragment's view model.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.view.View;

import com.zenreno.smart.refactor.ui.discover.DiscoverMallFragment;
import com.zenreno.smart.refactor.ui.discover.DiscoverMallSelectModuleIntent;

public final class DeviceItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public DeviceItemClickListener(Object obj, int position, int kind) {
        this.kind = kind;
        this.target = obj;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DeviceListAdapter adapter = (DeviceListAdapter) this.target;
                adapter.selectedIndex = position;
                // notifyDataSetChanged rebinds every row, so the previously selected row also
                // loses its highlight.
                adapter.notifyDataSetChanged();
                return;
            }
            default:
                ((DiscoverMallFragment) this.target).getViewModel()
                        .onEvent(new DiscoverMallSelectModuleIntent(position));
                return;
        }
    }
}
