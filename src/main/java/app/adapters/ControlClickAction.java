/*
 * Click callback shared by the device control card, where kind selects the branch:
 * ControlPanelHolder.bindListeners creates kind 0 for btnY, 1 for btnDisturb and 2 for the card
 * root. Kinds 0 and 1 find the device from the integer tag on itemRoot through the owning adapter
 * and pass an option code to its callback. Any other kind opens the device's plugin through the
 * controller's fragment. Every branch returns Unit.INSTANCE, since Function1 must return a value.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenreno.smart.react.mapv2.view.ControlCardBinding;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.refactor.ui.devices.DevicesActionListener;
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2;
import com.zenreno.smart.refactor.ui.devices.NpsResultListener;
import com.zenreno.smart.widget.AccessibilityFrameLayoutButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.logging.Logger2;

public final class ControlClickAction implements Function1 {
    public final int kind;
    public final DeviceListAdapter2 owner;
    public final ControlPanelHolder holder;

    public ControlClickAction(DeviceListAdapter2 deviceListAdapter2, ControlPanelHolder controlPanelHolder, int i) {
        this.kind = i;
        this.owner = deviceListAdapter2;
        this.holder = controlPanelHolder;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        int i = 1;
        Unit unit = Unit.INSTANCE;
        ControlPanelHolder holder = this.holder;
        DeviceListAdapter2 deviceListAdapter2 = this.owner;
        switch (kind) {
            case 0: {
                ControlCardBinding binding = holder.binding;
                // The cast needs an Integer stored under this key on itemRoot before the click;
                // the value goes to getDevice to find the card's item.
                Object tag = ((ConstraintLayout) binding.itemRoot).getTag(2131297184);
                DeviceItem deviceItem = deviceListAdapter2.getDevice(((Integer) tag).intValue());
                // Clicks are ignored for devices that neither support scenes nor are ODM.
                if (deviceItem.getSupportsScene() || deviceItem.getDevice().isODM()) {
                    // This is the option code that ControlPanelHolder.updateButtons writes on btn:
                    // 1 when running, 4 when a resume is required, otherwise 2.
                    Object optionTag = ((RelativeLayout) binding.btn).getTag(2131297190);
                    int option = ((Integer) optionTag).intValue();
                    DevicesActionListener devicesActionListener = deviceListAdapter2.callback;
                    if (devicesActionListener != null) {
                        // When a callback is set, it receives the holder's selectedIndex and the
                        // option, and the loading overlay is then shown (0 is View.VISIBLE);
                        // without a callback the overlay stays as it was.
                        devicesActionListener.onDragOverFlopState(holder.selectedIndex, option, deviceItem);
                        ((ConstraintLayout) binding.loadingOverlay).setVisibility(0);
                    }
                }
                return unit;
            }
            case 1: {
                ControlCardBinding binding = holder.binding;
                Object tag = ((ConstraintLayout) binding.itemRoot).getTag(2131297184);
                DeviceItem deviceItem = deviceListAdapter2.getDevice(((Integer) tag).intValue());
                if (deviceItem.getSupportsScene() || deviceItem.getDevice().isODM()) {
                    DevicesActionListener devicesActionListener = deviceListAdapter2.callback;
                    if (devicesActionListener != null) {
                        // btnDisturb's activated state is set from updateButtons' isRunningY: an
                        // activated button sends 1, otherwise 3.
                        if (!((AccessibilityFrameLayoutButton) binding.btnDisturb).isActivated()) {
                            i = 3;
                        }
                        devicesActionListener.onDragOverFlopState(holder.selectedIndex, i, deviceItem);
                    }
                }
                return unit;
            }
            default: {
                // Without a controller the root click does nothing.
                NpsResultListener npsResultListener = deviceListAdapter2.controller;
                if (npsResultListener != null) {
                    Object tag = ((ConstraintLayout) holder.binding.itemRoot).getTag(2131297184);
                    int deviceId = ((Integer) tag).intValue();
                    DevicesFragmentV2 devicesFragmentV2 = npsResultListener.fragment;
                    // The item is looked up in the fragment's small-card adapter, not in this
                    // adapter, using the same itemRoot tag.
                    DeviceItem deviceItem = devicesFragmentV2.getSmallCardAdapter().getDevice(deviceId);
                    boolean specialDevice = deviceItem.isSpecialDevice();
                    RRDeviceBeanV2 device = deviceItem.getDevice();
                    // useBluetoothStrictly is logged as the inverse of the device's online flag.
                    Logger2.log("DevicesFragment", "smallItemClick: allowOfflinePluginEntry[" + specialDevice + "], isButchart[" + device.isButchart() + "], isPoolRobot[" + device.isPoolRobot() + "], useBluetoothStrictly[" + (!device.getOnline()) + "]");
                    // Opens the item's plugin, passing its special-device flag.
                    DevicesFragmentV2.openPluginDevice(devicesFragmentV2, deviceItem, deviceItem.isSpecialDevice(), null, 60);
                }
                return unit;
            }
        }
    }
}
