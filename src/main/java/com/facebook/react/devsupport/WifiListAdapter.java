/*
 * Backs a ListView with the networks list: the count and items come straight from the list, and
 * each row is the platform's one-line text layout showing the entry's string form. Changing
 * networks does not notify the list view by itself.
 */
package com.facebook.react.devsupport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The add-device Wi-Fi page's network list: one row a network (WifiCredentials), by its SSID. */
public final class WifiListAdapter extends BaseAdapter {
    /** The networks shown. */
    public final List<Object> networks = new ArrayList<>();
    private final LayoutInflater inflater;

    public WifiListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return networks.size();
    }

    @Override
    public Object getItem(int position) {
        return networks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text rewritten; otherwise a new one is inflated
        // into the parent without attaching it.
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(String.valueOf(networks.get(position)));
        return row;
    }
}
