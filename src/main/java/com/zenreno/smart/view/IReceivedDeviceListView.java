/*
 * Callbacks for a device list screen: empty state, raw list data, error text, clearing and refresh
 * end.
 */
package com.zenreno.smart.view;

import java.util.List;

public interface IReceivedDeviceListView extends IBaseView {
    void showEmptyView();

    void showDeviceList(List data);

    void hideEmptyView();

    void showErrorMessage(String msg);

    void clearDevices();

    void onRefreshComplete();
}
