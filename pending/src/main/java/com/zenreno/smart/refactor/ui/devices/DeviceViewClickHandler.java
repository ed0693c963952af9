package com.zenreno.smart.refactor.ui.devices;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click callback for a device card view holder, built with a type that decides which adapter
 * listener gets the click. Types 0 and 1 both send bigItemClick, with the position and the clicked
 * view, to primaryListener. Other types send selectItem to secondaryListener. Each call returns
 * Unit.INSTANCE whether or not a listener ran.
 */
public final class DeviceViewClickHandler implements Function1 {
    public final int type;
    public final DeviceCardViewHolder2 $viewHolder;
    public final DevicesPageAdapter $adapter;

    public DeviceViewClickHandler(DeviceCardViewHolder2 $viewHolder, DevicesPageAdapter $adapter, int i) {
        this.type = i;
        this.$viewHolder = $viewHolder;
        this.$adapter = $adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        View it = (View) obj;
        switch (i) {
            case 0:
                // The position is read on each invocation rather than captured at construction.
                int position = this.$viewHolder.OooO0O0();
                // -1: the holder has no adapter position
                if (position == -1) {
                    return Unit.INSTANCE;
                }
                // If the listener is still null when the click arrives, the click is a no-op.
                DevicesActionListener devicesActionListener = this.$adapter.primaryListener;
                if (devicesActionListener != null) {
                    devicesActionListener.bigItemClick(position, it);
                }
                return Unit.INSTANCE;
            case 1:
                int position2 = this.$viewHolder.OooO0O0();
                if (position2 == -1) {
                    return Unit.INSTANCE;
                }
                DevicesActionListener devicesActionListener2 = this.$adapter.primaryListener;
                if (devicesActionListener2 != null) {
                    devicesActionListener2.bigItemClick(position2, it);
                }
                return Unit.INSTANCE;
            default:
                int position3 = this.$viewHolder.OooO0O0();
                if (position3 == -1) {
                    return Unit.INSTANCE;
                }
                // Unlike types 0 and 1, only the position is passed here, not the clicked view.
                DevicesActionListener devicesActionListener3 = this.$adapter.secondaryListener;
                if (devicesActionListener3 != null) {
                    devicesActionListener3.selectItem(position3);
                }
                return Unit.INSTANCE;
        }
    }
}
