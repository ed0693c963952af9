/*
 * Sharing callbacks: show users and a looked-up user, share and remaining counts, a toast, and
 * success of share, unshare or removal at a list position.
 */
package com.zenreno.smart.view;

import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo;

import java.util.List;

public interface IShareDeviceToUserView extends IBaseView {
    void showUserList(List sharedUser);

    void showUserInfo(ApiUserQueryInfoVo userInfo);

    void showShareCount(int visibleShareCount);

    void showRemainingCount(int remaining);

    void onShareSuccess();

    void showToast(String toast);

    void onUnshareSuccess();

    void onShareStart();

    void onRemoveSuccess(int position);
}
