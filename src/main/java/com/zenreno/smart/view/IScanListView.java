/*
 * Declares view callbacks for a device scan: loading, found devices, completion and error codes.
 */
package com.zenreno.smart.view;

import java.util.ArrayList;

public interface IScanListView {
    void showLoading();

    void showDevices(ArrayList arrayList);

    void onScanFinished();

    void showScanError(int errorCode);

}
