/*
 * Holds three device-item callbacks: one handler and two view-model callbacks. Equality, hashing
 * and printing all go by those callbacks, so two instances holding equal callbacks are equal.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class DeviceItemUIState {
  public final DeviceItemStateHandler onDevicePluginClick;

  public final DevicesViewModelCallback showDeviceMenu;

  public final DevicesViewModelCallback onDevicePageSelected;

  public DeviceItemUIState(DeviceItemStateHandler onDevicePluginClick,
      DevicesViewModelCallback showDeviceMenu, DevicesViewModelCallback onDevicePageSelected) {
    this.onDevicePluginClick = onDevicePluginClick;
    this.showDeviceMenu = showDeviceMenu;
    this.onDevicePageSelected = onDevicePageSelected;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof com.zenreno.smart.refactor.ui.devices.DeviceItemUIState)) {
      return false;
    }
    DeviceItemUIState other = (DeviceItemUIState)obj;
    // All three fields must be non-null, because equals and hashCode call methods on each one
    // without a check.
    if (!this.onDevicePluginClick.equals(other.onDevicePluginClick)) {
      return false;
    }
    if (!this.showDeviceMenu.equals(other.showDeviceMenu)) {
      return false;
    }
    return this.onDevicePageSelected.equals(other.onDevicePageSelected);
  }

  @Override
  public final int hashCode() {
    // The three hashes are combined as (a*31 + b)*31 + c. For example, hashes 1, 2 and 3 give (31
    // + 2)*31 + 3 = 1026.
    int result = this.onDevicePluginClick.hashCode();
    result = 31 * result + this.showDeviceMenu.hashCode();
    result = 31 * result + this.onDevicePageSelected.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "DeviceItemUIState(onDevicePluginClick=" + this.onDevicePluginClick + ", showDeviceMenu=" + this.showDeviceMenu + ", onDevicePageSelected=" + this.onDevicePageSelected + ')';
  }
}
