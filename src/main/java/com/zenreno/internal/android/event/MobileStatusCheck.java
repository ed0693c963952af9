package com.zenreno.internal.android.event;

/**
 * The reconnect callback that app.events2.MobileStatusCheck calls. The rest of this class is another version of
 * app.events2.MobileStatusCheck; it waits in pending/ (README).
 */
public final class MobileStatusCheck {
  public interface INetworkStatusChangedCallback {
    void onNetworkStatusChanged();
  }
}
