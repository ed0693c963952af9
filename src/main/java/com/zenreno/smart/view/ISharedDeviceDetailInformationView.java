/*
 * Callbacks for a shared device's details: device info, empty state, user list shown or hidden,
 * unshare result and errors.
 */
package com.zenreno.smart.view;

import java.util.List;

public interface ISharedDeviceDetailInformationView extends IBaseView {
    void showDeviceInfo();

    void showEmptyState();

    void showSharedUsers(List users);

    void hideSharedUsers();

    void onUnshareSuccess();

    void showErrorMessage(String errorMsg);
}
