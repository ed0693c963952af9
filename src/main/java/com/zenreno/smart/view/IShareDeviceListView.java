/*
 * Two display callbacks: an empty state or a raw device list.
 */
package com.zenreno.smart.view;

import java.util.List;

public interface IShareDeviceListView extends IBaseView {
   void showEmptyView();

   void showDeviceList(List devices);
}
