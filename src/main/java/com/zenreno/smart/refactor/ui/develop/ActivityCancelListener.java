/*
 * Handles the user cancelling a dialog on one of three activities. It clears the first field of
 * the view model's UI state and then starts back navigation. Kind 0 expects a
 * BlueProxyCheckActivity, kind 1 an InboxCheckActivity, and any other kind a
 * MarketingCheckActivity. BlueProxyCheckClickHandler passes kind 0 with its loading dialog.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.content.DialogInterface;

import com.zenreno.smart.refactor.ui.BaseActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public final int action;
    public final BaseActivity target;

    /**
     * A kind that does not match the activity's class throws ClassCastException only when the
     * dialog is cancelled, not here.
     */
    public ActivityCancelListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.target = baseActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        BaseActivity baseActivity = this.target;
        switch (action) {
            case 0: {
                BlueProxyCheckActivity activity = (BlueProxyCheckActivity) baseActivity;
                MutableStateFlow uiState = activity.getViewModel().getUiState();
                Object current;
                // The read, copy and compareAndSet steps repeat until no other writer changed the
                // value in between, so the fields copied over are never stale.
                do {
                    current = uiState.getValue();
                } while (!uiState.compareAndSet(current,
                        new InboxCheckUiState(false, ((InboxCheckUiState) current).getSendInfo(), ((InboxCheckUiState) current).getReceiveInfo(), ((InboxCheckUiState) current).getScanResult(), ((InboxCheckUiState) current).getUiDeviceBeans())));
                // Back navigation starts only after the state already holds false.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                InboxCheckActivity activity = (InboxCheckActivity) baseActivity;
                MutableStateFlow uiState = activity.getViewModel().getUiState();
                Object current;
                do {
                    current = uiState.getValue();
                } while (!uiState.compareAndSet(current, new IdleUiState(false)));
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                MarketingCheckActivity activity = (MarketingCheckActivity) baseActivity;
                MutableStateFlow uiState = activity.getViewModel().getUiState();
                Object current;
                do {
                    current = uiState.getValue();
                } while (!uiState.compareAndSet(current,
                        new MarketingCheckUiState(false, ((MarketingCheckUiState) current).getMarketingBanner())));
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
